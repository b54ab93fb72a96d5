/*
 * Links a TV show row holder to its views. The constructor stores the poster, title and title
 * background in the holder, and it routes debounced taps on the video view to video(). unbind
 * clears the same fields and the listener, and it throws if it is called again.
 */
package com.free.fullmovie.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.free.fullmovie.R;

public class ViewAllTVShowAdapter$TVShowViewHolder_ViewBinding implements Unbinder {
  private ViewAllTVShowAdapter.TVShowViewHolder target;

  private View videoView;

  public ViewAllTVShowAdapter$TVShowViewHolder_ViewBinding(ViewAllTVShowAdapter.TVShowViewHolder target,
      View source) {
    this.target = target;

    // If the layout has no such id, these lookups return null. The required video lookup fails
    // instead.
    target.poster = Utils.findOptionalViewAsType(source, R.id.movie_poster, "field 'poster'", ImageView.class);
    target.title = Utils.findOptionalViewAsType(source, R.id.movie_name, "field 'title'", TextView.class);
    target.titleBackground = source.findViewById(R.id.title_background);
    videoView = Utils.findRequiredView(source, R.id.video, "method 'video'");
    videoView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.video();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ViewAllTVShowAdapter.TVShowViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Once target is null, any later unbind call throws the exception above.
    this.target = null;

    target.poster = null;
    target.title = null;
    target.titleBackground = null;

    videoView.setOnClickListener(null);
    videoView = null;
  }
}
