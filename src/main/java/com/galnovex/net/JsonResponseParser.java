/*
 * Parses response bodies for the envelope types into whatever type the callback asks for, using
 * Http.GSON so that Exclude rules apply. checkResponse stores the request before parse, and parse
 * logs that request's parameters and headers. If no request was stored, the result is logged as
 * coming from cache.
 */
package com.galnovex.net;

import com.google.gson.Gson;
import com.galnovex.utils.Logger;

import java.lang.reflect.Type;

import org.xutils.http.app.ResponseParser;
import org.xutils.http.request.UriRequest;

public class JsonResponseParser implements ResponseParser {
    protected UriRequest mRequest;
    protected Gson mGson = Http.GSON;




    @Override
    public void checkResponse(UriRequest result) throws Throwable {
        this.mRequest = result;

    }


    @Override
    public Object parse(Type parseType, Class<?> clazz, String result) throws Throwable {
        if (mRequest != null) {
            Logger.d(mRequest.getParams().toString());
            Logger.d(mRequest.getParams().getHeaders().toString());
        } else {
            Logger.d("Load result from cache");
        }
        Logger.d(result);


        Object object = null;
        object = mGson.fromJson(result, parseType);
        System.gc();
        return object;


    }

}
