/*
 * Common reply envelope with status code, message and typed data, parsed by JsonResponseParser;
 * HttpCallback treats code 0 as success.
 */
package com.galnovex.net;

import org.xutils.http.annotation.HttpResponse;

@HttpResponse(parser = JsonResponseParser.class)
public class BaseResponse<T> {
    public int code;
    public String msg;
    public T data;

    @Override
    public String toString() {
        return "BaseResponse{" +
                "code=" + code +
                ", msg='" + msg + '\'' +
                '}';
    }
}
