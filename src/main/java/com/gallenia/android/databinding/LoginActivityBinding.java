/*
 * Gives typed access to the views of login_activity, including a phone EditText and two custom
 * widgets. inflate always routes to bind, which resolves six children by id in declaration order
 * and throws a NullPointerException naming the first missing one. The custom widget types must
 * match the classes the layout declares for those ids, because findViewById's generic result is
 * cast to the declared type on assignment.
 */
package com.gallenia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.lanvevio.base.lib.widget.ActionBarLayout;
import com.lanvevio.base.lib.widget.AutoLinkStyleTextView;
import com.gallenia.android.R;

/**
 * Binds login_activity: a LinearLayout root, the ActionBarLayout and AutoLinkStyleTextView widgets
 * from com.lanvevio.base.lib.widget, and the phone input and action views.
 */
public final class LoginActivityBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final ActionBarLayout actionbarLayout;

  public final AutoLinkStyleTextView autoLinkStyleTextView;

  public final EditText editPhone;

  public final ImageView imgCheck;

  public final TextView tvOtherLogin;

  public final TextView tvSubmit;

  private LoginActivityBinding(LinearLayout rootView, ActionBarLayout actionbarLayout,
      AutoLinkStyleTextView autoLinkStyleTextView, EditText editPhone, ImageView imgCheck,
      TextView tvOtherLogin, TextView tvSubmit) {
    this.rootView = rootView;
    this.actionbarLayout = actionbarLayout;
    this.autoLinkStyleTextView = autoLinkStyleTextView;
    this.editPhone = editPhone;
    this.imgCheck = imgCheck;
    this.tvOtherLogin = tvOtherLogin;
    this.tvSubmit = tvSubmit;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static LoginActivityBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is told not to attach, so the root stays the returned view. Adding it to parent
   * happens afterwards only when attachToParent is true, and then parent must be non-null.
   */
  public static LoginActivityBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.login_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static LoginActivityBinding bind(View rootView) {
    // Set before each lookup so the shared error path after the block knows which id failed.
    int id;
    missingId: {
      id = R.id.actionbarLayout;
      ActionBarLayout actionbarLayout = rootView.findViewById(id);
      if (actionbarLayout == null) {
        break missingId;
      }

      id = R.id.autoLinkStyleTextView;
      AutoLinkStyleTextView autoLinkStyleTextView = rootView.findViewById(id);
      if (autoLinkStyleTextView == null) {
        break missingId;
      }

      id = R.id.editPhone;
      EditText editPhone = rootView.findViewById(id);
      if (editPhone == null) {
        break missingId;
      }

      id = R.id.imgCheck;
      ImageView imgCheck = rootView.findViewById(id);
      if (imgCheck == null) {
        break missingId;
      }

      id = R.id.tvOtherLogin;
      TextView tvOtherLogin = rootView.findViewById(id);
      if (tvOtherLogin == null) {
        break missingId;
      }

      id = R.id.tvSubmit;
      TextView tvSubmit = rootView.findViewById(id);
      if (tvSubmit == null) {
        break missingId;
      }

      // Only reached when all six lookups found a view; the root is cast to LinearLayout, the type
      // getRoot returns.
      return new LoginActivityBinding((LinearLayout) rootView, actionbarLayout, autoLinkStyleTextView, editPhone, imgCheck, tvOtherLogin, tvSubmit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // For example, a layout without editPhone gets as far as actionbarLayout and
    // autoLinkStyleTextView, then breaks with id set to R.id.editPhone, and the message ends with
    // its resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
