package com.welrafen.typesave.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.view.WindowManager;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.apps.ClipAdapter;
import app.model.Draft;
import app.model.Record;
import app.util.Logger;

import com.welrafen.typesave.R;

import e.a.q;

import io.realm.RealmQuery;

import java.util.ArrayList;
import java.util.List;

/**
 * The clip list: the saved Records, newest first, with a search field. It reloads on the local
 * "primary_clip_changed" broadcast.
 */
public class MainActivity extends AppCompatActivity {

    public static final String TAG = MainActivity.class.getSimpleName();

    public ClipAdapter clipAdapter;
    public RecyclerView recyclerView;
    public EditText searchEditText;

    public final BroadcastReceiver clipChangedReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            loadClips();
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger.info(TAG, "Activity create");
        // read once: the settings ask for a relaunch
        if (PreferenceManager.getDefaultSharedPreferences(this).getBoolean("is_screenshot_lock_enabled", false)) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        }
        setContentView(R.layout.activity_main);
        recyclerView = findViewById(R.id.activity_main_recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        searchEditText = findViewById(R.id.activity_main_search_edit_text);
        searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                clipAdapter.getFilter().filter(s);
            }
        });
        LocalBroadcastManager.getInstance(this).registerReceiver(clipChangedReceiver, new IntentFilter("primary_clip_changed"));
        loadClips();
    }

    public final void loadClips() {
        List<Draft> clips = new ArrayList<>();
        try {
            q realm = q.i();
            for (Record record : new RealmQuery<>(realm, Record.class).a()) {
                clips.add(new Draft(record.getId(), record.getTimestamp(), record.getTitle(), record.getMessage()));
            }
            realm.close();
        } catch (Exception e) {
            Logger.error(TAG, e);
        }
        clips.sort((first, second) -> Long.compare(second.time, first.time));
        clipAdapter = new ClipAdapter(this, clips);
        recyclerView.setAdapter(clipAdapter);
        if (searchEditText.length() > 0) {
            clipAdapter.getFilter().filter(searchEditText.getText());
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_settings) {
            startActivity(new Intent(this, SettingsActivity.class));
            return true;
        }
        if (item.getItemId() == R.id.action_introduction) {
            startActivity(new Intent(this, IntroductionActivity.class));
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Logger.info(TAG, "Activity destroy");
        LocalBroadcastManager.getInstance(this).unregisterReceiver(clipChangedReceiver);
    }
}
