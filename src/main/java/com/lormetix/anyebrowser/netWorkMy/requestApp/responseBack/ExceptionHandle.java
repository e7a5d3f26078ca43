/*
 * Converts any failure from a network call into a ResponseException that holds an int code and a
 * message for display. handleException checks the throwable's type in a fixed order: Retrofit HTTP
 * errors, ServerException, the three parse exception types, ConnectException,
 * UnknownHostException, and finally everything else. Codes come from the nested Error constants
 * (1000 to 1003), except that a ServerException passes its own code through. showErrorTips then
 * reads the resulting message to decide whether a caller should show the in-page network tip.
 */
package com.lormetix.anyebrowser.netWorkMy.requestApp.responseBack;

import android.net.ParseException;

import com.google.gson.JsonParseException;

import java.net.ConnectException;
import java.net.UnknownHostException;

import org.json.JSONException;

import retrofit2.HttpException;

public class ExceptionHandle{
    public static final String NET_ERROR_500 = "内容获取失败，请稍后重试";
    public static final String NET_ERROR_TIPS_IN_PAGE = "网络出小差了，请检查网络后重试!";

    private static final int FORBIDDEN = 403;
    private static final int UNAUTHORIZED = 401;
    private static final int NOT_FOUND = 404;
    private static final int REQUEST_TIMEOUT = 408;
    private static final int INTERNAL_SERVER_ERROR = 500;
    private static final int BAD_GATEWAY = 502;
    private static final int SERVICE_UNAVAILABLE = 503;
    private static final int GATEWAY_TIMEOUT = 504;

    public static ResponseException handleException(Throwable e) {
        ResponseException responseException;
        if (e instanceof HttpException) {
            HttpException httpException = (HttpException) e;
            responseException = new ResponseException(e, Error.HTTP_ERROR);
            // Only status 500 is treated differently and gets NET_ERROR_500. Any other status, for
            // example 404 or 503, gets NET_ERROR_TIPS_IN_PAGE, so showErrorTips returns true for
            // it.
            if (httpException.code() != INTERNAL_SERVER_ERROR) {
                responseException.message = NET_ERROR_TIPS_IN_PAGE;
            }else {
                responseException.message = NET_ERROR_500;
            }
            return responseException;
        } else if (e instanceof ServerException) {
            ServerException resultException = (ServerException) e;
            // The server's own code and message are copied unchanged. The code is therefore not
            // one of the Error values unless the thrower set it that way.
            responseException = new ResponseException(resultException, resultException.code);
            responseException.message = resultException.message;
            return responseException;
        } else if (e instanceof JsonParseException
                || e instanceof JSONException
                || e instanceof ParseException) {
            // JsonParseException, JSONException and ParseException all map to PARSE_ERROR. Their
            // literal message "ParseException" makes showErrorTips return false.
            responseException = new ResponseException(e, Error.PARSE_ERROR);
            responseException.message = "ParseException";
            return responseException;
        } else if (e instanceof ConnectException) {
            // This has the same NETWORK_ERROR code as the unknown-host branch below, but its
            // literal message makes showErrorTips return false, while the unknown-host case
            // returns true.
            responseException = new ResponseException(e, Error.NETWORK_ERROR);
            responseException.message = "ConnectException";
            return responseException;
        } else if(e instanceof UnknownHostException) {
            responseException = new ResponseException(e, Error.NETWORK_ERROR);
            responseException.message = NET_ERROR_TIPS_IN_PAGE;
            return responseException;
        } else {
            // A null e also ends up here, because instanceof is false for null.
            responseException = new ResponseException(e, Error.UNKNOWN);
            responseException.message = NET_ERROR_TIPS_IN_PAGE;
            return responseException;
        }
    }
    /**
     * 约定异常
     */
    public  static class Error {
        /**
         * 未知错误
         */
        public static final int UNKNOWN = 1000;
        /**
         * 解析错误
         */
        public static final int PARSE_ERROR = 1001;
        /**
         * 网络错误
         */
        public static final int NETWORK_ERROR = 1002;
        /**
         * 协议出错
         */
        public static final int HTTP_ERROR = 1003;

    }

    /**
     * 服务器异常
     */
    public  class ServerException extends RuntimeException {
        /**
         * handleException reads these public fields directly. The message field is separate from
         * getMessage(), which returns the RuntimeException's own message.
         */
        public int code;
        public String message;
    }


    /**
     * Returns false for a null response. It returns true only for messages equal to
     * NET_ERROR_TIPS_IN_PAGE: HTTP statuses other than 500, unknown host, the fallback case, or a
     * ServerException whose message happens to match.
     */
    public static boolean showErrorTips(ResponseException response){
        if (response != null && NET_ERROR_TIPS_IN_PAGE.equals(response.message)){
            return true;
        }else {
            return false;
        }
    }
}
