// Stand-in for the support library's Fragment under its short name: the framework's Fragment
// does the work.
package android.support.v4.a;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class k extends Fragment {
    // Makes the fragment's view
    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return a(inflater, container, savedInstanceState);
    }

    public Context h() {
        return getContext();
    }

    public l i() {
        return (l) getActivity();
    }
}
