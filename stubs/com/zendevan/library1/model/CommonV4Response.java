// Stand-in for the 2345 user-center SDK (a sign-in service, not served): the sign-in server's answer.
package com.zendevan.library1.model;

public class CommonV4Response<T> {
    public int code;
    public String message;
    public T data;

    public boolean isSuccess() {
        return code == 200;
    }

    @Override
    public String toString() {
        return "CommonV4Response{code=" + code + ", message=" + message + "}";
    }
}
