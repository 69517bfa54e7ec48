/*
 * Binds layer_no_data, a RelativeLayout root holding an icon ImageView, a content TextView and a
 * Button. inflate builds the layout and hands it to bind. bind checks button, content and icon in
 * that order and throws on the first one it cannot find. The instance holds references and nothing
 * else.
 */
package com.lanvevio.baseui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lanvevio.baseui.R;

public final class LayerNoDataBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button button;

  @NonNull
  public final TextView content;

  @NonNull
  public final ImageView icon;

  /**
   * Private; bind is the only caller and passes views it has checked for null.
   */
  private LayerNoDataBinding(@NonNull RelativeLayout rootView, @NonNull Button button,
      @NonNull TextView content, @NonNull ImageView icon) {
    this.rootView = rootView;
    this.button = button;
    this.content = content;
    this.icon = icon;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayerNoDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayerNoDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layer_no_data, parent, false);
    // attachToParent true adds the view after inflation and relies on parent being non-null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayerNoDataBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out of the block with the missing view's id.
    int id;
    missingId: {
      // Example: if content is missing, button is found, the second lookup returns null, and icon
      // is never looked up, so the error names content.
      id = R.id.button;
      Button button = rootView.findViewById(id);
      if (button == null) {
        break missingId;
      }

      id = R.id.content;
      TextView content = rootView.findViewById(id);
      if (content == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      return new LayerNoDataBinding((RelativeLayout) rootView, button, content, icon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
