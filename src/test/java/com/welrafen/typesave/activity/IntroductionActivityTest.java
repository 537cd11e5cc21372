package com.welrafen.typesave.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.welrafen.typesave.TestData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class IntroductionActivityTest {

    private final IntroductionActivity activity = Robolectric.setupActivity(IntroductionActivity.class);

    private void assertPage(int page, int back, int next) {
        TestData.idle();
        assertEquals(page, activity.viewPager.getCurrentItem());
        assertEquals(page, activity.progressBar.getProgress());
        assertEquals(back, activity.leftArrowCard.getVisibility());
        assertEquals(next, activity.rightArrowCard.getVisibility());
        assertEquals(back == View.VISIBLE, activity.backLinearLayout.isClickable());
        assertEquals(next == View.VISIBLE, activity.nextLinearLayout.isClickable());
    }

    @Test
    public void nextAndBackWalkTheThreePages() {
        assertEquals(3, activity.viewPager.getAdapter().getCount());
        assertEquals(2, activity.progressBar.getMax());
        assertPage(0, View.GONE, View.VISIBLE);
        activity.nextLinearLayout.performClick();
        assertPage(1, View.VISIBLE, View.VISIBLE);
        activity.nextLinearLayout.performClick();
        assertPage(2, View.VISIBLE, View.GONE);
        assertTrue(TestData.findText(activity.viewPager, activity.getResources().getStringArray(com.welrafen.typesave.R.array.introduction_pages)[2]) != null);
        activity.backLinearLayout.performClick();
        assertPage(1, View.VISIBLE, View.VISIBLE);
    }

    @Test
    public void swipingUpdatesTheControls() {
        activity.viewPager.setCurrentItem(2, false);
        assertPage(2, View.VISIBLE, View.GONE);
        activity.viewPager.setCurrentItem(0, false);
        assertPage(0, View.GONE, View.VISIBLE);
    }

    @Test
    public void backKeyAsksBeforeLeaving() {
        activity.onBackPressed();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        TestData.idle();
        assertFalse(dialog.isShowing());
        assertFalse(activity.isFinishing());

        activity.onBackPressed();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestData.idle();
        assertTrue(activity.isFinishing());
    }
}
