package com.welrafen.typesave.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.database.sqlite.SQLiteDebug;
import android.preference.PreferenceManager;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.WindowManager;
import android.widget.Filter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import app.apps.ClipAdapter;
import app.model.Draft;
import app.model.Record;

import com.welrafen.typesave.R;
import com.welrafen.typesave.TestData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private static final long NOW = System.currentTimeMillis();

    private MainActivity launch() {
        SplashscreenActivity splash = Robolectric.setupActivity(SplashscreenActivity.class);
        assertTrue(splash.isFinishing());
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(MainActivity.class, next).setup().get();
    }

    private static ClipAdapter.ClipViewHolder row(MainActivity activity, int position) {
        ClipAdapter.ClipViewHolder holder = activity.clipAdapter.onCreateViewHolder(activity.recyclerView, 0);
        activity.clipAdapter.onBindViewHolder(holder, position);
        return holder;
    }

    private static List<String> rowTexts(MainActivity activity) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < activity.clipAdapter.getItemCount(); i++) {
            texts.add(row(activity, i).clipTextView.getText().toString());
        }
        return texts;
    }

    /** Opens the more menu of the first row and taps the item. */
    private static void moreMenuItem(MainActivity activity, int item) {
        row(activity, 0).moreButton.performClick();
        ListView list = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        list.performItemClick(list.getAdapter().getView(item, null, list), item, item);
    }

    @Test
    public void launchShowsTheSavedClipsNewestFirst() {
        TestData.record(1L, NOW - 2000L, "first clip", null);
        TestData.record(2L, NOW - 1000L, null, "<b>html only</b>");
        TestData.record(3L, NOW, "   ", null);
        TestData.record(4L, NOW - 3000L, null, null);

        MainActivity activity = launch();

        assertEquals(List.of("Blank space(s)", "<b>html only</b>", "first clip", "Clip text: N/A"), rowTexts(activity));
        assertTrue(row(activity, 0).dateTextView.getText().toString().matches("\\d\\d:\\d\\d:\\d\\d.* - .+ \\d\\d/\\d\\d/\\d\\d"));
        assertEquals(View.GONE, row(activity, 3).divider.getVisibility());
    }

    @Test
    public void searchNarrowsTheListAndAnEmptySearchRestoresIt() throws Exception {
        TestData.record(1L, NOW, "Apple pie", null);
        TestData.record(2L, NOW, null, "green APPLE");
        TestData.record(3L, NOW, "Banana", null);
        MainActivity activity = launch();

        activity.searchEditText.setText("apple");
        TestData.idleUntil(() -> activity.clipAdapter.getItemCount() == 2);
        assertEquals(List.of("Apple pie", "green APPLE"), rowTexts(activity));

        activity.searchEditText.setText("");
        TestData.idleUntil(() -> activity.clipAdapter.getItemCount() == 3);
        assertEquals(3, activity.clipAdapter.getItemCount());
    }

    @Test
    public void tapOpensThePreviewWhoseLinksOpenDialerMailAndBrowser() {
        TestData.record(1L, NOW, "Call 555 0100, mail ann@mail.example or see https://example.org/page", null);
        MainActivity activity = launch();

        row(activity, 0).itemView.performClick();

        View preview = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertFalse(((TextView) preview.findViewById(R.id.dialog_item_clips_preview_date)).getText().toString().isEmpty());
        TextView text = preview.findViewById(R.id.dialog_item_clips_preview_text);
        Spanned spanned = (Spanned) text.getText();
        List<String> opened = new ArrayList<>();
        for (ClickableSpan span : spanned.getSpans(0, spanned.length(), ClickableSpan.class)) {
            span.onClick(text);
            Intent intent = shadowOf(activity).getNextStartedActivity();
            opened.add(intent.getAction() + " " + intent.getData());
        }
        assertEquals(3, opened.size());
        assertTrue(opened.contains(Intent.ACTION_DIAL + " tel:555 0100"));
        assertTrue(opened.contains(Intent.ACTION_SENDTO + " mailto:ann@mail.example"));
        assertTrue(opened.contains(Intent.ACTION_VIEW + " https://example.org/page"));

        preview.findViewById(R.id.dialog_item_clips_preview_copy_text).performClick();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(spanned.toString(), clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void moreButtonAndLongPressOfferTheFiveActions() {
        TestData.record(1L, NOW, "Hello", null);
        MainActivity activity = launch();
        List<String> expected = List.of("Preview", "Copy", "Translate", "Share", "Delete");

        row(activity, 0).moreButton.performClick();
        assertEquals(expected, menuItems());
        assertTrue(row(activity, 0).itemView.performLongClick());
        assertEquals(expected, menuItems());

        moreMenuItem(activity, 0);
        TextView previewText = ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewById(R.id.dialog_item_clips_preview_text);
        assertEquals("Hello", previewText.getText().toString());
    }

    private static List<String> menuItems() {
        ListView list = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        List<String> items = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            items.add((String) list.getAdapter().getItem(i));
        }
        return items;
    }

    @Test
    public void copyPutsTheTextOnTheClipboardWithAToast() {
        TestData.record(1L, NOW, null, "from the message");
        MainActivity activity = launch();

        moreMenuItem(activity, 1);

        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("from the message", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("Text copied to clipboard", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void shareStartsAChooserWithTheText() {
        TestData.record(1L, NOW, "Share me", null);
        MainActivity activity = launch();

        moreMenuItem(activity, 3);

        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("Share me", share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void translateUsesTheTranslateAppWhenInstalledElseTheWebPage() {
        TestData.record(1L, NOW, "Hello world", null);
        MainActivity activity = launch();

        moreMenuItem(activity, 2);
        Intent web = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, web.getAction());
        assertEquals("https://translate.google.com/#auto/en/Hello%20world", web.getDataString());

        PackageInfo translateApp = new PackageInfo();
        translateApp.packageName = "com.google.android.apps.translate";
        shadowOf(activity.getPackageManager()).installPackage(translateApp);
        moreMenuItem(activity, 2);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("com.google.android.apps.translate", send.getPackage());
        assertEquals("Hello world", send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void deleteAsksThenRemovesTheRecordAndTheListReloads() {
        TestData.record(1L, NOW, "Keep", null);
        TestData.record(2L, NOW + 1L, "Remove", null);
        MainActivity activity = launch();

        moreMenuItem(activity, 4);
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        confirm.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        TestData.idle();
        assertEquals(2, TestData.all(Record.class).size());

        moreMenuItem(activity, 4);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestData.idle();
        assertEquals("Text deleted successfully", ShadowToast.getTextOfLatestToast());
        assertEquals(1, TestData.all(Record.class).size());
        assertEquals(List.of("Keep"), rowTexts(activity));
        assertEquals(0, SQLiteDebug.getDatabaseInfo().dbStats.size());
    }

    @Test
    public void aRecycledRowGetsItsOwnColourAndDivider() {
        Context context = RuntimeEnvironment.getApplication();
        ClipAdapter adapter = new ClipAdapter(context, Arrays.asList(new Draft(1L, NOW, "text", null), new Draft(2L, NOW, " ", null)));
        ClipAdapter.ClipViewHolder holder = adapter.onCreateViewHolder(new android.widget.FrameLayout(context), 0);
        int defaultColour = holder.clipTextView.getCurrentTextColor();

        adapter.onBindViewHolder(holder, 1);
        assertEquals(context.getColor(R.color.colorAccent), holder.clipTextView.getCurrentTextColor());
        assertEquals(View.GONE, holder.divider.getVisibility());

        adapter.onBindViewHolder(holder, 0);
        assertEquals(defaultColour, holder.clipTextView.getCurrentTextColor());
        assertEquals(View.VISIBLE, holder.divider.getVisibility());
    }

    @Test
    public void filteringAnyListTypeWorksAndTheListChangesOnlyOnTheMainThread() throws Exception {
        ClipAdapter adapter = new ClipAdapter(RuntimeEnvironment.getApplication(), Arrays.asList(new Draft(1L, NOW, "a", null), new Draft(2L, NOW, "b", null)));
        Filter filter = adapter.getFilter();
        Method performFiltering = filter.getClass().getMethod("performFiltering", CharSequence.class);
        performFiltering.setAccessible(true);
        performFiltering.invoke(filter, "b");
        assertEquals(2, adapter.getItemCount());
        adapter.getFilter().filter("b");
        TestData.idleUntil(() -> adapter.getItemCount() == 1);
        adapter.getFilter().filter("");
        TestData.idleUntil(() -> adapter.getItemCount() == 2);
        assertEquals(2, adapter.getItemCount());
    }

    @Test
    public void screenshotLockAndMenu() {
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putBoolean("is_screenshot_lock_enabled", true).commit();
        MainActivity activity = launch();
        assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_SECURE) != 0);

        shadowOf(activity).clickMenuItem(R.id.action_settings);
        assertEquals(SettingsActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        shadowOf(activity).clickMenuItem(R.id.action_introduction);
        assertEquals(IntroductionActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
