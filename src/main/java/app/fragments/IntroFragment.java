package app.fragments;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.welrafen.typesave.R;

/**
 * One page of the introduction: the text of its position in R.array.introduction_pages.
 */
public class IntroFragment extends Fragment {

    private static final String ARG_PAGE = "page";

    public static IntroFragment newInstance(int page) {
        IntroFragment fragment = new IntroFragment();
        Bundle arguments = new Bundle();
        arguments.putInt(ARG_PAGE, page);
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        TextView pageText = new TextView(inflater.getContext());
        pageText.setGravity(Gravity.CENTER);
        int padding = (int) (24 * getResources().getDisplayMetrics().density);
        pageText.setPadding(padding, padding, padding, padding);
        pageText.setTextSize(18);
        pageText.setText(getResources().getStringArray(R.array.introduction_pages)[getArguments().getInt(ARG_PAGE)]);
        return pageText;
    }
}
