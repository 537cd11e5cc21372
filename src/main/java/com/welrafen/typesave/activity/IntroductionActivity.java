/*
 * Runs a three-page introduction in a ViewPager with back and next controls, a progress bar and a
 * dots indicator. onCreate fills pageNumbers with 0, 1 and 2, hands the list to the pager adapter,
 * finds every view and then calls updateNavigation for the starting page. After that, each page
 * change reaches updateNavigation through pageChangeListener, which shows, hides and enables the
 * arrow controls and moves the progress bar. The system back action asks for confirmation before
 * finishing, and onDestroy unregisters the page listener.
 */
package com.welrafen.typesave.activity;

import android.content.res.ColorStateList;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.core.widget.ImageViewCompat;
import androidx.viewpager.widget.ViewPager;

import app.apps.ClipPagerAdapter;
import app.util.Logger;
import app.util.ResourceUtils;

import com.tbuonomo.viewpagerdotsindicator.WormDotsIndicator;
import com.welrafen.typesave.R;

import java.util.ArrayList;
import java.util.List;

public class IntroductionActivity extends AppCompatActivity {

    public static final String TAG = IntroductionActivity.class.getSimpleName();

    /**
     * Page indices given to the adapter. Its size sets both the last index (2 for the three
     * entries added in onCreate) and the progress bar maximum.
     */
    public List<Integer> pageNumbers = new ArrayList<>();

    public ViewPager viewPager;
    public LinearLayout backLinearLayout;
    public LinearLayout nextLinearLayout;

    public ImageView backImageView;
    public ImageView nextImageView;

    public CardView leftArrowCard;
    public CardView rightArrowCard;

    public WormDotsIndicator dotsIndicator;

    /**
     * Registered in onCreate and removed in onDestroy; forwards each newly selected page to
     * updateNavigation.
     */
    public final ViewPager.SimpleOnPageChangeListener pageChangeListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            updateNavigation(position);
        }
    };

    public ProgressBar progressBar;

    /**
     * True when the pager shows the final index, for example item 2 of three pages.
     */
    private boolean isLastPage() {
        return viewPager.getCurrentItem() == pageNumbers.size() - 1;

    }

    private boolean isFirstPage() {
        return viewPager.getCurrentItem() == 0;
    }


    /**
     * Makes the back control clickable and focusable only when enabled is true, and sets the back
     * image tint to white on either API path; returns early while the layout has not been found.
     */
    public final void setBackButtonEnabled(boolean enabled) {
        if (backLinearLayout == null) return;

        backLinearLayout.setClickable(enabled);
        backLinearLayout.setFocusable(enabled);

        if (backImageView != null) {
            int enabledColor = ResourceUtils.getCompatColor(this, R.color.white);

            // Lollipop and later set the tint on the view directly; older versions go through
            // ImageViewCompat.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                backImageView.setImageTintList(ColorStateList.valueOf(enabledColor));
            } else {
                ImageViewCompat.setImageTintList(backImageView, ColorStateList.valueOf(enabledColor));
            }
        }
    }

    /**
     * Syncs the controls with a page index. With three pages, position 0 disables and hides the
     * back arrow, position 1 enables both arrows, and position 2 hides the next arrow and fills
     * the bar, whose maximum is 2. leftArrowCard and rightArrowCard are not null-checked, so this
     * must run only after onCreate has found them.
     */
    public final void updateNavigation(int position) {
        boolean isFirst = position == 0;
        boolean isLast = position == pageNumbers.size() - 1;

        if (progressBar != null) {
            progressBar.setProgress(position);
        }

        // Back Button
        if (position > 0) {
            setBackButtonEnabled(true);
            leftArrowCard.setVisibility(View.VISIBLE);
        } else if (isFirst) {
            setBackButtonEnabled(false);
            leftArrowCard.setVisibility(View.GONE);

        }

        // Next Button
        if (position < pageNumbers.size() - 1) {
            setNextButtonEnabled(true);
            rightArrowCard.setVisibility(View.VISIBLE);
        } else if (isLast) {
            setNextButtonEnabled(false);
            rightArrowCard.setVisibility(View.GONE);
        }
    }

    @Override
    public void onBackPressed() {
        // Replaces the default back behaviour with a confirmation. Yes dismisses the dialog and
        // finishes the activity; no cancels it, which fires the cancel listener and then the
        // dismiss listener, so both log lines appear.
        AlertDialog.Builder builder = new AlertDialog.Builder(IntroductionActivity.this, R.style.AlertDialogStyle);
        builder.setTitle(getString(R.string.exit_introduction)).setMessage(getString(R.string.exit_introduction_desc)).setNegativeButton(getString(android.R.string.no), (dialog1, id) -> dialog1.cancel()).setPositiveButton(getString(android.R.string.yes), (dialog1, which) -> {
            dialog1.dismiss();
            IntroductionActivity.this.finish();
        }).setOnCancelListener(dialog1 -> Logger.debug(TAG, "Exit introduction dialog: Cancel")).setOnDismissListener(dialog1 -> Logger.debug(TAG, "Exit introduction dialog: Dismiss")).create().show();
    }

    public final void setNextButtonEnabled(boolean enabled) {
        if (nextLinearLayout == null) return;

        nextLinearLayout.setClickable(enabled);
        nextLinearLayout.setFocusable(enabled);

        if (nextImageView != null) {
            int enabledColor = ResourceUtils.getCompatColor(this, R.color.white);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                nextImageView.setImageTintList(ColorStateList.valueOf(enabledColor));
            } else {
                ImageViewCompat.setImageTintList(nextImageView, ColorStateList.valueOf(enabledColor));
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger.info(TAG, "Activity create");

        setContentView(R.layout.activity_introduction);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // These must be added before the adapter is built and before the progress maximum is
        // computed from the list size.
        pageNumbers.add(0);
        pageNumbers.add(1);
        pageNumbers.add(2);
        ClipPagerAdapter pagerAdapter = new ClipPagerAdapter(getSupportFragmentManager(), pageNumbers);

        dotsIndicator = findViewById(R.id.dots_indicator);
        viewPager = findViewById(R.id.activity_introduction_view_pager);

        viewPager.setAdapter(pagerAdapter);

        viewPager.addOnPageChangeListener(pageChangeListener);

        dotsIndicator.setViewPager(viewPager);

        backLinearLayout = findViewById(R.id.activity_introduction_bottom_back_linear_layout);
        backLinearLayout.setOnClickListener(v -> {
            // On page 0 the click is ignored; otherwise the pager moves back one page, and the
            // page listener then updates the controls.
            if (isFirstPage())
                return;
            if (!isFirstPage() && viewPager.getCurrentItem() > 0) {
                viewPager.setCurrentItem(viewPager.getCurrentItem() - 1);
            }
        });

        nextLinearLayout = findViewById(R.id.activity_introduction_bottom_next_linear_layout);
        nextLinearLayout.setOnClickListener(v -> {
            // On the last page the click does nothing; otherwise the pager advances one page.
            if (isLastPage()) {
            } else if (viewPager.getCurrentItem() < pageNumbers.size() - 1) {
                viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
            }
        });

        backImageView = findViewById(R.id.activity_introduction_bottom_back_image_view);
        nextImageView = findViewById(R.id.activity_introduction_bottom_next_image_view);
        leftArrowCard = findViewById(R.id.leftArrow);
        rightArrowCard = findViewById(R.id.rightArrow);
        progressBar = findViewById(R.id.activity_introduction_bottom_progress_bar);
        // The maximum is the last index, so with three pages progress runs 0, 1, 2 and the bar is
        // full on the final page.
        progressBar.setMax(pageNumbers.size() - 1);
        progressBar.setProgress(viewPager.getCurrentItem());
        // Runs after all controls are found, so the starting page gets its arrow and button state
        // without waiting for a page change.
        updateNavigation(viewPager.getCurrentItem());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Logger.info(TAG, "Activity destroy");
        // viewPager stays null if onCreate never reached its assignment, hence the check.
        if (viewPager != null) {
            viewPager.removeOnPageChangeListener(pageChangeListener);
        }
    }
}
