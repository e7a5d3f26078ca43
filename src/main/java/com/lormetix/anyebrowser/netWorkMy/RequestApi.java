/*
 * Retrofit service with a single GET that returns a BaseResponse of an APPNewBean list as an
 * Observable; the absolute URL is repeated in a urlname header.
 */
package com.lormetix.anyebrowser.netWorkMy;

import com.lormetix.anyebrowser.beanApp.APPNewBean;
import com.lormetix.anyebrowser.netWorkMy.requestApp.responseBack.BaseResponse;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Headers;

public interface RequestApi {


    @Headers("urlname:" + "https://news.example" + "/api/getNews")
    @GET("https://news.example" + "/api/getNews")
    Observable<BaseResponse<List<APPNewBean>>> getVideoMsg();


}
