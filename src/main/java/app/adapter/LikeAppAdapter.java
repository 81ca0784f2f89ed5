/*
 * Shows a grid of liked apps, where each row is a LikeEntity and the tile is drawn from the
 * AppData in its data field. Diffing and the three looks (poster, banner, or icon plus name)
 * follow the plain app grid, with two differences. The poster load uses the context passed to the
 * constructor. A missing icon is fetched from PackageManager by package name and stored back on
 * the AppData, so later binds reuse it. Focus and key events go to LikeAppFocusListener and
 * LikeAppKeyListener.
 */
package app.adapter;

import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import core.app.util.ViewUtils;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lornevik.data.AppData;
import com.lornevik.db.entity.LikeEntity;
import com.lornevik.os.R;

import java.util.List;

public class LikeAppAdapter extends AppBaseAdapter {

    public AppAdapter.Callback callback;

    /**
     * Kept from the constructor and used only for the poster load; the banner and default loads
     * take the image view's own context.
     */
    public Context context;

    public LikeAppAdapter(Context context, List<LikeEntity> data) {
        super(R.layout.layout_item_app_like, data);
        this.context = context;
        // Compares the wrapped AppData, not the entity itself. Matching packageName means the same
        // row, and launcher activity, poster URL and name decide whether it must rebind. Every
        // LikeEntity in the list needs non-null data for these checks and for convert.
        setDiffCallback(new androidx.recyclerview.widget.DiffUtil.ItemCallback() {
            @Override
            public boolean areItemsTheSame(Object oldItem, Object newItem) {
                LikeEntity oldData = (LikeEntity) oldItem;
                LikeEntity newData = (LikeEntity) newItem;
                return TextUtils.equals(oldData.data.packageName, newData.data.packageName);
            }

            @Override
            public boolean areContentsTheSame(Object oldItem, Object newItem) {
                LikeEntity oldData = (LikeEntity) oldItem;
                LikeEntity newData = (LikeEntity) newItem;
                return TextUtils.equals(oldData.data.launcherActivityName, newData.data.launcherActivityName) &&
                        TextUtils.equals(oldData.data.posterUrl, newData.data.posterUrl) &&
                        TextUtils.equals(oldData.data.appName, newData.data.appName);
            }
        });
    }

    @Override
    public void convert(BaseViewHolder helper, Object item) {
        LikeEntity likeEntity = (LikeEntity) item;
        super.convert(helper, likeEntity);

        AppData appData = likeEntity.data;

        ImageView app_iconSmall = helper.findView(R.id.iv_small);
        ImageView app_img = helper.findView(R.id.iv_big);
        TextView app_name = helper.findView(R.id.tv_name);

        if (!TextUtils.isEmpty(appData.posterUrl)) {
            ViewUtils.loadImage(context, app_img, appData.posterUrl, R.drawable.bg_shape_app_item);
            app_name.setVisibility(View.GONE);
            app_iconSmall.setVisibility(View.GONE);
        } else if (appData.bannerDrawable != null) {
            ViewUtils.loadImage(app_img.getContext(), app_img, appData.bannerDrawable);
            app_name.setVisibility(View.GONE);
            app_iconSmall.setVisibility(View.GONE);
        } else {
            ViewUtils.loadImage(app_img.getContext(), app_img, R.drawable.bg_shape_app_item);
            app_iconSmall.setVisibility(View.VISIBLE);
            // The icon is looked up lazily and cached on the AppData object, so the PackageManager
            // call happens once per app rather than on every bind. If the package is not
            // installed, NameNotFoundException is printed and the icon stays null, which leaves
            // the small image view empty.
            if (null == appData.appDrawableIcon) {
                try {
                    appData.appDrawableIcon = getContext().getPackageManager().getApplicationIcon(appData.packageName);
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                }
            }
            app_iconSmall.setImageDrawable(appData.appDrawableIcon);
            app_name.setText(appData.appName);
            app_name.setVisibility(View.VISIBLE);
        }

        // The focus listener gets the name view, and the key listener gets the holder so it can
        // read the position later.
        helper.itemView.setOnFocusChangeListener(new LikeAppFocusListener(this, app_name));

        helper.itemView.setOnKeyListener(new LikeAppKeyListener(this, helper));
    }
}
