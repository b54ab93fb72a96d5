/*
 * Connects a TVShowViewHolder to its row views: the constructor looks up the poster, title and
 * title strip and sends clicks on the video view to target.video(), and unbind reverses all of
 * this. unbind may run only once, because it clears target, and a second call throws
 * IllegalStateException.
 */
package com.free.fullmovie.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.free.fullmovie.R;

public class TVShowBriefsLargeAdapter$TVShowViewHolder_ViewBinding implements Unbinder {
  private TVShowBriefsLargeAdapter.TVShowViewHolder target;

  private View videoView;

  @UiThread
  public TVShowBriefsLargeAdapter$TVShowViewHolder_ViewBinding(final TVShowBriefsLargeAdapter.TVShowViewHolder target,
      View source) {
    this.target = target;

    View view;
    // The optional lookups leave poster or title null when the layout lacks those ids, whereas the
    // video view is required and a missing one throws.
    target.poster = Utils.findOptionalViewAsType(source, R.id.movie_poster, "field 'poster'", ImageView.class);
    target.title = Utils.findOptionalViewAsType(source, R.id.movie_name, "field 'title'", TextView.class);
    target.titleBackground = source.findViewById(R.id.title_background);
    view = Utils.findRequiredView(source, R.id.video, "method 'video'");
    videoView = view;
    // The debouncing listener drops taps that follow the first one too closely, so a quick double
    // tap does not run video() twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.video();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TVShowBriefsLargeAdapter.TVShowViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.poster = null;
    target.title = null;
    target.titleBackground = null;

    videoView.setOnClickListener(null);
    videoView = null;
  }
}
