/*
 * Binds AppData into item_app_list_old rows, showing the name and icon and, while isEditing is
 * set, the left and right markers. Diffs match rows by packageName and count a row as unchanged
 * when launcherActivityName is equal. A change to name, icon or isEditing alone therefore does not
 * rebind through a diff. Click, long-click, focus and key events on layout_item each go to a
 * listener built from this adapter and the holder.
 */
package app.adapter;

import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lornevik.data.AppData;
import com.lornevik.os.R;

import java.util.List;

public class OldAppListAdapter extends AppBaseAdapter {

    public OldAppListCallback listener = null;

    public OldAppListAdapter(List<AppData> data) {
        super(R.layout.item_app_list_old, data);
        setDiffCallback(new androidx.recyclerview.widget.DiffUtil.ItemCallback() {
            @Override
            public boolean areItemsTheSame(Object oldItem, Object newItem) {
                AppData oldData = (AppData) oldItem;
                AppData newData = (AppData) newItem;
                return TextUtils.equals(oldData.packageName, newData.packageName);
            }

            @Override
            public boolean areContentsTheSame(Object oldItem, Object newItem) {
                AppData oldData = (AppData) oldItem;
                AppData newData = (AppData) newItem;
                return TextUtils.equals(oldData.launcherActivityName, newData.launcherActivityName);
            }
        });

    }

    @Override
    public void convert(BaseViewHolder helper, Object item) {
        AppData entity = (AppData) item;
        super.convert(helper, entity);
        helper.setText(R.id.tv_app_name, entity.appName);
        helper.setImageDrawable(R.id.iv_app_icon, entity.appDrawableIcon);
        // INVISIBLE rather than GONE keeps the markers' space, so switching editing on or off does
        // not shift the icon and name.
        helper.getView(R.id.iv_left).setVisibility(entity.isEditing ? View.VISIBLE : View.INVISIBLE);

        helper.getView(R.id.iv_right).setVisibility(entity.isEditing ? View.VISIBLE : View.INVISIBLE);

        // The listeners sit on the inner layout_item view, not on itemView, so that view is where
        // clicks and focus are handled.
        View layoutItem = helper.getView(R.id.layout_item);

        layoutItem.setOnClickListener(new OldAppClickListener(this, helper));
        layoutItem.setOnLongClickListener(new OldAppLongClickListener(this, helper));
        layoutItem.setOnFocusChangeListener(new OldAppFocusListener(this, helper));
        layoutItem.setOnKeyListener(new OldAppKeyListener(this, helper));
    }

    public interface OldAppListCallback {

    }
}
