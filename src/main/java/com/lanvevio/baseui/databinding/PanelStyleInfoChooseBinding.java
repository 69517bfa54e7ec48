/*
 * Binds the panel_style_info_choose layout: a LinearLayout row with a title, an editText that is
 * typed here as a plain TextView, an arrow image and a viewNoNull text. inflate turns the layout
 * resource into a root view and hands it to bind. bind fetches the four children in a fixed order
 * and stores them in final fields. A child that cannot be found stops binding with a
 * NullPointerException carrying the resource name of its id.
 */
package com.lanvevio.baseui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lanvevio.baseui.R;

public final class PanelStyleInfoChooseBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView editText;

  @NonNull
  public final ImageView imgArrow;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView viewNoNull;

  private PanelStyleInfoChooseBinding(@NonNull LinearLayout rootView, @NonNull TextView editText,
      @NonNull ImageView imgArrow, @NonNull TextView tvTitle, @NonNull TextView viewNoNull) {
    this.rootView = rootView;
    this.editText = editText;
    this.imgArrow = imgArrow;
    this.tvTitle = tvTitle;
    this.viewNoNull = viewNoNull;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PanelStyleInfoChooseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PanelStyleInfoChooseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching keeps the layout params parent provides; the root
    // is added only when attachToParent asks for it, and that case requires parent to be non-null.
    View root = inflater.inflate(R.layout.panel_style_info_choose, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PanelStyleInfoChooseBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Lookup order is editText, img_arrow, tv_title, viewNoNull, and the first null ends the
    // block. For example, with only img_arrow absent, id holds img_arrow at the throw.
    missingId: {
      id = R.id.editText;
      TextView editText = rootView.findViewById(id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.img_arrow;
      ImageView imgArrow = rootView.findViewById(id);
      if (imgArrow == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.viewNoNull;
      TextView viewNoNull = rootView.findViewById(id);
      if (viewNoNull == null) {
        break missingId;
      }

      return new PanelStyleInfoChooseBinding((LinearLayout) rootView, editText, imgArrow, tvTitle,
          viewNoNull);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
