// Stand-in for StartApp's banner: a plain bar that reads "Ad".
package com.startapp.android.publish.ads.banner;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

public class Banner extends TextView {
    public Banner(Activity activity) {
        super(activity);
        setText("Ad");
        setGravity(Gravity.CENTER);
        setBackgroundColor(Color.YELLOW);
        setTextColor(Color.BLACK);
        setPadding(0, 16, 0, 16);
    }
}
