/*
 * Builds the single Retrofit instance used by callers: an OkHttp client with one interceptor that
 * retargets flagged requests, Gson parsing of bodies, and RxJava 2 call adapters. init has to run
 * before getInstance, which returns null until then. execute then runs a built Observable off the
 * main thread and hands its results to a MyBaseObserver.
 */
package com.lormetix.anyebrowser.netWorkMy.requestApp;

import android.content.Context;

import com.lormetix.anyebrowser.myCommon.WangConstants;
import com.lormetix.anyebrowser.netWorkMy.requestApp.responseBack.BaseResponse;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit client of RequestApi. A request carrying the urlname header keeps its path but is sent
 * to the scheme, host and port of WangConstants.Base_Url; the header itself is not sent.
 */
public class RetrofitYouClient {

    private static final String HEADER_URL_NAME = "urlname";

    /**
     * Written only by init, and a second init replaces it with a new client.
     */
    private static Retrofit retrofit;

    public static void init(Context context) {
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(chain -> {
                    Request request = chain.request();
                    if (request.header(HEADER_URL_NAME) == null) {
                        return chain.proceed(request);
                    }
                    // HttpUrl.get throws on a malformed Base_Url, which fails this request. When
                    // Base_Url names no port, port() reports the scheme's default, so an http base
                    // gives 80.
                    HttpUrl base = HttpUrl.get(WangConstants.Base_Url);
                    // Only scheme, host and port change. A request to port 8080 at /a/b?q=1 goes
                    // out as /a/b?q=1 on the base host and port, and any path in Base_Url itself
                    // is ignored.
                    HttpUrl url = request.url().newBuilder()
                            .scheme(base.scheme())
                            .host(base.host())
                            .port(base.port())
                            .build();
                    return chain.proceed(request.newBuilder()
                            .removeHeader(HEADER_URL_NAME)
                            .url(url)
                            .build());
                })
                .build();
        retrofit = new Retrofit.Builder()
                .baseUrl(WangConstants.Base_Url)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }

    public static Retrofit getInstance() {
        return retrofit;
    }

    /**
     * Subscribes on an IO thread and delivers the result on the main thread.
     */
    public static <T> void execute(Observable<BaseResponse<T>> observable, MyBaseObserver<T> observer) {
        // The observer's callbacks, onError included, run on the main thread, so subclasses may
        // touch views.
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }
}
