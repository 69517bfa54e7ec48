/*
 * View binding for the lib_custom_toast layout. inflate builds the tree and bind finds the toast
 * text by id. The RelativeLayout root serves as both rootView and toastDialogroot.
 */
package com.lanvevio.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lanvevio.base.R;

public final class LibCustomToastBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TextView customToastText;

    @NonNull
    public final RelativeLayout toastDialogroot;

    private LibCustomToastBinding(@NonNull RelativeLayout rootView,
            @NonNull TextView customToastText, @NonNull RelativeLayout toastDialogroot) {
        this.rootView = rootView;
        this.customToastText = customToastText;
        this.toastDialogroot = toastDialogroot;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LibCustomToastBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LibCustomToastBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates detached so the layout params come from parent. When attachToParent is true,
        // parent must be non-null.
        View root = inflater.inflate(R.layout.lib_custom_toast, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LibCustomToastBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // This is the one required child. A missing text view ends in the exception below,
            // naming custom_toast_text.
            id = R.id.custom_toast_text;
            TextView customToastText = rootView.findViewById(id);
            if (customToastText == null) {
                break missingId;
            }

            // No lookup is done: the root itself is the dialog root, so both fields refer to one
            // view.
            RelativeLayout toastDialogroot = (RelativeLayout) rootView;

            return new LibCustomToastBinding((RelativeLayout) rootView, customToastText,
                    toastDialogroot);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
