/*
 * Pairs a failure's cause with a public code and display message, which
 * ExceptionHandle.handleException fills in.
 */
package com.lormetix.anyebrowser.netWorkMy.requestApp.responseBack;

public  class ResponseException extends Exception {
    /**
     * 错误码
     */
    public int code;
    /**
     * 错误描述
     */
    public String message;
    public ResponseException(Throwable throwable, int code) {
        super(throwable);
        this.code = code;
    }
}
