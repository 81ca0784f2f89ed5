/*
 * Binds AppData into layout_item_lock tiles. It sets no diff callback, and it checks
 * bannerDrawable before posterUrl, so an app with both shows its banner. An app with neither shows
 * the small icon and name on the default background.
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

public class LockAppAdapter extends AppBaseAdapter {

    public LockAppAdapter(List<AppData> data) {
        super(R.layout.layout_item_lock, data);
    }

    @Override
    public void convert(BaseViewHolder helper, Object item) {
        AppData appData = (AppData) item;
        super.convert(helper, appData);

        ImageView app_iconSmall = helper.findView(R.id.iv_small);
        ImageView app_img = helper.findView(R.id.iv_big);
        TextView app_name = helper.findView(R.id.tv_name);

        // Each branch sets both visibilities because a reused holder may come from a row that took
        // another branch.
        if (appData.bannerDrawable != null) {
            ViewUtils.loadImage(app_img.getContext(), app_img, appData.bannerDrawable);
            app_name.setVisibility(View.GONE);
            app_iconSmall.setVisibility(View.GONE);
        } else if (!TextUtils.isEmpty(appData.posterUrl)) {
            ViewUtils.loadImage(app_img.getContext(), app_img, appData.posterUrl, R.drawable.bg_shape_app_item);
            app_name.setVisibility(View.GONE);
            app_iconSmall.setVisibility(View.GONE);
        } else {
            ViewUtils.loadImage(app_img.getContext(), app_img, R.drawable.bg_shape_app_item);
            app_iconSmall.setVisibility(View.VISIBLE);
            app_iconSmall.setImageDrawable(appData.appDrawableIcon);
            app_name.setText(appData.appName);
            app_name.setVisibility(View.VISIBLE);
        }
        helper.itemView.setOnFocusChangeListener(new LockAppFocusListener(this, app_name));
        // Uses the same RightEdgeKeyListener as the app grid, so the right key is held at the end
        // of each five-tile row and on the last tile.
        helper.itemView.setOnKeyListener(new RightEdgeKeyListener(this, helper));

    }
}
