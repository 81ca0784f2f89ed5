/*
 * Adapter that binds each coin record's description, time string and signed amount into the
 * coin-detail row layout.
 */
package app.main.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lornevik.net.response.LgpDetail;
import com.lornevik.os.R;

import java.util.List;

/** Coin records: what, when and how many coins; pages in through its load-more module. */
public class CoinDetailAdapter extends BaseQuickAdapter<LgpDetail, BaseViewHolder> implements LoadMoreModule {

    public CoinDetailAdapter(List<LgpDetail> data) {
        super(R.layout.layout_item_third_coin_detail, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, LgpDetail item) {
        // Only positive amounts get a plus sign: 5 shows as "+5", -3 as "-3", and 0 as "0".
        holder.setText(R.id.tv_event, item.desc).setText(R.id.tv_date, item.timeStr)
                .setText(R.id.tv_coin, (item.coin > 0 ? "+" : "") + item.coin);
    }
}
