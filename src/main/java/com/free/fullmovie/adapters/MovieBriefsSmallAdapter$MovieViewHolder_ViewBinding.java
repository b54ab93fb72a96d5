/*
 * Connects a MovieBriefsSmallAdapter.MovieViewHolder to its row views. The constructor looks up
 * the poster, title and title background, and sends debounced clicks on the video view to the
 * holder's video method. unbind undoes all of this and may run only once per binding.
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

public class MovieBriefsSmallAdapter$MovieViewHolder_ViewBinding implements Unbinder {
  private MovieBriefsSmallAdapter.MovieViewHolder target;

  private View view7f0801f0;

  @UiThread
  public MovieBriefsSmallAdapter$MovieViewHolder_ViewBinding(final MovieBriefsSmallAdapter.MovieViewHolder target,
      View source) {
    this.target = target;

    View view;
    // The optional lookups leave poster or title null when the layout lacks the id, while the
    // video view is required and fails the bind if missing.
    target.poster = Utils.findOptionalViewAsType(source, R.id.movie_poster, "field 'poster'", ImageView.class);
    target.title = Utils.findOptionalViewAsType(source, R.id.movie_name, "field 'title'", TextView.class);
    target.titleBackground = source.findViewById(R.id.title_background);
    view = Utils.findRequiredView(source, R.id.video, "method 'video'");
    view7f0801f0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.video();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MovieBriefsSmallAdapter.MovieViewHolder target = this.target;
    // A second unbind throws, since the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.poster = null;
    target.title = null;
    target.titleBackground = null;

    // Removing the listener stops a later tap from calling video on a released holder.
    view7f0801f0.setOnClickListener(null);
    view7f0801f0 = null;
  }
}
