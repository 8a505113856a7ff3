/*
 * Simulates a request for testing callers: after a one-second delay on the xUtils task queue it
 * reports failure on every fourth run and success on the others, then always calls onFinished.
 */
package com.galnovex.lmp.api;

import android.util.Log;

import com.galnovex.net.BaseResponse;
import com.galnovex.net.Http;
import com.galnovex.net.HttpCallback;
import com.galnovex.net.NoDataResponse;
import com.galnovex.net.PageResponse;

import org.xutils.common.Callback;
import org.xutils.x;

public class DummyApi extends Http {

    /**
     * Static and shared by all callers; it counts completed runs, since the increment happens
     * inside the delayed task.
     */
    static int count;

    public static Callback.Cancelable dummy(final HttpCallback<BaseResponse<Object>> callback) {
        // Logs the value before this call's delayed increment.
        Log.e("DummyApi", "count: " + count);
        x.task().postDelayed(new Runnable() {
            @Override
            public void run() {
                count++;
                // For example, the fourth and eighth runs fail with code -1 and the others
                // succeed.
                if (count % 4 == 0) {
                    callback.onFailure(-1, "dummy error");
                } else {
                    callback.onDataReturn(new NoDataResponse());
                }
                callback.onFinished();
            }
        }, 1000);
        return null;
    }

    public static class DummyResponse extends PageResponse<Object> {

    }

}
