/*
 * Shows each AppData as an icon and name in layout_item_unlike tiles. The only listener set is
 * UnlikeFocusListener, which is given the name view.
 */
package app.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lornevik.data.AppData;
import com.lornevik.os.R;

import java.util.List;

public class UnlikeAppAdapter extends com.chad.library.adapter.base.BaseQuickAdapter {

    public UnlikeAppAdapter(Context context, List<AppData> data) {
        super(R.layout.layout_item_unlike, data);
    }

    /**
     * This adapter extends BaseQuickAdapter directly, so there is no base bind call, unlike the
     * AppBaseAdapter subclasses.
     */
    @Override
    public void convert(BaseViewHolder helper, Object item) {
        AppData appData = (AppData) item;
        ImageView iconImg = helper.getView(R.id.iv_icon);
        TextView nameTxt = helper.getView(R.id.tv_name);
        iconImg.setImageDrawable(appData.appDrawableIcon);
        nameTxt.setText(appData.appName);
        // No key listener is set here, so keys on these tiles get the view's default handling.
        helper.itemView.setOnFocusChangeListener(new UnlikeFocusListener(nameTxt));
    }
}
