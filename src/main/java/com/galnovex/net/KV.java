/*
 * Holds a key paired with an untyped value; getValueJson serializes only the value, using the Gson
 * instance the caller passes in.
 */
package com.galnovex.net;

import com.google.gson.Gson;

/**
 * One named parameter of a request or one header.
 */
public class KV {
    public String key;
    public Object value;

    public KV(String key, Object value) {
        this.key = key;
        this.value = value;
    }

    public String getValueJson(Gson gson) {
        return gson.toJson(value);
    }
}
