/*
 * Binds a RelativeLayout-rooted layout holding a cart image and a number text view. inflate
 * delegates to bind, which looks up each child by id in order and fails with the resource name of
 * the first one it cannot find. The root itself is only cast.
 */
package com.lanvevio.baseui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lanvevio.baseui.R;

@SuppressWarnings("all")
public final class ActionbarIncludeCartNumberBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView imgCart;

    @NonNull
    public final TextView tvDotNumber;

    private ActionbarIncludeCartNumberBinding(@NonNull RelativeLayout rootView,
                                              @NonNull ImageView imgCart, @NonNull TextView tvDotNumber) {
        this.rootView = rootView;
        this.imgCart = imgCart;
        this.tvDotNumber = tvDotNumber;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActionbarIncludeCartNumberBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActionbarIncludeCartNumberBinding inflate(@NonNull LayoutInflater inflater,
                                                            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.actionbar_include_cart_number, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActionbarIncludeCartNumberBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // The labeled block lets each failed lookup jump to the error path. id keeps the last id
        // tried, so after a break it names exactly the missing view. Example: if img_cart is found
        // but tvDotNumber is not, id is R.id.tvDotNumber when the exception is built.
        missingId: {
            id = R.id.img_cart;
            // findViewById searches the root and its descendants, and the generic return is cast
            // to ImageView at assignment.
            ImageView imgCart = rootView.findViewById(id);
            if (imgCart == null) {
                break missingId;
            }

            id = R.id.tvDotNumber;
            TextView tvDotNumber = rootView.findViewById(id);
            if (tvDotNumber == null) {
                break missingId;
            }

            return new ActionbarIncludeCartNumberBinding((RelativeLayout) rootView, imgCart,
                    tvDotNumber);
        }
        // getResourceName gives the full package:type/entry name, so the message identifies the
        // view by name rather than by number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
