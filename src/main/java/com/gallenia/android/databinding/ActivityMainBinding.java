/*
 * Holds typed references to the views of activity_main: a LinearLayout root, a FrameLayout and a
 * nested IncludeMainBottomBinding for the included bottom view. Both inflate overloads end in
 * bind, which looks up each child by id and throws with the name of the first one that is absent.
 */
package com.gallenia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.gallenia.android.R;

public final class ActivityMainBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final FrameLayout fragment;

  public final IncludeMainBottomBinding include1;

  private ActivityMainBinding(LinearLayout rootView, FrameLayout fragment,
      IncludeMainBottomBinding include1) {
    this.rootView = rootView;
    this.fragment = fragment;
    this.include1 = include1;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ActivityMainBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching, so the parent only supplies layout params. When attachToParent is
   * true, the parent must be non-null and receives the root through addView.
   */
  public static ActivityMainBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityMainBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.fragment;
      FrameLayout fragment = rootView.findViewById(id);
      if (fragment == null) {
        break missingId;
      }

      id = R.id.include1;
      View include1 = rootView.findViewById(id);
      if (include1 == null) {
        break missingId;
      }
      // The nested bind checks the included view's own children, so a missing child there throws
      // from that call with its own id.
      IncludeMainBottomBinding binding_include1 = IncludeMainBottomBinding.bind(include1);

      return new ActivityMainBinding((LinearLayout) rootView, fragment, binding_include1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
