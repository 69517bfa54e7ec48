/*
 * Wraps one inflated dialog layout and exposes its views as final fields, so callers look each
 * view up once instead of calling findViewById themselves. Both inflate overloads end in bind,
 * which looks the views up in a fixed order and builds the binding through the private
 * constructor. bind can also be called directly on a view tree inflated elsewhere, as long as it
 * came from the same layout.
 */
package com.gallenia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.gallenia.android.R;

/**
 * Binding for R.layout.shopping_dialog_notice_choose: a status-bar spacer and the alarm, calendar,
 * booking and cancel rows. All five views are required.
 */
public final class ShoppingDialogNoticeChooseBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View ivStatusBar;

  @NonNull
  public final TextView tv2;

  @NonNull
  public final TextView tv3;

  @NonNull
  public final TextView tv4;

  @NonNull
  public final TextView tvCancel;
  /**
   * Private so that bind is the only way in, and a binding never exists with a view missing.
   */
  private ShoppingDialogNoticeChooseBinding(@NonNull LinearLayout rootView,
      @NonNull View ivStatusBar, @NonNull TextView tv2, @NonNull TextView tv3,
      @NonNull TextView tv4, @NonNull TextView tvCancel) {
    this.rootView = rootView;
    this.ivStatusBar = ivStatusBar;
    this.tv2 = tv2;
    this.tv3 = tv3;
    this.tv4 = tv4;
    this.tvCancel = tvCancel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShoppingDialogNoticeChooseBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the XML root's layout_ attributes have nothing to build layout params
    // against, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShoppingDialogNoticeChooseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so bind receives the layout root itself.
    View root = inflater.inflate(R.layout.shopping_dialog_notice_choose, parent, false);
    // attachToParent needs a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShoppingDialogNoticeChooseBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id for the error below.
    int id;
    missingId: {
      // findViewById searches the root and its descendants depth-first and returns the first match
      // if an id repeats.
      id = R.id.ivStatusBar;
      View ivStatusBar = rootView.findViewById(id);
      if (ivStatusBar == null) {
        break missingId;
      }

      id = R.id.tv2;
      TextView tv2 = rootView.findViewById(id);
      if (tv2 == null) {
        break missingId;
      }

      id = R.id.tv3;
      TextView tv3 = rootView.findViewById(id);
      if (tv3 == null) {
        break missingId;
      }

      id = R.id.tv4;
      TextView tv4 = rootView.findViewById(id);
      if (tv4 == null) {
        break missingId;
      }

      id = R.id.tvCancel;
      TextView tvCancel = rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      // The cast needs a LinearLayout root; any other root type throws ClassCastException here
      // even with all five views present.
      return new ShoppingDialogNoticeChooseBinding((LinearLayout) rootView, ivStatusBar, tv2, tv3,
          tv4, tvCancel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
