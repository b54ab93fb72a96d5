/*
 * Looks up the poster, title and description views of a search result row and stores them in the
 * view holder's fields. unbind nulls all three so the holder keeps no views once it is released.
 */
package com.free.fullmovie.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.free.fullmovie.R;

/**
 * Binds the views of SearchVideoViewHolder.
 */
public class SearchVideoAdapter$SearchVideoViewHolder_ViewBinding implements Unbinder {
  private SearchVideoAdapter.SearchVideoViewHolder target;

  @UiThread
  public SearchVideoAdapter$SearchVideoViewHolder_ViewBinding(SearchVideoAdapter.SearchVideoViewHolder target, View source) {
    this.target = target;

    // Required lookups throw if a view is missing or has another type.
    target.videoPoster = Utils.findRequiredViewAsType(source, R.id.video_poster, "field 'videoPoster'", ImageView.class);
    target.videoTitle = Utils.findRequiredViewAsType(source, R.id.video_title, "field 'videoTitle'", TextView.class);
    // video_desc must be a TextView in the row layout, or the holder fails when it is built.
    target.videoDesc = Utils.findRequiredViewAsType(source, R.id.video_desc, "field 'videoDesc'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchVideoAdapter.SearchVideoViewHolder target = this.target;
    // A second unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.videoPoster = null;
    target.videoTitle = null;
    target.videoDesc = null;
  }
}
