/*
 * Holds one parsed server reply; Gson fills the private fields by reflection, and the getters only
 * read them for MyBaseObserver.
 */
package com.lormetix.anyebrowser.netWorkMy.requestApp.responseBack;

/**
 * The news envelope: {"code":200,"message":"ok","data":...}. code 200 means success.
 */
public class BaseResponse<T> {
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
