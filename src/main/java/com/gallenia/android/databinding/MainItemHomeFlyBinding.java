/*
 * Binds the main_item_home_fly layout, whose root LinearLayout is also its only exposed view, so
 * bind performs no child lookups and cannot report a missing id.
 */
package com.gallenia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.gallenia.android.R;

public final class MainItemHomeFlyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout mainHomeFlyView;

  private MainItemHomeFlyBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout mainHomeFlyView) {
    this.rootView = rootView;
    this.mainHomeFlyView = mainHomeFlyView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainItemHomeFlyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainItemHomeFlyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The result is the layout root even when a parent is given, because attaching is done
    // separately on the next lines.
    View root = inflater.inflate(R.layout.main_item_home_fly, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainItemHomeFlyBinding bind(@NonNull View rootView) {
    // With no children to look up, a null root is the only case this method reports as a
    // NullPointerException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // mainHomeFlyView and rootView are the same object, so the field and getRoot return the same
    // LinearLayout. A root of any other class throws ClassCastException here.
    LinearLayout mainHomeFlyView = (LinearLayout) rootView;

    return new MainItemHomeFlyBinding((LinearLayout) rootView, mainHomeFlyView);
  }
}
