/*
 * Binds the player activity's annotated fields to views under a given root and clears them again
 * on unbind. All lookups run once in the constructor through ButterKnife's Utils.
 */
package com.free.fullmovie.activities;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.free.fullmovie.R;

public class YoutubePlayerActivity_ViewBinding implements Unbinder {
  private YoutubePlayerActivity target;

  public YoutubePlayerActivity_ViewBinding(YoutubePlayerActivity target) {
    // Uses the window's decor view as the root, so any view in the activity's content can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  public YoutubePlayerActivity_ViewBinding(YoutubePlayerActivity target, View source) {
    this.target = target;

    // Optional lookups leave the field null when the id is missing from the layout. The required
    // lookups below throw instead, naming the field in the message.
    target.videoTitle = Utils.findOptionalViewAsType(source, R.id.video_title, "field 'videoTitle'", TextView.class);
    target.youtubeWebView = Utils.findOptionalViewAsType(source, R.id.youtube_webview, "field 'youtubeWebView'", WebView.class);
    target.container = Utils.findOptionalViewAsType(source, R.id.youtube_fragment_layout, "field 'container'", LinearLayout.class);
    target.relatedVideoRv = Utils.findOptionalViewAsType(source, R.id.related_videos_rv, "field 'relatedVideoRv'", RecyclerView.class);
    target.videoDescTv = Utils.findRequiredViewAsType(source, R.id.video_desc, "field 'videoDescTv'", TextView.class);
    target.viewCount = Utils.findRequiredViewAsType(source, R.id.views_count, "field 'viewCount'", TextView.class);
    target.publishDate = Utils.findRequiredViewAsType(source, R.id.publish_date, "field 'publishDate'", TextView.class);
    target.btn_watch = Utils.findRequiredViewAsType(source, R.id.btn_watch, "field 'btn_watch'", Button.class);
    target.similarTv = Utils.findRequiredViewAsType(source, R.id.similar_tv, "field 'similarTv'", TextView.class);
  }

  @Override
  public void unbind() {
    YoutubePlayerActivity target = this.target;
    // A second unbind fails here because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the activity's references to its views.
    target.videoTitle = null;
    target.youtubeWebView = null;
    target.container = null;
    target.relatedVideoRv = null;
    target.videoDescTv = null;
    target.viewCount = null;
    target.publishDate = null;
    target.btn_watch = null;
    target.similarTv = null;
  }
}
