/*
 * Connects a MovieBriefsLargeAdapter.MovieViewHolder to its row view by filling the holder's
 * poster, title and title background fields. It also wires the row's video view to the holder's
 * video method through a click listener that ignores rapid repeat clicks. unbind reverses this a
 * single time, nulling those fields and the stored listener; a second call throws
 * IllegalStateException.
 */
package com.free.fullmovie.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.free.fullmovie.R;

public class MovieBriefsLargeAdapter$MovieViewHolder_ViewBinding implements Unbinder {
  private MovieBriefsLargeAdapter.MovieViewHolder target;

  private View videoView;

  public MovieBriefsLargeAdapter$MovieViewHolder_ViewBinding(final MovieBriefsLargeAdapter.MovieViewHolder target,
      View source) {
    this.target = target;

    View view;
    // The optional lookups leave a field null if the view is missing, while the required lookup
    // for the video view fails when that view is absent.
    target.poster = Utils.findOptionalViewAsType(source, R.id.movie_poster, "field 'poster'", ImageView.class);
    target.title = Utils.findOptionalViewAsType(source, R.id.movie_name, "field 'title'", TextView.class);
    target.titleBackground = source.findViewById(R.id.title_background);
    view = Utils.findRequiredView(source, R.id.video, "method 'video'");
    videoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.video();
      }
    });
  }

  @Override
  public void unbind() {
    MovieBriefsLargeAdapter.MovieViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.poster = null;
    target.title = null;
    target.titleBackground = null;

    videoView.setOnClickListener(null);
    videoView = null;
  }
}
