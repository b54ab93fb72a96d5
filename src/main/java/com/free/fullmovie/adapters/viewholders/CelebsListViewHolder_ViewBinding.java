/*
 * Fills the poster, title and title-background fields of CelebsListViewHolder and sends clicks on
 * the video icon to video(). The three fields are looked up as optional and stay null if the
 * layout lacks them. The video view is required, so binding fails without it.
 */
package com.free.fullmovie.adapters.viewholders;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.free.fullmovie.R;

public class CelebsListViewHolder_ViewBinding implements Unbinder {
  private CelebsListViewHolder target;

  private View view2131231216;

  public CelebsListViewHolder_ViewBinding(final CelebsListViewHolder target,
      View source) {
    this.target = target;

    View view;
    // Optional lookups give null when the id is absent; when it is present, they still check the
    // type.
    target.poster = Utils.findOptionalViewAsType(source, R.id.movie_poster, "field 'poster'", ImageView.class);
    target.title = Utils.findOptionalViewAsType(source, R.id.movie_name, "field 'title'", TextView.class);
    // A plain findViewById: it gives null when the id is absent and makes no type check.
    target.titleBackground = source.findViewById(R.id.title_background);
    // This view is needed only for the click, since the holder has no field for it.
    view = Utils.findRequiredView(source, R.id.video, "method 'video'");
    // The reference is kept so that unbind can detach the listener.
    view2131231216 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.video();
      }
    });
  }

  @Override
  public void unbind() {
    CelebsListViewHolder target = this.target;
    // The target is cleared on the first call, so a repeated unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.poster = null;
    target.title = null;
    target.titleBackground = null;

    // The listener is removed before the reference is dropped, so the view no longer calls back
    // into the old holder.
    view2131231216.setOnClickListener(null);
    view2131231216 = null;
  }
}
