// Stand-in for the auto-link library's text view: phone numbers, e-mail addresses and the custom pattern
// become coloured links that call the click listener with their mode and text.
package com.luseen.autolinklibrary;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.util.Patterns;
import android.view.View;
import android.widget.TextView;

import c.e.a.b_2;

import java.util.EnumMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class AutoLinkTextView extends TextView {

    private b_2[] modes = new b_2[0];
    private final Map<b_2, Integer> modeColors = new EnumMap<>(b_2.class);
    private Pattern customPattern;
    private AutoLinkOnClickListener listener;

    public AutoLinkTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setMovementMethod(LinkMovementMethod.getInstance());
    }

    /** Sets the modes to link, the earlier winning where matches overlap. */
    public void a(b_2... modes) {
        this.modes = modes;
    }

    public void setPhoneModeColor(int color) {
        modeColors.put(b_2.MODE_PHONE, color);
    }

    public void setEmailModeColor(int color) {
        modeColors.put(b_2.MODE_EMAIL, color);
    }

    public void setCustomModeColor(int color) {
        modeColors.put(b_2.MODE_CUSTOM, color);
    }

    public void setCustomRegex(String regex) {
        customPattern = Pattern.compile(regex);
    }

    public void setAutoLinkOnClickListener(AutoLinkOnClickListener listener) {
        this.listener = listener;
    }

    public void setAutoLinkText(String text) {
        SpannableString spannable = new SpannableString(text);
        for (b_2 mode : modes) {
            Pattern pattern = mode == b_2.MODE_PHONE ? Patterns.PHONE : mode == b_2.MODE_EMAIL ? Patterns.EMAIL_ADDRESS : customPattern;
            if (pattern == null) {
                continue;
            }
            Matcher matcher = pattern.matcher(text);
            while (matcher.find()) {
                if (spannable.getSpans(matcher.start(), matcher.end(), ClickableSpan.class).length > 0) {
                    continue;
                }
                final String matchedText = matcher.group();
                final int color = modeColors.getOrDefault(mode, getCurrentTextColor());
                spannable.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        if (listener != null) {
                            listener.onAutoLinkTextClick(mode, matchedText);
                        }
                    }

                    @Override
                    public void updateDrawState(TextPaint paint) {
                        paint.setColor(color);
                    }
                }, matcher.start(), matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        setText(spannable);
    }
}
