/*
 * Binds float_window_time, whose root is a CardView holding imgClose and five TextViews: tvH, tvM,
 * tvMS, tvS and tvTitle. bind resolves them by id in that order. It either returns a fully
 * populated binding or throws with the resource name of the first missing view.
 */
package com.gallenia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.gallenia.android.R;

public final class FloatWindowTimeBinding implements ViewBinding {
  /**
   * getRoot returns this CardView, so callers that need the card's own methods get them without a
   * cast.
   */
  private final CardView rootView;

  public final ImageView imgClose;

  public final TextView tvH;

  public final TextView tvM;

  public final TextView tvMS;

  public final TextView tvS;

  public final TextView tvTitle;

  private FloatWindowTimeBinding(CardView rootView, ImageView imgClose, TextView tvH, TextView tvM,
      TextView tvMS, TextView tvS, TextView tvTitle) {
    this.rootView = rootView;
    this.imgClose = imgClose;
    this.tvH = tvH;
    this.tvM = tvM;
    this.tvMS = tvMS;
    this.tvS = tvS;
    this.tvTitle = tvTitle;
  }

  @Override
  public CardView getRoot() {
    return rootView;
  }

  public static FloatWindowTimeBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing false to inflate keeps the CardView as the returned view. When attachToParent is true
   * it is then added to parent, which must not be null.
   */
  public static FloatWindowTimeBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.float_window_time, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FloatWindowTimeBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.imgClose;
      ImageView imgClose = rootView.findViewById(id);
      if (imgClose == null) {
        break missingId;
      }

      id = R.id.tvH;
      TextView tvH = rootView.findViewById(id);
      if (tvH == null) {
        break missingId;
      }

      id = R.id.tvM;
      TextView tvM = rootView.findViewById(id);
      if (tvM == null) {
        break missingId;
      }

      id = R.id.tvMS;
      TextView tvMS = rootView.findViewById(id);
      if (tvMS == null) {
        break missingId;
      }

      id = R.id.tvS;
      TextView tvS = rootView.findViewById(id);
      if (tvS == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reaching here means all six lookups returned non-null, so every public field is set.
      return new FloatWindowTimeBinding((CardView) rootView, imgClose, tvH, tvM, tvMS, tvS,
          tvTitle);
    }
    // If only tvMS is missing, the lookups for imgClose, tvH and tvM succeed, id is R.id.tvMS at
    // the break, and tvS and tvTitle are skipped.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
