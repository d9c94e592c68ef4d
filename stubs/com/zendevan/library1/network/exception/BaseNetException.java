// Stand-in for the 2345 user-center SDK (a sign-in service, not served): a request that failed, with the server's message.
package com.zendevan.library1.network.exception;

public class BaseNetException extends Exception {
    public final int code;

    public BaseNetException(int code, String message) {
        super(message);
        this.code = code;
    }
}
