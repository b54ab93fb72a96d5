/*
 * Connects a TV show row's views to its holder's fields and sends clicks on the video view to the
 * holder's video method. The constructor fills the poster, title and title background fields and
 * attaches a debouncing click listener. unbind clears those fields and detaches the listener, and
 * it may run only once per binding.
 */
package com.free.fullmovie.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.free.fullmovie.R;

public class TVShowBriefsSmallAdapter$TVShowViewHolder_ViewBinding implements Unbinder {
  private TVShowBriefsSmallAdapter.TVShowViewHolder target;

  /**
   * Kept so that unbind can remove the click listener that the constructor set on the video view.
   */
  private View view7f0801f0;

  public TVShowBriefsSmallAdapter$TVShowViewHolder_ViewBinding(
      final TVShowBriefsSmallAdapter.TVShowViewHolder target, View source) {
    this.target = target;

    View view;
    // Optional lookups leave the field null when the layout lacks the view, while findRequiredView
    // below throws instead.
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
  public void unbind() {
    TVShowBriefsSmallAdapter.TVShowViewHolder target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.poster = null;
    target.title = null;
    target.titleBackground = null;

    view7f0801f0.setOnClickListener(null);
    view7f0801f0 = null;
  }
}
