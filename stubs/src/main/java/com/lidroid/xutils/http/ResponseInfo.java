// Replacement for xUtils 2 ResponseInfo (not served): the result of a request (body text or downloaded file).
package com.lidroid.xutils.http;

public class ResponseInfo<T> {

    public final T result;

    public ResponseInfo(T result) {
        this.result = result;
    }
}
