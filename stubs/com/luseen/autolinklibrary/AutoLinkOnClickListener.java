// Stand-in for the auto-link library's click listener.
package com.luseen.autolinklibrary;

import c.e.a.b_2;

public interface AutoLinkOnClickListener {
    void onAutoLinkTextClick(b_2 autoLinkMode, String matchedText);
}
