package cn.lorrilia.baselibrary.http.exception;

import com.alibaba.fastjson.JSONException;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import javax.net.ssl.SSLException;

import retrofit2.HttpException;

/**
 * Error handed to the callbacks: a code and a message that can be shown to the user as is.
 */
public class ApiException extends Exception {

    private int code;

    public ApiException(Throwable throwable, int code, String message) {
        super(message, throwable);
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    /**
     * Server errors keep the server's code (when numeric) and message; everything else gets one of
     * the local codes in {@link ERROR} and a readable message.
     */
    public static ApiException handleException(Throwable e) {
        if (e instanceof ServerException) {
            ServerException serverException = (ServerException) e;
            int code;
            try {
                code = Integer.parseInt(serverException.getCode());
            } catch (NumberFormatException ex) {
                code = ERROR.UNKNOWN;
            }
            return new ApiException(e, code, serverException.getMessage());
        } else if (e instanceof HttpException) {
            return new ApiException(e, ((HttpException) e).code(), "网络错误");
        } else if (e instanceof JSONException) {
            return new ApiException(e, ERROR.PARSE_ERROR, "解析错误");
        } else if (e instanceof ConnectException || e instanceof UnknownHostException) {
            return new ApiException(e, ERROR.NETWORK_ERROR, "连接失败");
        } else if (e instanceof SocketTimeoutException) {
            return new ApiException(e, ERROR.TIMEOUT_ERROR, "网络连接超时");
        } else if (e instanceof SSLException) {
            return new ApiException(e, ERROR.SSL_ERROR, "证书验证失败");
        } else {
            return new ApiException(e, ERROR.UNKNOWN, "未知错误");
        }
    }

    /**
     * 本地错误码
     */
    public static class ERROR {
        // 未知错误
        public static final int UNKNOWN = 1000;
        // 解析错误
        public static final int PARSE_ERROR = 1001;
        // 网络错误
        public static final int NETWORK_ERROR = 1002;
        // 证书出错
        public static final int SSL_ERROR = 1005;
        // 连接超时
        public static final int TIMEOUT_ERROR = 1006;
    }
}
