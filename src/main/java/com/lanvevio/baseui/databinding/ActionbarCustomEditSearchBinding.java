/*
 * Binds a layout whose root view is itself an EditText, so no child lookup is needed. inflate
 * builds the view, optionally attaches it, and passes it to bind. bind casts the root and stores
 * that same object in both rootView and editSearch.
 */
package com.lanvevio.baseui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lanvevio.baseui.R;

@SuppressWarnings("all")
public final class ActionbarCustomEditSearchBinding implements ViewBinding {
    @NonNull
    private final EditText rootView;

    @NonNull
    public final EditText editSearch;

    private ActionbarCustomEditSearchBinding(@NonNull EditText rootView,
                                             @NonNull EditText editSearch) {
        this.rootView = rootView;
        this.editSearch = editSearch;
    }

    @Override
    @NonNull
    public EditText getRoot() {
        return rootView;
    }

    @NonNull
    public static ActionbarCustomEditSearchBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActionbarCustomEditSearchBinding inflate(@NonNull LayoutInflater inflater,
                                                           @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is not passed to the inflater, so parent only supplies layout params.
        // When attachToParent is true the view is added by hand, and parent must then be non-null.
        View root = inflater.inflate(R.layout.actionbar_custom_edit_search, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActionbarCustomEditSearchBinding bind(@NonNull View rootView) {
        // @NonNull is not enforced at runtime, so a null view is rejected here.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        EditText editSearch = (EditText) rootView;

        return new ActionbarCustomEditSearchBinding((EditText) rootView, editSearch);
    }
}
