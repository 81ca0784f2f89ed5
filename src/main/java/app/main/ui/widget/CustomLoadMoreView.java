/*
 * Load-more footer on top of the library's BaseLoadMoreView. getRootView wraps the library's stock
 * layout in a FrameLayout, and the state getters return that layout's child views; the library
 * chooses which one is visible. The failure view is given a click listener that swaps it for the
 * loading view and runs retry, and the row forwards OK to that listener while the failure view
 * shows.
 */
package app.main.ui.widget;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.chad.library.R;
import com.chad.library.adapter.base.loadmore.BaseLoadMoreView;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

/** The library's load-more row, whose failure view (and the row in that state) retries the failed page through retry. */
public class CustomLoadMoreView extends BaseLoadMoreView {
    public final Runnable retry;

    public CustomLoadMoreView(Runnable retry) {
        this.retry = retry;
    }

    @Override
    public View getRootView(ViewGroup parent) {
        // OK or a click on the row itself in the failed state retries as the failure view does.
        FrameLayout row = new FrameLayout(parent.getContext()) {
            @Override
            public boolean performClick() {
                View fail = findViewById(R.id.load_more_load_fail_view);
                // Outside the failed state, the row takes the click as an ordinary FrameLayout
                // would.
                return fail.getVisibility() == VISIBLE ? fail.performClick() : super.performClick();
            }
        };
        // MATCH_PARENT width spans the list, and WRAP_CONTENT height takes the stock layout's own
        // height.
        row.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Inflating with the row as root attaches the layout to it, so the state views the holder
        // looks up are children of this row.
        LayoutInflater.from(parent.getContext()).inflate(R.layout.brvah_quick_view_load_more, row);
        return row;
    }

    @Override
    public View getLoadingView(BaseViewHolder holder) {
        return holder.getView(R.id.load_more_loading_view);
    }

    @Override
    public View getLoadComplete(BaseViewHolder holder) {
        return holder.getView(R.id.load_more_load_complete_view);
    }

    @Override
    public View getLoadEndView(BaseViewHolder holder) {
        return holder.getView(R.id.load_more_load_end_view);
    }

    @Override
    public View getLoadFailView(BaseViewHolder holder) {
        View fail = holder.getView(R.id.load_more_load_fail_view);
        // The listener is set again each time the library asks for the fail view, replacing the
        // one before, so one click runs retry only once.
        fail.setOnClickListener(v -> {
            // Hiding the fail view first means neither a second click nor OK on the row can start
            // another retry while the page reloads.
            v.setVisibility(View.GONE);
            getLoadingView(holder).setVisibility(View.VISIBLE);
            retry.run();
        });
        return fail;
    }
}
