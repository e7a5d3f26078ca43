/*
 * Turns an RxJava stream of server envelopes into two callbacks that subclasses implement, so
 * callers handle only the payload, or an error code and message.
 */
package com.lormetix.anyebrowser.netWorkMy.requestApp;

import com.lormetix.anyebrowser.netWorkMy.requestApp.responseBack.BaseResponse;
import com.lormetix.anyebrowser.netWorkMy.requestApp.responseBack.ExceptionHandle;
import com.lormetix.anyebrowser.netWorkMy.requestApp.responseBack.ResponseException;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Observer of a BaseResponse: code 200 passes data to onSuccess, any other code and any failure
 * (mapped by ExceptionHandle) go to dealSpecialCode.
 */
public abstract class MyBaseObserver<T> implements Observer<BaseResponse<T>> {

    private static final int SUCCESS_CODE = 200;

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(BaseResponse<T> response) {
        // A code missing from the JSON leaves Gson's default of 0, which is not 200, so it counts
        // as an error. A null data with code 200 is still passed on.
        if (response.getCode() == SUCCESS_CODE) {
            onSuccess(response.getData());
        } else {
            dealSpecialCode(response.getCode(), response.getMessage());
        }
    }

    @Override
    public void onError(Throwable e) {
        ResponseException exception = ExceptionHandle.handleException(e);
        dealSpecialCode(exception.code, exception.message);
    }

    @Override
    public void onComplete() {
    }

    /**
     * Runs on whatever thread the stream delivers on, and RetrofitYouClient.execute puts it on the
     * main thread.
     */
    protected abstract void onSuccess(T t);

    protected abstract void dealSpecialCode(int code, String msg);
}
