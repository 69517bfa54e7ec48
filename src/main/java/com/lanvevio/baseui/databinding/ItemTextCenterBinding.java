/*
 * Wraps the item_text_center layout, whose LinearLayout root must contain a TextView with id
 * tv_call, exposed as tvCall. A caller inflates through either inflate overload or passes a root
 * it already has to bind.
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

public final class ItemTextCenterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvCall;

  private ItemTextCenterBinding(@NonNull LinearLayout rootView, @NonNull TextView tvCall) {
    this.rootView = rootView;
    this.tvCall = tvCall;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTextCenterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTextCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false and adding the view afterwards keeps the returned root the
    // inflated view itself; inflating with attach true would return the parent instead.
    View root = inflater.inflate(R.layout.item_text_center, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTextCenterBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out of the block with the missing view's id.
    int id;
    missingId: {
      // Only one lookup happens, so a missing tv_call is the only way to reach the throw below.
      id = R.id.tv_call;
      TextView tvCall = rootView.findViewById(id);
      if (tvCall == null) {
        break missingId;
      }

      return new ItemTextCenterBinding((LinearLayout) rootView, tvCall);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
