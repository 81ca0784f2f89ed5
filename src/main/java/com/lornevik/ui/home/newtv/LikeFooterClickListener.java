/*
 * Click handler for the favourites row's add button. It collects the grid apps whose package is
 * not yet a favourite and shows them in a five-column grid inside a plain Dialog. A pick is stored
 * through AddToLikeOp via RxSchedulers.IO, and the fragment adds the app to the row once the
 * insert returns an id other than -1. The dialog closes right after the pick, without waiting for
 * the insert.
 */
package com.lornevik.ui.home.newtv;

import android.app.Dialog;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.common.rx.RxSchedulers;
import com.common.rx.observer.BaseObserver;
import com.lornevik.data.AppData;
import com.lornevik.db.entity.LikeEntity;

import java.util.ArrayList;
import java.util.List;

import app.adapter.UnlikeAppAdapter;
import base.app.data.AddToLikeOp;
import io.reactivex.Observable;

/**
 * The add button of the favourites row: lists the home's apps that are not favourites yet; the
 * chosen one is stored and joins the row.
 */
public class LikeFooterClickListener implements View.OnClickListener {
    public final NewTvHomeFragment fragment;

    public LikeFooterClickListener(NewTvHomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (fragment.isInteractionBlocked()) {
            return;
        }
        // Every grid app is checked against every favourite by package name, so the cost is apps
        // times favourites: 30 apps and 5 favourites make 150 comparisons.
        List<AppData> apps = new ArrayList<>();
        for (Object item : fragment.appAdapter.getData()) {
            AppData app = (AppData) item;
            boolean liked = false;
            for (Object like : fragment.likeAdapter.getData()) {
                // The flag is OR-ed across all favourites without stopping at the first match, so
                // a repeated favourite gives the same result.
                liked |= app.packageName.equals(((LikeEntity) like).data.packageName);
            }
            if (!liked) apps.add(app);
        }
        RecyclerView list = new RecyclerView(v.getContext());
        list.setLayoutManager(new GridLayoutManager(v.getContext(), 5));
        UnlikeAppAdapter adapter = new UnlikeAppAdapter(v.getContext(), apps);
        list.setAdapter(adapter);
        Dialog dialog = new Dialog(v.getContext());
        dialog.setContentView(list);
        adapter.setOnItemClickListener((a, view, position) -> {
            // The position indexes the same apps list that was given to UnlikeAppAdapter.
            AppData app = apps.get(position);
            Observable.fromCallable(new AddToLikeOp(app)).compose(RxSchedulers.IO).subscribe(new BaseObserver<Long>() {
                @Override
                public void onNext(Long id) {
                    // An id of -1 leaves the row as it was.
                    if (id != -1) fragment.addLikeApp(app);
                }
            });
            dialog.dismiss();
        });
        dialog.show();
    }
}
