// Stand-in for the support library's DrawerLayout: the child with a layout_gravity is the drawer,
// hidden while closed and shown over the content while open.
package android.support.v4.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

public class DrawerLayout extends FrameLayout {
    // Listener of the drawer's state (DrawerListener)
    public interface c {
    }

    public DrawerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        f(Gravity.START);
    }

    private View drawer(int gravity) {
        for (int i = 0; i < getChildCount(); i++) {
            if (((LayoutParams) getChildAt(i).getLayoutParams()).gravity == gravity) {
                return getChildAt(i);
            }
        }
        return null;
    }

    /**
     * Drops the listener; the support library calls it on opening and closing.
     */
    public void setDrawerListener(c listener) {
    }

    // Opens the drawer
    public void h(int gravity) {
        drawer(gravity).setVisibility(VISIBLE);
    }

    // Closes the drawer
    public void f(int gravity) {
        drawer(gravity).setVisibility(GONE);
    }

    // Tells whether the drawer is open
    public boolean g(int gravity) {
        return drawer(gravity).getVisibility() == VISIBLE;
    }
}
