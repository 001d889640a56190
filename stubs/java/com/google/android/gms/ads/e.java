// Stand-in for the ad SDK's banner AdView under its short name: a plain bar that reads "Ad".
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

public class e extends TextView {
    private a_2 listener;

    public e(Context context) {
        super(context);
        setText("Ad");
        setGravity(Gravity.CENTER);
        setBackgroundColor(Color.LTGRAY);
        setTextColor(Color.BLACK);
        setPadding(0, 16, 0, 16);
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public void setAdSize(d size) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(a_2 listener) {
        this.listener = listener;
    }

    // Loads a banner
    public void a(c_2 request) {
        // Size and unit id unchecked; the SDK's AdView throws.
        c_2.later(() -> c_2.report(listener));
    }
}
