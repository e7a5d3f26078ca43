/*
 * Contract for helpers that build JSON request bodies from a string, an object or a parameter map,
 * subscribe an observer to a BaseResponse Observable, and supply a service of type T.
 */
package com.lormetix.anyebrowser.netWorkMy;

import com.lormetix.anyebrowser.netWorkMy.requestApp.MyBaseObserver;
import com.lormetix.anyebrowser.netWorkMy.requestApp.responseBack.BaseResponse;

import java.util.HashMap;

import io.reactivex.Observable;
import okhttp3.RequestBody;

public interface IBaseDataFetcher<T> {

    RequestBody getBody(String params);

    RequestBody getBody(Object params);

    RequestBody getBody(HashMap<String, Object> params);

    <D>void request(Observable<BaseResponse<D>> observable, MyBaseObserver<D> observer);

    T getRetrofit();


}
