/*
 * Binds the panel_style_info_input layout: a LinearLayout root with an EditText, an arrow image, a
 * title and a viewNoNull text. It uses the same four ids as the choose panel binding, but editText
 * is typed EditText here, so the view carrying that id in this layout must be an EditText. Both
 * inflate overloads end in bind, which resolves each child once and throws a NullPointerException
 * naming the first id it cannot find.
 */
package com.lanvevio.baseui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lanvevio.baseui.R;

public final class PanelStyleInfoInputBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText editText;

  @NonNull
  public final ImageView imgArrow;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView viewNoNull;

  private PanelStyleInfoInputBinding(@NonNull LinearLayout rootView, @NonNull EditText editText,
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
  public static PanelStyleInfoInputBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PanelStyleInfoInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.panel_style_info_input, parent, false);
    // attachToParent set to true needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PanelStyleInfoInputBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.editText;
      // findViewById checks the root and then its descendants and returns the first match. A view
      // with this id that is not an EditText fails with ClassCastException on this assignment.
      EditText editText = rootView.findViewById(id);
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

      return new PanelStyleInfoInputBinding((LinearLayout) rootView, editText, imgArrow, tvTitle,
          viewNoNull);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
