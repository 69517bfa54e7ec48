/*
 * Holds the views of the layout_dialog_progress layout: a LinearLayout root with a title, a
 * content text and a CustomCircleProgressBar. Both inflate overloads inflate the layout and hand
 * the root to bind. bind looks up the three children once and fails with a NullPointerException
 * naming the first id it cannot find.
 */
package com.lanvevio.baseui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lanvevio.baseui.R;
import com.lanvevio.baseui.view.CustomCircleProgressBar;

public final class LayoutDialogProgressBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView content;

  @NonNull
  public final CustomCircleProgressBar progress;

  @NonNull
  public final TextView title;

  private LayoutDialogProgressBinding(@NonNull LinearLayout rootView, @NonNull TextView content,
      @NonNull CustomCircleProgressBar progress, @NonNull TextView title) {
    this.rootView = rootView;
    this.content = content;
    this.progress = progress;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDialogProgressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDialogProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_dialog_progress, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it; the
    // inflate call above never attaches the root itself.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDialogProgressBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Lookups run content, progress, title. With content and title both absent, id still holds
    // content when the block is left, so the message names content.
    missingId: {
      id = R.id.content;
      TextView content = rootView.findViewById(id);
      if (content == null) {
        break missingId;
      }

      id = R.id.progress;
      CustomCircleProgressBar progress = rootView.findViewById(id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // The cast assumes the root is a LinearLayout; binding any other root type throws
      // ClassCastException here.
      return new LayoutDialogProgressBinding((LinearLayout) rootView, content, progress, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
