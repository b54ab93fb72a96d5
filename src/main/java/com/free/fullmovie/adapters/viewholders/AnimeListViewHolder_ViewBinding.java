/*
 * Looks up the four view fields of AnimeListViewHolder in the row layout and sends clicks on the
 * video icon to video(). unbind releases both. Every lookup is required, so a layout missing any
 * of these ids makes the constructor throw.
 */
package com.free.fullmovie.adapters.viewholders;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.free.fullmovie.R;

public class AnimeListViewHolder_ViewBinding implements Unbinder {
  private AnimeListViewHolder target;

  private View view2131231216;

  public AnimeListViewHolder_ViewBinding(final AnimeListViewHolder target,
      View source) {
    this.target = target;

    View view;
    target.poster = Utils.findRequiredViewAsType(source, R.id.movie_poster, "field 'poster'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.movie_name, "field 'title'", TextView.class);
    target.titleBackground = Utils.findRequiredView(source, R.id.title_background, "field 'titleBackground'");
    // A single lookup serves both the videoIv field and the click handler; the view is then cast
    // for the field.
    view = Utils.findRequiredView(source, R.id.video, "field 'videoIv' and method 'video'");
    target.videoIv = Utils.castView(view, R.id.video, "field 'videoIv'", ImageView.class);
    // The reference is kept so that unbind can remove the click listener.
    view2131231216 = view;
    // The debouncing listener drops rapid repeat clicks, so a double tap starts only one search.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.video();
      }
    });
  }

  @Override
  public void unbind() {
    AnimeListViewHolder target = this.target;
    // The target is nulled on the first call, so a second unbind throws instead of clearing the
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.poster = null;
    target.title = null;
    target.titleBackground = null;
    target.videoIv = null;

    view2131231216.setOnClickListener(null);
    view2131231216 = null;
  }
}
