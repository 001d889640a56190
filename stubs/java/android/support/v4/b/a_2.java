// Stand-in for the support library's ContextCompat under its short name.
package android.support.v4.b;

import android.content.Context;

public class a_2 {
    // Checks a permission: PackageManager.PERMISSION_GRANTED or PERMISSION_DENIED
    public static int a(Context context, String permission) {
        return context.checkSelfPermission(permission);
    }
}
