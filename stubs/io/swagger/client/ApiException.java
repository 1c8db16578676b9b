// Stand-in for the generated REST client (io.swagger.client): a failed call and its HTTP status code.
package io.swagger.client;

public class ApiException extends Exception {
    private int code;

    public ApiException() {
    }

    public ApiException(int code, String message) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
