/*
 * Item click handler for the locked-app grid. It shows a LockAppManageDialog for the AppData at
 * the clicked position through the activity's fragment manager.
 */
package shared.app.ui.lock;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.lornevik.data.AppData;
import com.lornevik.ui.lock.LockListActivity;
import com.lornevik.ui.widgets.dialog.LockAppManageDialog;

/**
 * A chosen locked app opens its unlock menu.
 */
public class ItemClickListener implements OnItemClickListener {
    public final LockListActivity activity;

    public ItemClickListener(LockListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        // The item comes from the adapter argument, so that adapter's items must be AppData or the
        // cast throws; the dialog's second argument is null.
        LockAppManageDialog dialog = new LockAppManageDialog((AppData) adapter.getItem(position), null);
        // Added under LockAppManageDialog.TAG in the activity's support fragment manager.
        dialog.show(activity.getSupportFragmentManager(), LockAppManageDialog.TAG);
    }
}
