/*
 * View binding for the loading_layer layout. inflate builds the tree and bind finds the progress
 * wheel, text and inner LinearLayout by id. The RelativeLayout root doubles as loadingRoot.
 */
package com.lanvevio.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lanvevio.base.R;
import com.lanvevio.base.view.ProgressWheel;

public final class LoadingLayerBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final RelativeLayout loadingRoot;

    @NonNull
    public final ProgressWheel progress;

    @NonNull
    public final TextView text;

    @NonNull
    public final LinearLayout view;

    private LoadingLayerBinding(@NonNull RelativeLayout rootView,
            @NonNull RelativeLayout loadingRoot, @NonNull ProgressWheel progress,
            @NonNull TextView text, @NonNull LinearLayout view) {
        this.rootView = rootView;
        this.loadingRoot = loadingRoot;
        this.progress = progress;
        this.text = text;
        this.view = view;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LoadingLayerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LoadingLayerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates detached and then adds the view itself. When attachToParent is true, parent
        // must not be null.
        View root = inflater.inflate(R.layout.loading_layer, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LoadingLayerBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The cast comes before any lookup, so a root that is not a RelativeLayout throws
            // ClassCastException before any missing id is checked.
            RelativeLayout loadingRoot = (RelativeLayout) rootView;

            // Lookups run in the order progress, text, view. id is updated before each one, so the
            // error reports the first child not found.
            id = R.id.progress;
            ProgressWheel progress = rootView.findViewById(id);
            if (progress == null) {
                break missingId;
            }

            id = R.id.text;
            TextView text = rootView.findViewById(id);
            if (text == null) {
                break missingId;
            }

            id = R.id.view;
            LinearLayout view = rootView.findViewById(id);
            if (view == null) {
                break missingId;
            }

            return new LoadingLayerBinding((RelativeLayout) rootView, loadingRoot, progress, text,
                    view);
        }
        // getResourceName turns the missing id into its full resource name for the exception
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
