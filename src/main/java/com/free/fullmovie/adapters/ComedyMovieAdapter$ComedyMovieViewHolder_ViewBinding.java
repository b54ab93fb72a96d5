/*
 * Looks up the four views a comedy movie row uses inside the row's item view: progress bar,
 * poster, title and the backdrop behind the title. It stores them in the view holder's fields.
 * unbind clears them so the holder keeps no views, and it can be called once only.
 */
package com.free.fullmovie.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.free.fullmovie.R;

/**
 * Binds the views of ComedyMovieViewHolder.
 */
public class ComedyMovieAdapter$ComedyMovieViewHolder_ViewBinding implements Unbinder {
  private ComedyMovieAdapter.ComedyMovieViewHolder target;

  @UiThread
  public ComedyMovieAdapter$ComedyMovieViewHolder_ViewBinding(ComedyMovieAdapter.ComedyMovieViewHolder target, View source) {
    this.target = target;

    // Required lookups throw if a view is missing or has another type.
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    target.poster = Utils.findRequiredViewAsType(source, R.id.movie_poster, "field 'poster'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.movie_name, "field 'title'", TextView.class);
    // Unlike the other three, titleBackground is taken as a plain View with no type check.
    target.titleBackground = Utils.findRequiredView(source, R.id.title_background, "field 'titleBackground'");
  }

  @Override
  @CallSuper
  public void unbind() {
    ComedyMovieAdapter.ComedyMovieViewHolder target = this.target;
    // A second unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.progressBar = null;
    target.poster = null;
    target.title = null;
    target.titleBackground = null;
  }
}
