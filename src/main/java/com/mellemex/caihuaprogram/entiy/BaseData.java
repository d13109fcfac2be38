package com.mellemex.caihuaprogram.entiy;

/**
 * The envelope of every server reply: a result code, the server's message and the payload.
 */
public class BaseData<T> {

    /** The code of a successful reply; any other code is a failure described by msg. */
    public static final int SUCCESS = 200;

    private int code;
    private String msg;
    private T data;

    public boolean isSuccess() {
        return code == SUCCESS;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
