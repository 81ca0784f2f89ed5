/*
 * Lists coin-history entries, each with a description, a time and a signed, coloured amount. By
 * implementing the library's LoadMoreModule, the adapter takes on its load-more support, so more
 * pages can be appended to the list.
 */
package app.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lornevik.net.response.ThirdCoinDetail;
import com.lornevik.os.R;

import java.util.List;

public class ThirdCoinDetailAdapter extends com.chad.library.adapter.base.BaseQuickAdapter implements com.chad.library.adapter.base.module.LoadMoreModule {


    public ThirdCoinDetailAdapter(List<ThirdCoinDetail> data) {
        super(R.layout.layout_item_third_coin_detail, data);
    }

    @Override
    public void convert(BaseViewHolder holder, Object item) {
        ThirdCoinDetail detail = (ThirdCoinDetail) item;
        holder.setText(R.id.tv_event, detail.desc);
        holder.setText(R.id.tv_date, detail.timeStr);
        TextView tv_coin = holder.getView(R.id.tv_coin);
        boolean isExpenses = detail.isExpenses();
        // Expenses get color c_33F738 and a minus sign, income gets c_34CFFA and a plus; for
        // example, coin 20 shows as -20 or +20. The focus listener receives the same flag along
        // with the coin view.
        tv_coin.setTextColor(getContext().getResources().getColor(isExpenses ? R.color.c_33F738 : R.color.c_34CFFA));
        tv_coin.setText((isExpenses ? "-" : "+") + detail.coin);
        holder.itemView.setOnFocusChangeListener(new ThirdCoinFocusListener(this, tv_coin, isExpenses));
        // The key listener keeps the holder so it can read the row position when a key arrives.
        holder.itemView.setOnKeyListener(new ThirdCoinKeyListener(this, holder));
    }
}
