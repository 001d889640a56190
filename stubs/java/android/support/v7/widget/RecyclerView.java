// Stand-in for the support library's RecyclerView: a ListView whose rows the adapter a makes and
// binds, a new holder w for each row shown.
package android.support.v7.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;

public class RecyclerView extends ListView {
    public abstract static class a<VH extends w> {
        // Item count
        public abstract int a();

        // Item view type
        public int b(int position) {
            return 0;
        }

        public abstract VH b(ViewGroup parent, int viewType);

        public abstract void a(VH holder, int position);
    }

    public abstract static class w {
        public final View itemView;

        public w(View itemView) {
            this.itemView = itemView;
        }
    }

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setHasFixedSize(boolean hasFixedSize) {
    }

    /**
     * Ignores the layout manager, although the real RecyclerView lays out no rows until one is
     * set.
     */
    public void setLayoutManager(LinearLayoutManager layout) {
    }

    @SuppressWarnings("unchecked")
    public void setAdapter(final a adapter) {
        setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                return adapter.a();
            }

            @Override
            public Object getItem(int position) {
                return null;
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // Unlike the real RecyclerView, no holder is reused, so b and a run again for
                // every row shown.
                w holder = adapter.b(parent, adapter.b(position));
                adapter.a(holder, position);
                return holder.itemView;
            }
        });
    }
}
