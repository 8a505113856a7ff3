package com.hdgq.locationlib.listener;

/**
 * Stand-in for the freight platform's location reporting SDK (an outside service, not served).
 */
public interface OnResultListener {
    void onSuccess();

    void onFailure(String code, String message);
}
