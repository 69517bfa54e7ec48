/*
 * The four values every server answer must supply: its data, whether it succeeded, its code and
 * its message.
 */
package com.lanvevio.base.bean;

/**
 * A server answer as the request builder reads it. Declared in Java so Kotlin callers can use
 * both getData() and the data property form.
 */
public interface IRsp<T> {
    T getData();

    boolean isSuccess();

    int getCode();

    String getMessage();
}
