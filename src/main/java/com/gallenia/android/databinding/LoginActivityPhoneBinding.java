/*
 * Wraps the views of the login_activity_phone layout in one object, so callers reach its fourteen
 * child views through typed final fields instead of looking each one up again. Either inflate
 * overload builds the view tree and passes its root to bind. bind looks up every required child by
 * id in a fixed order and hands them all to the private constructor. A binding is returned only
 * when every lookup succeeds; the first id that finds no view ends the search and is named in a
 * NullPointerException. The root must be a NestedScrollView, and getRoot returns it with that
 * type.
 */
package com.gallenia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.lanvevio.base.lib.widget.ActionBarLayout;
import com.lanvevio.base.lib.widget.AutoLinkStyleTextView;
import com.gallenia.android.R;

public final class LoginActivityPhoneBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot, which returns it as a NestedScrollView rather
   * than the plain View that the ViewBinding interface declares.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final ActionBarLayout actionbarLayout;

  @NonNull
  public final AutoLinkStyleTextView autoLinkStyleTextView;

  @NonNull
  public final EditText editCode;

  @NonNull
  public final EditText editPhone;

  @NonNull
  public final ImageView imgCheck;

  @NonNull
  public final ImageView imgClear1;

  @NonNull
  public final ImageView imgClear2;

  /**
   * Typed as plain View, so any view class under this id is accepted by bind.
   */
  @NonNull
  public final View ivGuid;

  @NonNull
  public final RelativeLayout rlCode;

  /**
   * Typed LinearLayout despite its name, so the view under this id must be a LinearLayout or
   * subclass. Otherwise assigning the findViewById result in bind throws a ClassCastException.
   */
  @NonNull
  public final LinearLayout rlPhone;

  @NonNull
  public final TextView tvSendCode;

  @NonNull
  public final TextView tvSubTitle;

  @NonNull
  public final TextView tvSubmit;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so instances come only from bind, which passes a value for every argument only after
   * checking each one against null.
   */
  private LoginActivityPhoneBinding(@NonNull NestedScrollView rootView,
      @NonNull ActionBarLayout actionbarLayout,
      @NonNull AutoLinkStyleTextView autoLinkStyleTextView, @NonNull EditText editCode,
      @NonNull EditText editPhone, @NonNull ImageView imgCheck, @NonNull ImageView imgClear1,
      @NonNull ImageView imgClear2, @NonNull View ivGuid, @NonNull RelativeLayout rlCode,
      @NonNull LinearLayout rlPhone, @NonNull TextView tvSendCode, @NonNull TextView tvSubTitle,
      @NonNull TextView tvSubmit, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.actionbarLayout = actionbarLayout;
    this.autoLinkStyleTextView = autoLinkStyleTextView;
    this.editCode = editCode;
    this.editPhone = editPhone;
    this.imgCheck = imgCheck;
    this.imgClear1 = imgClear1;
    this.imgClear2 = imgClear2;
    this.ivGuid = ivGuid;
    this.rlCode = rlCode;
    this.rlPhone = rlPhone;
    this.tvSendCode = tvSendCode;
    this.tvSubTitle = tvSubTitle;
    this.tvSubmit = tvSubmit;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginActivityPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attaching, the root gets no layout params from a parent and is
    // returned unattached. The caller adds it, for example by setting getRoot as the content view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginActivityPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, so inflate returns the layout's own root rather
    // than the parent. The parent, if given, only supplies layout params here.
    View root = inflater.inflate(R.layout.login_activity_phone, parent, false);
    // Attaching is done here, after inflation, so bind below always receives the layout root and
    // not the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginActivityPhoneBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id for the error below.
    int id;
    // Each step sets id before its lookup, so after a break id still holds the id that failed. For
    // example, if editPhone is absent, actionbarLayout, autoLinkStyleTextView and editCode are
    // found, id is R.id.editPhone, and the message names that resource.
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

      id = R.id.editCode;
      EditText editCode = rootView.findViewById(id);
      if (editCode == null) {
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

      id = R.id.imgClear1;
      ImageView imgClear1 = rootView.findViewById(id);
      if (imgClear1 == null) {
        break missingId;
      }

      id = R.id.imgClear2;
      ImageView imgClear2 = rootView.findViewById(id);
      if (imgClear2 == null) {
        break missingId;
      }

      id = R.id.ivGuid;
      View ivGuid = rootView.findViewById(id);
      if (ivGuid == null) {
        break missingId;
      }

      id = R.id.rlCode;
      RelativeLayout rlCode = rootView.findViewById(id);
      if (rlCode == null) {
        break missingId;
      }

      id = R.id.rlPhone;
      LinearLayout rlPhone = rootView.findViewById(id);
      if (rlPhone == null) {
        break missingId;
      }

      id = R.id.tvSendCode;
      TextView tvSendCode = rootView.findViewById(id);
      if (tvSendCode == null) {
        break missingId;
      }

      id = R.id.tvSubTitle;
      TextView tvSubTitle = rootView.findViewById(id);
      if (tvSubTitle == null) {
        break missingId;
      }

      id = R.id.tvSubmit;
      TextView tvSubmit = rootView.findViewById(id);
      if (tvSubmit == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups returned non-null. The cast makes NestedScrollView
      // the required root type; any other root throws ClassCastException instead of the
      // missing-view error.
      return new LoginActivityPhoneBinding((NestedScrollView) rootView, actionbarLayout,
          autoLinkStyleTextView, editCode, editPhone, imgCheck, imgClear1, imgClear2, ivGuid,
          rlCode, rlPhone, tvSendCode, tvSubTitle, tvSubmit, tvTitle);
    }
    // Turns the numeric id into its resource name, in package:type/entry form, so the message says
    // which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
