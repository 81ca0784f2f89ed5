/*
 * Focus listener for a coin-record row that changes only the coin TextView's colour, choosing
 * among three colour resources.
 */
package app.adapter;

import android.view.View;
import android.widget.TextView;

import com.lornevik.os.R;

/** The coin text turns dark on its light backing when the row is focused, and back to its expense/income colour. */
public class ThirdCoinFocusListener implements View.OnFocusChangeListener {
    public final TextView coin;
    public final boolean isExpenses;

    public ThirdCoinFocusListener(ThirdCoinDetailAdapter adapter, TextView coin, boolean isExpenses) {
        this.coin = coin;
        this.isExpenses = isExpenses;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // isExpenses is fixed when the listener is made, so a row rebound to the other kind of
        // record needs a new listener to get the right resting colour.
        int color = hasFocus ? R.color.c_3C3C3C : isExpenses ? R.color.c_33F738 : R.color.c_34CFFA;
        coin.setTextColor(v.getResources().getColor(color));
    }
}
