package com.welrafen.typesave.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import app.util.Logger;

/**
 * The launcher, also opened by the service notification: it leads to the clip list.
 */
public class SplashscreenActivity extends AppCompatActivity {

    public static final String TAG = SplashscreenActivity.class.getSimpleName();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger.info(TAG, "Activity create");
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }
}
