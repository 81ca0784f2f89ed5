/*
 * Binds the RecyclerView with id rv into DownloadAppActivity.mRv and clears that field again on
 * unbind.
 */
package com.lornevik.ui.personal.task.center.apptask;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lornevik.os.R;

public class DownloadAppActivity_ViewBinding implements Unbinder {
  public DownloadAppActivity target;

  public DownloadAppActivity_ViewBinding(DownloadAppActivity target, View source) {
    this.target = target;

    target.mRv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRv'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    DownloadAppActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRv = null;
  }
}
