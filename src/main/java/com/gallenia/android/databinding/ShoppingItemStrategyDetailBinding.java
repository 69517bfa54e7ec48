/*
 * Binds one detail entry, a title and a content TextView under a LinearLayout root. Both inflate
 * overloads go through bind, which finds tvContent first and then tvTitle and throws for the first
 * one absent. The private constructor is reached only once both views are present.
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
 * Binding for R.layout.shopping_item_strategy_detail, one detail entry: title and content.
 */
public final class ShoppingItemStrategyDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvTitle;
  /**
   * Parameter order follows bind's lookup order, content before title.
   */
  private ShoppingItemStrategyDetailBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvContent, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShoppingItemStrategyDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates a detached entry with no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShoppingItemStrategyDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so bind receives the layout root itself.
    View root = inflater.inflate(R.layout.shopping_item_strategy_detail, parent, false);
    // A null parent together with true makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShoppingItemStrategyDetailBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id for the error below.
    int id;
    missingId: {
      // If both views are absent, the exception names tvContent, since it is looked up first.
      id = R.id.tvContent;
      TextView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; the lookups above succeed for any root type.
      return new ShoppingItemStrategyDetailBinding((LinearLayout) rootView, tvContent, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
