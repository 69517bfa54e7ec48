/*
 * Binds layout_dialog_1button_title, a LinearLayout root with three TextViews: confirm, tvContent
 * and tvTitle. bind fetches them in that order and throws on the first missing one, naming it.
 * Both inflate overloads end in bind, so a layout lacking any of these views cannot produce an
 * instance.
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

public final class LayoutDialog1buttonTitleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView confirm;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvTitle;

  private LayoutDialog1buttonTitleBinding(@NonNull LinearLayout rootView,
      @NonNull TextView confirm, @NonNull TextView tvContent, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.confirm = confirm;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDialog1buttonTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDialog1buttonTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params; the view is attached afterwards when asked, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_dialog_1button_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDialog1buttonTitleBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out of the block with the missing view's id.
    int id;
    missingId: {
      id = R.id.confirm;
      TextView confirm = rootView.findViewById(id);
      if (confirm == null) {
        break missingId;
      }

      // Example: a root with confirm and tvTitle but no tvContent stops here, and tvTitle is never
      // looked up.
      id = R.id.tvContent;
      TextView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast to LinearLayout; a different root class throws ClassCastException.
      return new LayoutDialog1buttonTitleBinding((LinearLayout) rootView, confirm, tvContent,
          tvTitle);
    }
    // The NullPointerException carries the resource name of the id left in id, such as
    // package:id/tvContent in the example.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
