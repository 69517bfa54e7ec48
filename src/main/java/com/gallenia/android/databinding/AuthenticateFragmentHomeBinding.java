/*
 * Gives typed access to the seven child views of authenticate_fragment_home under a LinearLayout
 * root. Both inflate overloads funnel into bind, which resolves each view by id in field order and
 * builds the binding only when every lookup succeeds. A missing view stops the lookups at once and
 * raises a NullPointerException that names it.
 */
package com.gallenia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.gallenia.android.R;

public final class AuthenticateFragmentHomeBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final RelativeLayout actionbarLayout;

  public final CardView cardView;

  public final RecyclerView recyclerView;

  public final TextView tvAuthenticate;

  public final TextView tvKeyAuthenticate;

  public final TextView tvMyAuthenticate;

  public final TextView tvPrice;

  private AuthenticateFragmentHomeBinding(LinearLayout rootView, RelativeLayout actionbarLayout,
      CardView cardView, RecyclerView recyclerView, TextView tvAuthenticate,
      TextView tvKeyAuthenticate, TextView tvMyAuthenticate, TextView tvPrice) {
    this.rootView = rootView;
    this.actionbarLayout = actionbarLayout;
    this.cardView = cardView;
    this.recyclerView = recyclerView;
    this.tvAuthenticate = tvAuthenticate;
    this.tvKeyAuthenticate = tvKeyAuthenticate;
    this.tvMyAuthenticate = tvMyAuthenticate;
    this.tvPrice = tvPrice;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static AuthenticateFragmentHomeBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater always gets attachToRoot false, so the returned root is the inflated layout
   * itself rather than the parent. Attaching is then done by hand, which needs a non-null parent.
   */
  public static AuthenticateFragmentHomeBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.authenticate_fragment_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static AuthenticateFragmentHomeBinding bind(View rootView) {
    // id always holds the id of the lookup in progress, so after a break it names exactly the view
    // that was absent.
    int id;
    missingId: {
      id = R.id.actionbarLayout;
      RelativeLayout actionbarLayout = rootView.findViewById(id);
      if (actionbarLayout == null) {
        break missingId;
      }

      id = R.id.cardView;
      CardView cardView = rootView.findViewById(id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tvAuthenticate;
      TextView tvAuthenticate = rootView.findViewById(id);
      if (tvAuthenticate == null) {
        break missingId;
      }

      id = R.id.tvKeyAuthenticate;
      TextView tvKeyAuthenticate = rootView.findViewById(id);
      if (tvKeyAuthenticate == null) {
        break missingId;
      }

      id = R.id.tvMyAuthenticate;
      TextView tvMyAuthenticate = rootView.findViewById(id);
      if (tvMyAuthenticate == null) {
        break missingId;
      }

      id = R.id.tvPrice;
      TextView tvPrice = rootView.findViewById(id);
      if (tvPrice == null) {
        break missingId;
      }

      return new AuthenticateFragmentHomeBinding((LinearLayout) rootView, actionbarLayout, cardView,
          recyclerView, tvAuthenticate, tvKeyAuthenticate, tvMyAuthenticate, tvPrice);
    }
    // For example, if tvKeyAuthenticate is absent, the block breaks with id set to
    // R.id.tvKeyAuthenticate and getResourceName gives a name of the form
    // package:id/tvKeyAuthenticate, which ends the exception message. The later tvMyAuthenticate
    // and tvPrice are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
