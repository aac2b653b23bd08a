package cn.lorrilia.baselibrary.http.exception;

/**
 * Thrown when the server answers with a resultCode other than SUCCESS. Carries the server's code
 * and message as sent.
 */
public class ServerException extends RuntimeException {

    private String code;

    public ServerException(String code, String message) {
        super(message);
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
