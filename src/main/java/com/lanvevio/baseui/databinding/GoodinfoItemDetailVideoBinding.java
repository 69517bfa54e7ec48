/*
 * Gathers the thirteen views of the goodinfo_item_detail_video layout under one RelativeLayout
 * root: six ImageViews, three TextViews, a SeekBar, a ProgressWheel, a MyProgressBar and a
 * MyTextureView. inflate creates the layout and hands its root to bind. bind finds each view by id
 * in field order and fails on the first one that is absent. The resulting object only stores
 * references; it adds no listeners and keeps no other state.
 */
package com.lanvevio.baseui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lanvevio.base.view.ProgressWheel;
import com.lanvevio.baseui.R;
import com.lanvevio.baseui.view.MyProgressBar;
import com.lanvevio.baseui.view.MyTextureView;

public final class GoodinfoItemDetailVideoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView audio;

  @NonNull
  public final ImageView close;

  @NonNull
  public final ImageView cover;

  @NonNull
  public final TextView curTime;

  @NonNull
  public final ImageView fullscreen;

  /**
   * Typed as ProgressWheel from another package, so the layout's loading element must be that
   * class for bind to succeed.
   */
  @NonNull
  public final ProgressWheel loading;

  @NonNull
  public final ImageView pause;

  @NonNull
  public final ImageView play;

  @NonNull
  public final MyProgressBar progressBar;

  @NonNull
  public final SeekBar seekBar;

  @NonNull
  public final TextView time;

  @NonNull
  public final TextView totalTime;

  @NonNull
  public final MyTextureView video;

  /**
   * Takes the root first, then the views in the same alphabetical field order in which bind
   * fetches them.
   */
  private GoodinfoItemDetailVideoBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView audio, @NonNull ImageView close, @NonNull ImageView cover,
      @NonNull TextView curTime, @NonNull ImageView fullscreen, @NonNull ProgressWheel loading,
      @NonNull ImageView pause, @NonNull ImageView play, @NonNull MyProgressBar progressBar,
      @NonNull SeekBar seekBar, @NonNull TextView time, @NonNull TextView totalTime,
      @NonNull MyTextureView video) {
    this.rootView = rootView;
    this.audio = audio;
    this.close = close;
    this.cover = cover;
    this.curTime = curTime;
    this.fullscreen = fullscreen;
    this.loading = loading;
    this.pause = pause;
    this.play = play;
    this.progressBar = progressBar;
    this.seekBar = seekBar;
    this.time = time;
    this.totalTime = totalTime;
    this.video = video;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GoodinfoItemDetailVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GoodinfoItemDetailVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only to build layout params; attaching stays a separate step, and
    // attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.goodinfo_item_detail_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GoodinfoItemDetailVideoBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out of the block with the missing view's id.
    int id;
    missingId: {
      // Each of the thirteen lookups overwrites id before searching, so when a step breaks out, id
      // still names that view. Example: with seekBar missing, nine views are found, the tenth
      // lookup returns null, and time, totalTime and video are never searched.
      id = R.id.audio;
      ImageView audio = rootView.findViewById(id);
      if (audio == null) {
        break missingId;
      }

      id = R.id.close;
      ImageView close = rootView.findViewById(id);
      if (close == null) {
        break missingId;
      }

      id = R.id.cover;
      ImageView cover = rootView.findViewById(id);
      if (cover == null) {
        break missingId;
      }

      id = R.id.cur_time;
      TextView curTime = rootView.findViewById(id);
      if (curTime == null) {
        break missingId;
      }

      id = R.id.fullscreen;
      ImageView fullscreen = rootView.findViewById(id);
      if (fullscreen == null) {
        break missingId;
      }

      id = R.id.loading;
      // findViewById returns its generic type, so a view with this id but another class fails with
      // ClassCastException at this assignment, before the null check.
      ProgressWheel loading = rootView.findViewById(id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.pause;
      ImageView pause = rootView.findViewById(id);
      if (pause == null) {
        break missingId;
      }

      id = R.id.play;
      ImageView play = rootView.findViewById(id);
      if (play == null) {
        break missingId;
      }

      id = R.id.progressBar;
      MyProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.seekBar;
      SeekBar seekBar = rootView.findViewById(id);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = rootView.findViewById(id);
      if (time == null) {
        break missingId;
      }

      id = R.id.total_time;
      TextView totalTime = rootView.findViewById(id);
      if (totalTime == null) {
        break missingId;
      }

      id = R.id.video;
      MyTextureView video = rootView.findViewById(id);
      if (video == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout, which the layout's top element has to be.
      return new GoodinfoItemDetailVideoBinding((RelativeLayout) rootView, audio, close, cover,
          curTime, fullscreen, loading, pause, play, progressBar, seekBar, time, totalTime, video);
    }
    // getResourceName turns the saved int id into a readable name, such as package:id/seekBar for
    // the example above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
