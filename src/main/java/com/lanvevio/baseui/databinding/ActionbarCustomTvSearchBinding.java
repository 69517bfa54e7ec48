/*
 * Binds a layout whose root view is a single TextView. Both inflate overloads end in bind, which
 * casts the root once per field, so tvSearch and the value returned by getRoot are the same view.
 */
package com.lanvevio.baseui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lanvevio.baseui.R;

@SuppressWarnings("all")
public final class ActionbarCustomTvSearchBinding implements ViewBinding {
    @NonNull
    private final TextView rootView;

    @NonNull
    public final TextView tvSearch;

    private ActionbarCustomTvSearchBinding(@NonNull TextView rootView, @NonNull TextView tvSearch) {
        this.rootView = rootView;
        this.tvSearch = tvSearch;
    }

    @Override
    @NonNull
    public TextView getRoot() {
        return rootView;
    }

    @NonNull
    public static ActionbarCustomTvSearchBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent, the root's XML layout parameters are not applied.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActionbarCustomTvSearchBinding inflate(@NonNull LayoutInflater inflater,
                                                         @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches. With attachToParent true, the root is added to parent here,
        // which throws if parent is null.
        View root = inflater.inflate(R.layout.actionbar_custom_tv_search, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActionbarCustomTvSearchBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Throws ClassCastException if the layout root is not a TextView.
        TextView tvSearch = (TextView) rootView;

        return new ActionbarCustomTvSearchBinding((TextView) rootView, tvSearch);
    }
}
