// Working replacement for UnPeekLiveData: the served 7.x lacks observeInActivity and
// observeInFragment. A LiveData with public setValue/postValue whose observeInActivity /
// observeInFragment observers never receive a value that was set before they were added: each such
// observer remembers the version current when it was added and gets only later values (also when
// its owner comes back to the foreground after values were set meanwhile, it gets the newest one
// once). Such observers are wrapped, so remove them with removeObservers(owner). Plain
// observe()/observeForever() keep ordinary LiveData behaviour. Built through Builder; with
// allowNullValue false (the default) setValue(null)/postValue(null) are ignored.
package com.kunminx.architecture.ui.callback;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import java.util.concurrent.atomic.AtomicInteger;

public class UnPeekLiveData<T> extends LiveData<T> {

    private final AtomicInteger version = new AtomicInteger(0);
    private boolean allowNullValue;

    public UnPeekLiveData() {
    }

    @Override
    public void setValue(T value) {
        if (value == null && !allowNullValue) {
            return;
        }
        version.incrementAndGet();
        super.setValue(value);
    }

    @Override
    public void postValue(T value) {
        if (value == null && !allowNullValue) {
            return;
        }
        // The version moves when LiveData runs setValue on the main thread.
        super.postValue(value);
    }

    /** Observes with the activity's lifecycle; values set before this call are not delivered. */
    public void observeInActivity(@NonNull AppCompatActivity activity, @NonNull Observer<? super T> observer) {
        observeFresh(activity, observer);
    }

    /**
     * Observes with the fragment's view lifecycle (the fragment itself while it has no view);
     * values set before this call are not delivered.
     */
    public void observeInFragment(@NonNull Fragment fragment, @NonNull Observer<? super T> observer) {
        LifecycleOwner owner = fragment.getView() != null ? fragment.getViewLifecycleOwner() : fragment;
        observeFresh(owner, observer);
    }

    private void observeFresh(LifecycleOwner owner, final Observer<? super T> observer) {
        final int startVersion = version.get();
        Observer<T> wrapper = new Observer<T>() {
            private int seen = startVersion;

            @Override
            public void onChanged(T t) {
                int current = version.get();
                if (current > seen) {
                    seen = current;
                    observer.onChanged(t);
                }
            }
        };
        super.observe(owner, wrapper);
    }

    public static class Builder<T> {

        private boolean allowNullValue;

        public Builder() {
        }

        public Builder<T> setAllowNullValue(boolean allowNullValue) {
            this.allowNullValue = allowNullValue;
            return this;
        }

        public UnPeekLiveData<T> create() {
            UnPeekLiveData<T> liveData = new UnPeekLiveData<>();
            liveData.allowNullValue = allowNullValue;
            return liveData;
        }
    }
}
