/*
 * Binds AppData rows into app grid tiles and lets a list diff rebind only the tiles whose app
 * changed. setAppList hands a new list to setNewData and then runs loadCallback, so the owner
 * hears after each replacement. Each bind picks one of three looks: a poster loaded from
 * posterUrl, a banner drawable, or the default background with the small icon and name. Focus and
 * key listeners are set again on every bind, and the key listener keeps the holder so it can read
 * the row's position when a key arrives.
 */
package app.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import core.app.util.ViewUtils;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lornevik.data.AppData;
import com.lornevik.os.R;

import java.util.List;

public class AppAdapter extends AppBaseAdapter {

    public Callback callback;
    public Runnable loadCallback;

    public AppAdapter(List<AppData> data) {
        super(R.layout.layout_item_app, data);
        // Two rows are the same app when packageName matches. Content counts as unchanged only if
        // launcherActivityName, posterUrl and appName are all equal, so a changed poster or name
        // triggers a rebind, but a changed banner or icon alone does not.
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
                return TextUtils.equals(oldData.launcherActivityName, newData.launcherActivityName) &&
                        TextUtils.equals(oldData.posterUrl, newData.posterUrl) &&
                        TextUtils.equals(oldData.appName, newData.appName);
            }
        });
    }

    @Override
    public void convert(BaseViewHolder helper, Object item) {
        AppData appData = (AppData) item;
        super.convert(helper, appData);

        ImageView app_iconSmall = helper.findView(R.id.iv_small);
        ImageView app_img = helper.findView(R.id.iv_big);
        TextView app_name = helper.findView(R.id.tv_name);

        // posterUrl is tried first; a null or empty URL falls through to the banner, then to the
        // icon-and-name look. Every branch sets the visibility of both name and small icon because
        // a recycled holder keeps the previous row's settings.
        if (!TextUtils.isEmpty(appData.posterUrl)) {
            ViewUtils.loadImage(app_img.getContext(), app_img, appData.posterUrl, R.drawable.bg_shape_app_item);
            app_name.setVisibility(View.GONE);
            app_iconSmall.setVisibility(View.GONE);
        } else if (appData.bannerDrawable != null) {
            ViewUtils.loadImage(app_img.getContext(), app_img, appData.bannerDrawable);
            app_name.setVisibility(View.GONE);
            app_iconSmall.setVisibility(View.GONE);
        } else {
            ViewUtils.loadImage(app_img.getContext(), app_img, R.drawable.bg_shape_app_item);
            app_iconSmall.setVisibility(View.VISIBLE);
            app_iconSmall.setImageDrawable(appData.appDrawableIcon);
            app_name.setText(appData.appName);
            app_name.setVisibility(View.VISIBLE);
        }

        // Each bind replaces the listeners left on the holder by its previous row.
        helper.itemView.setOnFocusChangeListener(new AppFocusListener(this, app_name));

        helper.itemView.setOnKeyListener(new RightEdgeKeyListener(this, helper));
    }


    /**
     * loadCallback runs only when one was set, and only after setNewData has taken the list.
     */
    public void setAppList(List<AppData> list) {
        setNewData(list);
        if (loadCallback != null) {
            loadCallback.run();
        }
    }

    public interface Callback {
        void onFocusChange(View v, boolean hasFocus);
    }
}
