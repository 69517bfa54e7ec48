/*
 * Binds the main_item_home_number layout: a FrameLayout root, also exposed as mainHomeCartView,
 * and one required TextView, cartNumber. The inflate overloads build the tree and then call bind.
 * bind looks up only that TextView, and if it is absent the NullPointerException names
 * cart_number.
 */
package com.gallenia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.gallenia.android.R;

public final class MainItemHomeNumberBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView cartNumber;

  /**
   * Holds the root FrameLayout itself, the same object getRoot returns.
   */
  @NonNull
  public final FrameLayout mainHomeCartView;

  private MainItemHomeNumberBinding(@NonNull FrameLayout rootView, @NonNull TextView cartNumber,
      @NonNull FrameLayout mainHomeCartView) {
    this.rootView = rootView;
    this.cartNumber = cartNumber;
    this.mainHomeCartView = mainHomeCartView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainItemHomeNumberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainItemHomeNumberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind gets the layout root; a parent, when passed, only supplies
    // layout params until addView below.
    View root = inflater.inflate(R.layout.main_item_home_number, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainItemHomeNumberBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id for the error below.
    int id;
    missingId: {
      // The resource id cart_number fills the field cartNumber. It is the only lookup, so it is
      // the only id a failure here can name.
      id = R.id.cart_number;
      TextView cartNumber = rootView.findViewById(id);
      if (cartNumber == null) {
        break missingId;
      }

      // Taken from the root rather than looked up, so it cannot be missing. A root that is not a
      // FrameLayout throws ClassCastException here, before the binding is built.
      FrameLayout mainHomeCartView = (FrameLayout) rootView;

      return new MainItemHomeNumberBinding((FrameLayout) rootView, cartNumber, mainHomeCartView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
