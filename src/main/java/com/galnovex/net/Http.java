/*
 * Builds and sends the app's HTTP requests through xUtils. get sends parameters as query values.
 * post gathers parameters into an ordered map, serialises it with the shared GSON, Base64-encodes
 * the JSON, signs that encoded text and sends appid, param and sign as body fields. Both add the
 * fixed headers and the stored token, then hand the request to the callback's realCallback, which
 * forwards results to the HttpCallback subclass. Only post calls onStart first.
 */
package com.galnovex.net;

import android.text.TextUtils;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.galnovex.base.Application;
import com.galnovex.model.TokenModel;
import com.galnovex.utils.Logger;

import java.lang.annotation.Annotation;
import java.util.LinkedHashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class Http {
    public static String HOST = "http://xxx/api/";

    public static String APP_VERSION = "x.x.x";




    /**
     * Shared with JsonResponseParser so that requests and responses follow the same rules. The
     * app's version number feeds Gson's versioning, and the strategies below skip anything marked
     * with Exclude in the direction its flag selects.
     */
    protected static Gson GSON = new GsonBuilder()
            .setVersion(Application.getApplication().getVersionDouble())
            .addSerializationExclusionStrategy(new ExclusionStrategy() {
                @Override
                public boolean shouldSkipField(FieldAttributes f) {
                    for (Annotation annotation : f.getAnnotations()) {
                        if (annotation instanceof Exclude) {
                            // The first Exclude found decides the result through its serialize
                            // flag, so @Exclude(serialize = false) keeps the field in outgoing
                            // JSON while the default deserialize flag still skips it when reading.
                            return ((Exclude) annotation).serialize();
                        }
                    }
                    return false;
                }

                @Override
                public boolean shouldSkipClass(Class<?> clazz) {
                    for (Annotation annotation : clazz.getAnnotations()) {
                        if (annotation instanceof Exclude) {
                            return ((Exclude) annotation).serialize();
                        }
                    }
                    return false;
                }
            })
            .addDeserializationExclusionStrategy(new ExclusionStrategy() {
                @Override
                public boolean shouldSkipField(FieldAttributes f) {
                    for (Annotation annotation : f.getAnnotations()) {
                        if (annotation instanceof Exclude) {
                            return ((Exclude) annotation).deserialize();
                        }
                    }
                    return false;
                }

                @Override
                public boolean shouldSkipClass(Class<?> clazz) {
                    for (Annotation annotation : clazz.getAnnotations()) {
                        if (annotation instanceof Exclude) {
                            return ((Exclude) annotation).deserialize();
                        }
                    }
                    return false;
                }
            })
            .create();

    protected static String makeUrl(String uri) {
        // Absolute URLs pass through unchanged; anything else is appended to HOST, so "user/info"
        // becomes HOST followed by "user/info".
        if (uri.startsWith("http://") || uri.startsWith("https://")) {
            return uri;
        }
        return HOST + uri;
    }

    protected static void setDefaultHeader(RequestParams entity) {
        entity.setHeader("o", "a");
        entity.setHeader("v", APP_VERSION);
    }


    /**
     * get请求，设置callback，不显示progrssDialog。
     */
    protected static Callback.Cancelable get(String url, HttpCallback callback, KV... params) {
        url = makeUrl(url);//补全完整链接

        RequestParams entity = new RequestParams(url);
        setDefaultHeader(entity);//添加基本配置

        for (int i = 0; i < params.length; i++) {
            entity.addParameter(params[i].key, params[i].value);//添加所有请求参数
        }
        // The token goes into a "token" header only when one is stored, so calls made without it
        // carry no such header.
        String sid = TokenModel.getInstance().getToken();
        if(!TextUtils.isEmpty(sid)){
            //sid加在头，不加在参数了
            entity.setHeader("token", sid);
        }
        // onStart is not called here, so get never shows a waiting dialog.
        return x.http().get(entity, callback.realCallback);
    }

    /**
     * Returned when a parameter can't be put into JSON; it reports itself as already cancelled,
     * and no callback method runs for that request.
     */
    protected static Callback.Cancelable NOP = new Callback.Cancelable() {

        @Override
        public void cancel() {
        }

        @Override
        public boolean isCancelled() {
            return true;
        }
    };




    protected static Callback.Cancelable post(String url, HttpCallback callback, KV[] headers, KV... params) {


        // With no parameters, the request is sent with an empty JSON object as its signed payload.
        if (params.length == 0) {
            RequestParams requestParams = new RequestParams(makeUrl(url));

            return post(url, null, null, headers, callback);
        } else {
            JSONObject jsonrequest = new JSONObject();
            LinkedHashMap<String, Object> paramMap = new LinkedHashMap<String, Object>();
            for (int i = 0; i < params.length; i++) {
                try {
                    Object obj = params[i].value;
                    // Lists are converted through KV.getValueJson with GSON into a JSONArray; a
                    // conversion error ends the call with NOP.
                    if (params[i].value instanceof List) {
                        obj = new JSONArray(params[i].getValueJson(GSON));
                    }
                    jsonrequest.put(params[i].key, obj);
                } catch (JSONException e) {
                    e.printStackTrace();
                    return NOP;
                }
                // The signed payload is built from this insertion-ordered map, not from
                // jsonrequest, so the JSON field order, and therefore the signature, follows the
                // order of the params arguments. jsonrequest only signals that parameters exist.
                paramMap.put(params[i].key, params[i].value);

            }
            return post(url, jsonrequest, paramMap, headers, callback);
        }


    }


    protected static Callback.Cancelable post(String url, JSONObject jsonrequest, LinkedHashMap<String, Object> paramMap, KV[] headers, HttpCallback callback) {
        RequestParams entity = new RequestParams(makeUrl(url));

        setDefaultHeader(entity);



        entity.addBodyParameter("appid", "YOUR_APP_ID");


        if (jsonrequest != null) {

            // Example: parameters a=1 then b="x" give {"a":1,"b":"x"}, which is Base64-encoded as
            // param. sign is the HMAC-SHA1 of that Base64 text, not of the raw JSON.
            String paramJson = GSON.toJson(paramMap);
            String param = HHEncryptUtils.encodeBase64(paramJson, "UTF-8");

            String sign = HHEncryptUtils.signText(param, "YOUR_APP_KEY");

            entity.addBodyParameter("param", param);
            entity.addBodyParameter("sign", sign);
        } else {
            String param = HHEncryptUtils.encodeBase64("{}", "UTF-8");
            String sign = HHEncryptUtils.signText(param, "YOUR_APP_KEY");
            entity.addBodyParameter("param", param);
            entity.addBodyParameter("sign", sign);

        }


        String sid = TokenModel.getInstance().getToken();
        if (!TextUtils.isEmpty(sid)) {

            entity.setHeader("token", sid);

        }

        // Extra headers are set after the token, so one named "token" replaces it; their values
        // are sent as toString() text.
        if (headers != null) {
            for (int i = 0; i < headers.length; i++) {

                entity.setHeader(headers[i].key, headers[i].value.toString());
            }
            Logger.d("header", entity.toJSONString());

        }


        // onStart runs before dispatch so the waiting dialog is up while the request is in flight;
        // onFinished later dismisses it.
        callback.onStart();
        return x.http().post(entity, callback.realCallback);

    }

}
