/*
 * Base for request callbacks: subclasses implement onDataReturn and may override onFailure,
 * onFinished or onCancelled. Http hands the inner realCallback to xUtils, and RealCallback
 * forwards each event to this outer object, where onSuccess splits replies on the envelope code.
 * onStart, called by Http.post, may open a waiting dialog that onFinished closes. The parse type
 * comes from getReturnType or from the subclass's generic argument.
 */
package com.galnovex.net;

import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.widget.Toast;

import com.galnovex.base.BaseActivity;
import com.galnovex.base.BaseFragment;
import com.galnovex.base.Global;
import com.galnovex.base.WaitingDialog;
import com.galnovex.event.LogoutEvent;
import com.galnovex.utils.Logger;
import com.galnovex.utils.Tools;

import java.lang.reflect.Type;

import org.greenrobot.eventbus.EventBus;
import org.xutils.common.Callback;
import org.xutils.common.util.ParameterizedTypeUtil;
import org.xutils.ex.HttpException;
import org.xutils.x;

public abstract class HttpCallback<T extends BaseResponse> {
    /**
     * Defaults to true, so a callback shows the waiting dialog unless it is constructed with
     * false.
     */
    boolean mShowWaitingDialog = true;
    boolean mUseCache = false;
    private WaitingDialog mWaitingDialog;

    public HttpCallback() {

    }

    public HttpCallback(boolean mShowWaitingDialog) {
        this.mShowWaitingDialog = mShowWaitingDialog;
    }

    public HttpCallback(boolean mShowWaitingDialog, boolean useCache) {
        this.mShowWaitingDialog = mShowWaitingDialog;
        this.mUseCache = useCache;
    }

    public void setUseCache(boolean useCache) {
        this.mUseCache =useCache;
    }

    public void onStart() {
        if (mShowWaitingDialog) {


            // The host is read from the this$0 field that an inner or anonymous class keeps for
            // its enclosing instance. A dialog is shown only if that host is a BaseActivity, or a
            // BaseFragment attached to one; otherwise none is shown.
            final Object host = Tools.ReflectionUtil.get(this, this.getClass(), "this$0");
            if (host instanceof BaseActivity) {
                mWaitingDialog = ((BaseActivity) host).showWaitingDialog();
            } else if (host instanceof BaseFragment) {
                FragmentActivity activity = ((BaseFragment) host).getActivity();
                if (activity instanceof BaseActivity) {
                    mWaitingDialog = ((BaseActivity) activity).showWaitingDialog();
                }

            }
        }

    }


    public void onSuccess(T result) {
        if (result != null) {
            // Only code 0 reaches onDataReturn. Any other code is logged and passed to onFailure,
            // and when the message contains the marker text checked below, a LogoutEvent is posted
            // first.
            if (result.code == 0) {
                onDataReturn(result);
            } else {
                Logger.e("", result.code + ":" + result.msg);
                if (!TextUtils.isEmpty(result.msg) && result.msg.contains("未登录")) {
                    EventBus.getDefault().post(new LogoutEvent());
                }
                onFailure(result.code, result.msg);

            }
        } else {
            // A null reply throws in debug mode and otherwise becomes onFailure with code 911.
            if (Global.getInstance().isDebug()) {
                throw new IllegalStateException("result is null");
            }
            onFailure(911, "出错了");
        }
    }


    public void onFailure(int code, String msg) {

        // Default failure handling only shows a "code:msg" toast through the xUtils application
        // context.
        Toast.makeText(x.app(), code + ":" + msg, Toast.LENGTH_SHORT).show();

    }

    public void onFinished() {

        if (mWaitingDialog != null) {
            mWaitingDialog.dismiss();
        }


    }


    public abstract void onDataReturn(T result);

    protected Type getReturnType() {
        return null;
    }

    /**
     * One adapter per callback instance; Http passes this object, not the HttpCallback itself, to
     * xUtils.
     */
    protected HttpCallback<T>.RealCallback realCallback = new RealCallback();

    private class RealCallback implements Callback.TypedCallback<T>, Callback.CacheCallback<T>, Callback.ProxyCacheCallback<T> {
        @Override
        public void onSuccess(T result) {
            HttpCallback.this.onSuccess(result);
        }


        @Override
        public void onError(Throwable ex, boolean isOnCallback) {
            Logger.e(ex);
            // Transport errors use the status from HttpException, for example 500, and 911 for
            // anything else; the raw message is shown only in debug mode.
            int code = 911;
            if (ex instanceof HttpException) {
                code = ((HttpException) ex).getCode();
            } else {
                code = 911;
            }

            if (Global.getInstance().isDebug()) {
                HttpCallback.this.onFailure(code, ex.getMessage());
            } else {
                HttpCallback.this.onFailure(code, "出错了");
            }
        }

        @Override
        public void onCancelled(Callback.CancelledException cex) {
            HttpCallback.this.onCancelled();
        }

        @Override
        public void onFinished() {
            HttpCallback.this.onFinished();
        }

        @Override
        public Type getLoadType() {
            Type type = HttpCallback.this.getReturnType();
            if (type == null) {
                // Without a getReturnType override, the first generic argument of the concrete
                // subclass is used, so a callback created as new HttpCallback<NoDataResponse>()
                // parses into NoDataResponse.
                type = ParameterizedTypeUtil.getParameterizedType(HttpCallback.this.getClass(), HttpCallback.class, 0);
            }

            return type;
        }

        /**
         * 是否只信任缓存, 为true时将不请求网络
         */
        @Override
        public boolean onlyCache() {
            return false;
        }

        /**
         * 返回true: 不请求网络; 返回false: 继续请求网络
         */
        @Override
        public boolean onCache(T result) {
            // A cached reply with code 0 is delivered and onFinished runs, but returning false
            // still lets the network request go ahead. onDataReturn can therefore run twice, first
            // with cached data and then with fresh data.
            if (mUseCache) {
                if (result != null && result.code == 0) {
                    Logger.i("Return cache result data.");
                    HttpCallback.this.onDataReturn(result);
                    HttpCallback.this.onFinished();
                }
            }
            return false;
        }


    }

    public void onCancelled() {
    }


}
