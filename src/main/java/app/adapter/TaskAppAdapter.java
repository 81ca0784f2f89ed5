/*
 * Shows download-task apps with a rounded poster, an installed label and a coin reward, and
 * updates rows in parts through integer payloads while a download runs. A full bind lays out all
 * of these and switches the coin text to installing when state is 2. The payload bind reads each
 * payload as a code: 1 progress, 2 coin received, 3 download failed or paused, 4 installing. Each
 * code touches only its own views, so progress updates do not reload the poster. showInstalling is
 * shared by both paths.
 */
package app.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import core.app.util.ViewUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lornevik.net.response.TaskApp;
import com.lornevik.os.R;

import java.util.List;

public class TaskAppAdapter extends BaseQuickAdapter {

    public TaskAppAdapter(List<TaskApp> data) {
        super(R.layout.layout_item_download_app, data);
        // Clicks on layout_item reach the owner through the library's child-click listener.
        addChildClickViewIds(R.id.layout_item);
    }

    /**
     * Hides the coin icon and replaces the coin text with the installing string. It leaves the
     * progress bar and layoutCoin as they are.
     */
    public final void showInstalling(BaseViewHolder holder) {
        TextView tv_coin = holder.getView(R.id.tv_coin);
        holder.getView(R.id.iv_coin).setVisibility(View.GONE);
        tv_coin.setText(R.string.installing);
    }

    @Override
    public void convert(BaseViewHolder holder, Object item) {
        TaskApp taskApp = (TaskApp) item;

        holder.setText(R.id.tv_name, taskApp.appName);

        final TextView tv_coin = holder.getView(R.id.tv_coin);
        final ImageView iv_poster = holder.getView(R.id.iv_poster);

        // A 22dp corner radius, converted to pixels for RoundedCorners.
        int radius = ViewUtils.dp2px(getContext(), 22.0F);
        String img = taskApp.img;
        // With an empty img, iv_poster drops a recycled row's request and shows the placeholder.
        if (!TextUtils.isEmpty(img)) {
            // 加载圆角海报
            Glide.with(getContext()).asDrawable().load(img).placeholder(R.drawable.app_task_placeholder).error(R.drawable.app_task_placeholder)
                    .apply(RequestOptions.bitmapTransform(new RoundedCorners(radius))).into(iv_poster);
        } else {
            Glide.with(getContext()).clear(iv_poster);
            iv_poster.setImageResource(R.drawable.app_task_placeholder);
        }

        holder.getView(R.id.tv_installed).setVisibility(taskApp.hadInstalled ? View.VISIBLE : View.GONE);

        // hadGotCoin chooses between the received text with no icon and the reward with its icon;
        // for example, a coin value of 50 shows +50.
        if (taskApp.hadGotCoin()) {
            holder.getView(R.id.iv_coin).setVisibility(View.GONE);
            tv_coin.setText(R.string.had_received);
        } else {
            holder.getView(R.id.iv_coin).setVisibility(View.VISIBLE);
            tv_coin.setText("+" + taskApp.coin);
        }

        if (taskApp.state == 2) {
            //正在安装中...
            showInstalling(holder);
        }

    }

    @Override
    public void convert(BaseViewHolder holder, Object item, List payloads) {
        TaskApp taskApp = (TaskApp) item;

        for (Object payload : payloads) {
            switch ((Integer) payload) {
                case 1:
                    // 下载进度更新
                    boolean isInstalling = taskApp.downloadProgress == 100;
                    ProgressBar progressBar = holder.getView(R.id.pb);
                    progressBar.setProgress(taskApp.downloadProgress);
                    progressBar.setVisibility(isInstalling ? View.GONE : View.VISIBLE);

                    if (isInstalling) {
                        showInstalling(holder);
                    }

                    holder.getView(R.id.layoutCoin).setVisibility(isInstalling ? View.VISIBLE : View.GONE);

                    break;
                case 3:
                    // 下载失败或暂停: the row shows its coin again
                    holder.getView(R.id.pb).setVisibility(View.GONE);
                    holder.getView(R.id.layoutCoin).setVisibility(View.VISIBLE);
                    holder.getView(R.id.tv_installed).setVisibility(taskApp.hadInstalled ? View.VISIBLE : View.GONE);
                    if (taskApp.hadGotCoin()) {
                        holder.getView(R.id.iv_coin).setVisibility(View.GONE);
                        TextView tv_coin = holder.getView(R.id.tv_coin);
                        tv_coin.setText("+" + taskApp.coin);
                        tv_coin.setText(R.string.had_received);
                    } else {
                        holder.getView(R.id.iv_coin).setVisibility(View.VISIBLE);
                    }

                    break;
                // Sets only the installed label and the received state; the progress bar and
                // layoutCoin are left unchanged.
                case 2:
                    // 已领取
                    holder.getView(R.id.tv_installed).setVisibility(taskApp.hadInstalled ? View.VISIBLE : View.GONE);

                    TextView tv_coin = holder.getView(R.id.tv_coin);
                    holder.getView(R.id.iv_coin).setVisibility(View.GONE);
                    tv_coin.setText(R.string.had_received);
                    break;
                // Only the coin text changes; this is the last case, so falling out of the switch
                // needs no break.
                case 4:
                    //正在安装中...
                    showInstalling(holder);

            }
        }
    }
}
