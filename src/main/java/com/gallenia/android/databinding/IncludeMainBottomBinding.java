/*
 * Binds include_main_bottom, a LinearLayout root with four TextViews. bind takes the root itself
 * as llBottom, then looks up tvTab1 to tvTab4 in order and throws with the resource name of the
 * first one missing. ActivityMainBinding calls this bind on its included view.
 */
package com.gallenia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.gallenia.android.R;

public final class IncludeMainBottomBinding implements ViewBinding {
  private final LinearLayout rootView;

  /**
   * Same object as rootView; it is not looked up by id, so it is always present once the cast
   * succeeds.
   */
  public final LinearLayout llBottom;

  public final TextView tvTab1;

  public final TextView tvTab2;

  public final TextView tvTab3;

  public final TextView tvTab4;

  private IncludeMainBottomBinding(LinearLayout rootView, LinearLayout llBottom, TextView tvTab1,
      TextView tvTab2, TextView tvTab3, TextView tvTab4) {
    this.rootView = rootView;
    this.llBottom = llBottom;
    this.tvTab1 = tvTab1;
    this.tvTab2 = tvTab2;
    this.tvTab3 = tvTab3;
    this.tvTab4 = tvTab4;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static IncludeMainBottomBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static IncludeMainBottomBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.include_main_bottom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static IncludeMainBottomBinding bind(View rootView) {
    int id;
    missingId: {
      // The root stands in for llBottom, so a root that is not a LinearLayout fails with a
      // ClassCastException here, before any id lookup.
      LinearLayout llBottom = (LinearLayout) rootView;

      id = R.id.tvTab1;
      TextView tvTab1 = rootView.findViewById(id);
      if (tvTab1 == null) {
        break missingId;
      }

      id = R.id.tvTab2;
      TextView tvTab2 = rootView.findViewById(id);
      if (tvTab2 == null) {
        break missingId;
      }

      id = R.id.tvTab3;
      TextView tvTab3 = rootView.findViewById(id);
      if (tvTab3 == null) {
        break missingId;
      }

      id = R.id.tvTab4;
      TextView tvTab4 = rootView.findViewById(id);
      if (tvTab4 == null) {
        break missingId;
      }

      return new IncludeMainBottomBinding((LinearLayout) rootView, llBottom, tvTab1, tvTab2,
          tvTab3, tvTab4);
    }
    // When a TextView is missing, id holds its id, for instance R.id.tvTab3 when the first two
    // were found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
