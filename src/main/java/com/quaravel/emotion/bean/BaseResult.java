/*
 * Read-only reply envelope. Its fields have no setters or constructor, so only reflective filling,
 * such as a JSON parser's, sets them. T fixes the type of the data.
 */
package com.quaravel.emotion.bean;

/**
 * The server's reply: a code (200 when the call succeeded), a message and the call's data.
 */
public class BaseResult<T> {
    private int code;
    private String message;
    private T data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }
}
