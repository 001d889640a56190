// Stand-in for the support library's ActivityCompat under its short name.
package android.support.v4.a;

import android.app.Activity;

public class a {
    // Requests runtime permissions
    public static void a(Activity activity, String[] permissions, int requestCode) {
        activity.requestPermissions(permissions, requestCode);
    }
}
