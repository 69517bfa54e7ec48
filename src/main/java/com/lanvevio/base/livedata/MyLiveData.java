/*
 * Pairs a success LiveData with an Error LiveData for subclasses to expose. The constructor picks
 * either UnPeekLiveData built with null values allowed or plain MutableLiveData. The write methods
 * check the runtime type before casting, so callers need not know which one was chosen. The T
 * setters and getValue use only the success stream, and postValue(Error) feeds only the failure
 * stream.
 */
package com.lanvevio.base.livedata;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.lanvevio.base.bean.Error;
import com.kunminx.architecture.ui.callback.UnPeekLiveData;

public abstract class MyLiveData<T> {
    protected LiveData<T> onSuccess;
    protected LiveData<Error> onFail;

    /**
     * @param useUnPeek 为true时使用UnPeekLiveData，否则使用MutableLiveData
     */
    public MyLiveData(boolean useUnPeek) {
        if (useUnPeek) {
            onSuccess = new UnPeekLiveData.Builder<T>().setAllowNullValue(true).create();
            onFail = new UnPeekLiveData.Builder<Error>().setAllowNullValue(true).create();
        }else {
            onSuccess = new MutableLiveData<>();
            onFail = new MutableLiveData<>();
        }
    }

    /**
     * LiveData requires setValue on the main thread, while postValue below may be called from any
     * thread and delivers later on the main thread.
     */
    public void setValue(T t) {
        if (onSuccess instanceof UnPeekLiveData) {
            ((UnPeekLiveData<T>) onSuccess).setValue(t);
        }else if (onSuccess instanceof MutableLiveData) {
            ((MutableLiveData<T>) onSuccess).setValue(t);
        }
    }

    public void postValue(T t) {
        if (onSuccess instanceof UnPeekLiveData) {
            ((UnPeekLiveData<T>) onSuccess).postValue(t);
        }else if (onSuccess instanceof MutableLiveData) {
            ((MutableLiveData<T>) onSuccess).postValue(t);
        }
    }

    /**
     * Reads the success stream only; no method here reads the last Error back.
     */
    public T getValue() {
        return onSuccess.getValue();
    }

    public void postValue(Error error) {
        if (onFail instanceof UnPeekLiveData) {
            ((UnPeekLiveData<Error>) onFail).postValue(error);
        }else if (onFail instanceof MutableLiveData) {
            ((MutableLiveData<Error>) onFail).postValue(error);
        }
    }
}
