/*
 * Binds the layout_refresh_recyclerview layout, whose root is a MySmartRefreshLayout holding a
 * RecyclerView. inflate produces the root and passes it to bind. bind needs only one lookup, for
 * the RecyclerView, and exposes the root twice: through getRoot and as refreshLayout.
 */
package com.lanvevio.baseui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lanvevio.base.lib.widget.MySmartRefreshLayout;
import com.lanvevio.baseui.R;

public final class LayoutRefreshRecyclerviewBinding implements ViewBinding {
  @NonNull
  private final MySmartRefreshLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final MySmartRefreshLayout refreshLayout;

  private LayoutRefreshRecyclerviewBinding(@NonNull MySmartRefreshLayout rootView,
      @NonNull RecyclerView recyclerView, @NonNull MySmartRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public MySmartRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRefreshRecyclerviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRefreshRecyclerviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, supplies layout params to the inflated root; attaching is left to
    // the addView step below, which requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_refresh_recyclerview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRefreshRecyclerviewBinding bind(@NonNull View rootView) {
    int id;
    // Only the recyclerView lookup can fail here, so a thrown exception always names the
    // recyclerView id.
    missingId: {
      id = R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      // The root view itself is the refresh layout.
      MySmartRefreshLayout refreshLayout = (MySmartRefreshLayout) rootView;

      // rootView and refreshLayout are the same object, so changes made through either field reach
      // the single refresh layout; a root of any other type fails the cast.
      return new LayoutRefreshRecyclerviewBinding((MySmartRefreshLayout) rootView, recyclerView,
          refreshLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
