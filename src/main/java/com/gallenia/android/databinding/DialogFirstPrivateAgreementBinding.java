/*
 * Binds dialog_first_private_agreement: a LinearLayout root with four TextViews, among them cancel
 * and ok. Inflation goes through bind, which fetches the four by id in declaration order. It
 * throws a NullPointerException naming the first one the layout lacks.
 */
package com.gallenia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.gallenia.android.R;

public final class DialogFirstPrivateAgreementBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final TextView cancel;

  public final TextView ok;

  public final TextView tvPrivateAgreement;

  public final TextView tvUserAgreement;

  private DialogFirstPrivateAgreementBinding(LinearLayout rootView, TextView cancel, TextView ok,
      TextView tvPrivateAgreement, TextView tvUserAgreement) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.ok = ok;
    this.tvPrivateAgreement = tvPrivateAgreement;
    this.tvUserAgreement = tvUserAgreement;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static DialogFirstPrivateAgreementBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent is passed to the inflater only for layout params. The view is added to it by hand only
   * when attachToParent is true, which then needs parent to be non-null.
   */
  public static DialogFirstPrivateAgreementBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_first_private_agreement, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * A null rootView throws at the first findViewById call, before any id is checked.
   */
  public static DialogFirstPrivateAgreementBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.cancel;
      TextView cancel = rootView.findViewById(id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.ok;
      TextView ok = rootView.findViewById(id);
      if (ok == null) {
        break missingId;
      }

      id = R.id.tvPrivateAgreement;
      TextView tvPrivateAgreement = rootView.findViewById(id);
      if (tvPrivateAgreement == null) {
        break missingId;
      }

      id = R.id.tvUserAgreement;
      TextView tvUserAgreement = rootView.findViewById(id);
      if (tvUserAgreement == null) {
        break missingId;
      }

      return new DialogFirstPrivateAgreementBinding((LinearLayout) rootView, cancel, ok,
          tvPrivateAgreement, tvUserAgreement);
    }
    // The message comes from getResourceName, so it carries the resource's full name rather than
    // the raw integer id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
