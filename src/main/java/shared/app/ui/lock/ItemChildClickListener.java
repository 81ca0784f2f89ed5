/*
 * Forwards a click on any child view of a locked-app tile to ItemClickListener, so children and
 * the tile open the same dialog.
 */
package shared.app.ui.lock;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.lornevik.ui.lock.LockListActivity;

/**
 * A click inside a locked app's tile does what a click on the tile does.
 */
public class ItemChildClickListener implements OnItemChildClickListener {
    public final LockListActivity activity;

    public ItemChildClickListener(LockListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        // A new ItemClickListener is made per click; it holds only the activity, so the result is
        // the same as sharing one.
        new ItemClickListener(activity).onItemClick(adapter, view, position);
    }
}
