/*
 * Base screen for the app's activities. onCreate locks portrait orientation, styles the status
 * bar, inflates the subclass layout, binds views and registers with EventBus unless the class
 * carries NoEvent. onPostCreate restores a saved intent before calling onInit. onStart checks the
 * network and runtime permissions, and onResume and onPause keep the application's
 * current-activity slot pointing at the visible screen. The rest are shared helpers used by
 * subclasses: fragment transactions, typed intent extras, parameter checks, dialogs and toasts,
 * ARouter navigation, event posting, task posting and image picking.
 */
package com.galnovex.base;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcelable;
import android.os.PersistableBundle;
import android.provider.Settings;
import android.support.annotation.CallSuper;
import android.support.annotation.IdRes;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ScrollView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.android.arouter.launcher.ARouter;
import com.galnovex.event.Event;
import com.galnovex.event.GotoLoginEvent;
import com.galnovex.event.NoEvent;
import com.galnovex.utils.Logger;
import com.galnovex.utils.StatusBarUtil;
import com.galnovex.utils.Tools;

import java.io.Serializable;
import java.util.List;

import me.nereo.image_selector.MultiImageSelectorActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.xutils.x;

public abstract class BaseActivity extends AppCompatActivity implements InitCallback, CustomDialog.OnDialogInteractionListener {
    /**
     * Log tag passed to Logger by the state-saving and restore paths.
     */
    private static final String TAG = "BA.";

    /**
     * One request code is used for every permission request, and onRequestPermissionsResult
     * compares against it.
     */
    public final static int PERMISSION_REQUEST_CODE = 0;
    public final static int PERMISSION_DENIEG = 1;

    /**
     * Prefix for the data Uri in startAppSettings. It turns a package name into "package:<name>".
     */
    public static final String PACKAGE_URL_SCHEME = "package:";

    /**
     * Request code that links selectImage to onActivityResult.
     */
    static final int REQ_CODE_SINGLE_PHOTO = 4369;

    /**
     * Set by setContentView(). It is the inflated layout, or the framework content frame when
     * getLayoutRes() returns 0.
     */
    View mRootView;

    /**
     * Checked one by one in acquirePermission on every onStart. The whole array is requested if
     * any entry is missing.
     */
    protected String[] permissions = {
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.INTERNET,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA
    };

    /**
     * Set to true when the permission result is all granted and to false otherwise.
     */
    private boolean mIsrequestCheck = true;

    /**
     * Holds at most one loading dialog. showLoading replaces it, and onDestroy dismisses it if it
     * is showing.
     */
    private MaterialDialog mLoadingDialog;


    public String[] getPermissions() {
        return null;
    }

    @LayoutRes
    protected abstract int getLayoutRes();

    protected boolean isFullScreen() {
        return false;
    }

    /**
     * Process-wide defaults set through setDefault. They affect only activities whose onCreate
     * runs afterwards.
     */
    private static boolean DefaultLightStatusBar = false;
    private static int DefaultStatusBarColor = 0;

    /**
     * A statusBarColor of 0 leaves the status bar color alone. Light mode is applied even to
     * full-screen activities.
     */
    public static void setDefault(boolean lightStatusBar, int statusBarColor) {
        DefaultLightStatusBar = lightStatusBar;
        DefaultStatusBarColor = statusBarColor;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Portrait is forced before the layout is set, so every subclass is portrait-only.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        if (isFullScreen()) {
            StatusBarUtil.transparencyBar(this);
        } else if(DefaultStatusBarColor != 0) {
            StatusBarUtil.setStatusBarColor(this, DefaultStatusBarColor);
        }
        if(DefaultLightStatusBar) {
            StatusBarUtil.StatusBarLightMode(this);
        }
        // Layout inflation must come before frameTouchable and ButterKnife.bind, which both need
        // the views to exist.
        setContentView();
        frameTouchable();
        ButterKnife.bind(this);
        // Subclasses annotated with NoEvent skip registration. onDestroy still calls unregister
        // for them.
        if(!getClass().isAnnotationPresent(NoEvent.class)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * If the view tagged "fitsSystemWindows" has margin params, its top margin grows by the status
     * bar height. For example, a margin of 8 px with a 63 px bar becomes 71 px. A tagged root view
     * has no layout params, because it is inflated with a null parent, so it is skipped.
     */
    protected void setContentView() {
        int layoutResID = getLayoutRes();
        if (layoutResID != 0) {
            mRootView = getLayoutInflater().inflate(layoutResID, null);
            View parentView = mRootView.findViewWithTag("fitsSystemWindows");
            if (parentView != null) {
                ViewGroup.LayoutParams params = parentView.getLayoutParams();
                if(params instanceof ViewGroup.MarginLayoutParams) {
                    ((ViewGroup.MarginLayoutParams)params).topMargin += getStatusBarHeight();
                }
            }
            setContentView(mRootView);
        } else {
            mRootView = findViewById(android.R.id.content);
        }
    }

    /**
     * Makes the root focusable, or the parent of a ScrollView root, so that focus cleared from an
     * input field in dispatchTouchEvent has somewhere to land.
     */
    private void frameTouchable() {
        if(mRootView != null) {
            View touchView = mRootView;
            if (mRootView instanceof ScrollView) {
                touchView = (View)mRootView.getParent();
            }
            touchView.setFocusable(true); //可看成一个焦点的锁
            touchView.setFocusableInTouchMode(true);
        }
    }

    protected View getContentView() {
        return mRootView;
    }

    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // The intent saved by onSaveInstanceState replaces the relaunch intent. Extras read in
        // onInit then come from the intent that was current when state was saved.
        if(savedInstanceState != null && savedInstanceState.containsKey(KEY_STATE_SAVED)) {
            Intent i = savedInstanceState.getParcelable(KEY_STATE_SAVED);
            Logger.d(TAG, "Saved i:" + (i != null ? i.toString():"null"));
            setIntent(i);
        }
        onInit(savedInstanceState);
    }

    /**
     * Hook called from onPostCreate after the layout, view binding and intent restore are done.
     * The default does nothing.
     */
    @Override
    public void onInit(@Nullable Bundle savedInstanceState) {

    }

    /**
     * Bundle key under which both onSaveInstanceState overloads store getIntent().
     */
    private static final String KEY_STATE_SAVED = "$INTENT_STATE_SAVED$";

    /**
     * Persistable-state variant, used only for activities with a persistable mode. It stores the
     * intent under the same key as the plain overload.
     */
    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
        Logger.d(TAG, "onSaveInstanceState:" + (outState!=null?outState.toString():"null ")
                + (outPersistentState!=null?outPersistentState.toString():"null"));
        super.onSaveInstanceState(outState, outPersistentState);
        outState.putParcelable(KEY_STATE_SAVED, getIntent());
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable(KEY_STATE_SAVED, getIntent());
        Logger.d(TAG, "onSaveInstanceState:" + (outState!=null?outState.toString():"null"));
    }

    @CallSuper
    @Override
    protected void onDestroy() {
        // Dismissing here means a loading dialog still showing when the activity is destroyed does
        // not outlive it.
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    public View getRootView() {
        return mRootView;
    }

    public int getStatusBarHeight() {
        return StatusBarUtil.getStatusBarHeight(this);
    }

    /**
     * Catch-all subscriber that only logs Event posts. With subscriber methods declared here,
     * register() in onCreate finds at least one for every subclass.
     */
    @Subscribe
    public void handleSomethingElse(Event event) {
        Logger.e("handleSomethingElse: " + event);
    }

    /**
     * 跳转到登录页面并关闭当前页面
     */
    @Subscribe
    public void gotoLogin(GotoLoginEvent event) {
        // The isFinishing check means a repeated GotoLoginEvent starts the login route only once
        // per activity.
        if(!isFinishing()) {
            startActivity("/user/login");
            finish();
        }
    }

    public void postEvent(Object event) {
        EventBus.getDefault().post(event);
    }

    /**
     * EventBus only allows cancelling from inside a subscriber handling that same event on the
     * posting thread.
     */
    public void cancelEvent(Object event) {
        EventBus.getDefault().cancelEventDelivery(event);
    }

    public void postSticky(Object event) {
        EventBus.getDefault().postSticky(event);
    }

    /**
     * Looks up the sticky event by the argument's class and leaves it in place. The result is an
     * unchecked cast to the caller's type.
     */
    public <T> T consumeSticky(Object event) {
        return (T) EventBus.getDefault().getStickyEvent(event.getClass());
    }

    /**
     * Removes the sticky event by class, not by instance.
     */
    public void cancelSticky(Object event) {
        EventBus.getDefault().removeStickyEvent(event.getClass());
    }

    protected void addFragment(@IdRes int containerViewId, Fragment fragment) {
        // A fragment already in the container, such as one restored with the activity, is
        // replaced rather than stacked, as in BaseFragment.addFragment.
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        if (manager.findFragmentById(containerViewId) != null) {
            transaction.replace(containerViewId, fragment);
        } else {
            transaction.add(containerViewId, fragment);
        }
        // A plain commit throws if called after onSaveInstanceState, unlike replaceFragment.
        transaction.commit();
    }

    /**
     * Always replaces, and commitAllowingStateLoss lets it run after state is saved at the risk of
     * the change being lost on restore.
     */
    protected void replaceFragment(@IdRes int containerViewId, Fragment fragment) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(containerViewId, fragment);
        transaction.commitAllowingStateLoss();
    }

    protected void pushFragment(@IdRes int containerViewId, Fragment fragment) {
        FragmentManager manager = getSupportFragmentManager();
        Fragment f = manager.findFragmentById(containerViewId);
        int count = manager.getBackStackEntryCount();
        FragmentTransaction transaction = manager.beginTransaction();
        // The fragment's hash code doubles as its tag and back-stack name. For example, hash 12345
        // gives tag "12345".
        String tag = fragment.hashCode() + "";
        // Only the first push into an empty container with an empty back stack uses add. Later
        // pushes replace, and every push is added to the back stack so popFragment undoes it.
        if(count <= 0 && f == null) {
            transaction.add(containerViewId, fragment, tag);
        }else {
            transaction.replace(containerViewId, fragment, tag);
        }
        transaction.addToBackStack(tag);
        transaction.commit();
    }

    protected void popFragment() {
        getSupportFragmentManager().popBackStack();
    }

    /**
     * Returns null when the extra is missing or is not an instance of cls. The ClassCastException
     * is caught and printed, not thrown.
     */
    protected  <T> T getSerializableExtra(String name, Class<T> cls) {
        T t = null;
        try {
            Serializable serializable = getIntent().getSerializableExtra(name);
            if(serializable != null) {
                t = cls.cast(serializable);
            }
        } catch (ClassCastException e) {
            e.printStackTrace();
        }

        return t;
    }

    /**
     * Same contract as getSerializableExtra for Parcelable extras.
     */
    protected  <T> T getParcelableExtra(String name, Class<T> cls) {
        T t = null;
        try {
            Parcelable parcelable = getIntent().getParcelableExtra(name);
            if(parcelable != null) {
                t = cls.cast(parcelable);
            }
        } catch (ClassCastException e) {
            e.printStackTrace();
        }

        return t;
    }


    protected void checkParamError(String param, Runnable callback) {
        checkParamError(param, callback,null);
    }

    /**
     * A null or empty param shows errorHint, or "参数错误" when the hint is empty, then finishes the
     * activity without running callback. A non-empty param runs callback if it is non-null.
     */
    protected void checkParamError(String param, Runnable callback, String errorHint) {
        if(TextUtils.isEmpty(param)) {
            showToast(TextUtils.isEmpty(errorHint) ? "参数错误":errorHint);
            finish();
        }else {
            if(callback != null) {
                callback.run();
            }
        }
    }

    protected void checkParamError(Object param, Runnable callback) {
        checkParamError(param, callback,null);
    }

    /**
     * Same as the String overload, but only null counts as an error.
     */
    protected void checkParamError(Object param, Runnable callback, String errorHint) {
        if(param == null) {
            showToast(TextUtils.isEmpty(errorHint) ? "参数错误":errorHint);
            finish();
        }else {
            if(callback != null) {
                callback.run();
            }
        }
    }

    protected void checkParamError(boolean condition, Runnable callback) {
        checkParamError(condition, callback,null);
    }

    /**
     * Fails when condition is false. Passing a check such as id > 0 runs the callback.
     */
    protected void checkParamError(boolean condition, Runnable callback, String errorHint) {
        if(!condition) {
            showToast(TextUtils.isEmpty(errorHint) ? "参数错误":errorHint);
            finish();
        }else {
            if(callback != null) {
                callback.run();
            }
        }
    }

    /**
     * Both checks run on every start, including a return from the settings screens they may open.
     */
    protected void onStart() {
        super.onStart();
        checkConnectivity();
        acquirePermission();
    }

    /**
     * Hook called when all requested permissions are held. showMissingPermissionDialog's cancel
     * button also calls it.
     */
    @CallSuper
    public void allPermissionGranted() {
    }

    /**
     * Stops at the first missing permission and requests the whole array. With nothing missing,
     * allPermissionGranted runs synchronously.
     */
    private void acquirePermission() {
        for (String permission : permissions) {
            if (ActivityCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(permissions);
                return;
            }
        }
        allPermissionGranted();
    }

    private void checkConnectivity() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo info = cm.getActiveNetworkInfo();
        // A null active network and a network that is not connected are both treated as offline.
        if (info == null || !info.isConnected()) {
            showAlertDialog("开启网络服务", "网络没有连接，请到设置进行网络设置！", "确定", "退出", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    switch (which) {
                        case DialogInterface.BUTTON_POSITIVE:
                            // API levels above 10 open the general settings screen, and older ones
                            // open the wireless settings screen.
                            if (Build.VERSION.SDK_INT > 10) {
                                Intent intent = new Intent(Settings.ACTION_SETTINGS);
                                startActivity(intent);
                            } else {
                                Intent intent = new Intent(Settings.ACTION_WIRELESS_SETTINGS);
                                startActivity(intent);
                            }

                            break;
                        case DialogInterface.BUTTON_NEGATIVE:
                            // The exit button hands off to ActivityManager.exit.
                            ActivityManager.getInstance().exit();
                            break;
                    }
                }
            });
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registers this activity as current on each resume. onPause clears the slot only if it
        // still holds this activity.
        Application.getApplication().setCurrentActivity(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Another activity may already have set itself, so the slot is left alone unless it still
        // refers to this one.
        if (equals(Application.getApplication().getCurrentActivity())) {
            Application.getApplication().setCurrentActivity(null);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();

    }

    /**
     * Returns false on the first denied entry. An empty array returns true.
     */
    public boolean hasAllPermissionGranted(@NonNull int[] grantResults) {
        for (int grantResult : grantResults) {
            if (grantResult == PackageManager.PERMISSION_DENIED) {
                return false;
            }
        }
        return true;
    }

    /**
     * Opens this app's details page in system settings, where the user can grant permissions by
     * hand.
     */
    public void startAppSettings() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.parse(PACKAGE_URL_SCHEME + getPackageName()));
        startActivity(intent);
    }

    public void requestPermissions(String... permissions) {
        ActivityCompat.requestPermissions(this, permissions, PERMISSION_REQUEST_CODE);
    }

    /**
     * A result with any other request code also lands in the else branch and shows the
     * missing-permission dialog.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == PERMISSION_REQUEST_CODE && hasAllPermissionGranted(grantResults)) {
            mIsrequestCheck = true;
            allPermissionGranted();
        } else {
            mIsrequestCheck = false;
            showMissingPermissionDialog();
        }
    }

    /**
     * Cannot be cancelled by back or an outside touch, so one of the two buttons must be pressed.
     */
    public void showMissingPermissionDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("帮助");
        builder.setMessage("请允许APP所需要的权限，否则无法正常使用。");
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                allPermissionGranted();
            }
        });
        builder.setPositiveButton("设置", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                startAppSettings();
            }
        });
        builder.setCancelable(false);
        builder.show();
    }

    /**
     * Called by onActivityResult with the picker's "select_result" list, which may be null. The
     * default does nothing.
     */
    protected void onImageSelected(List<String> paths) {

    }

    /**
     * Any loading dialog already showing is dismissed first, so only the newest stays referenced
     * in mLoadingDialog. The progress is indeterminate.
     */
    public void showLoading(String message) {
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
        mLoadingDialog = new MaterialDialog.Builder(this).content(message).progress(true, 100).show();
    }

    /**
     * Maps MaterialDialog button callbacks to DialogInterface.BUTTON_POSITIVE and BUTTON_NEGATIVE,
     * so one listener can switch on which. A null listener makes the buttons just close the
     * dialog.
     */
    public void showAlertDialog(String title, String content, String positiveText, String negativeText,
                                final DialogInterface.OnClickListener onClickListener) {
        MaterialDialog.Builder builder = new MaterialDialog.Builder(this);
        builder.title(title).content(content).positiveText(positiveText)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        if (onClickListener != null) {
                            onClickListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
                        }
                    }
                });
        // An empty or null negativeText leaves the dialog with only the positive button.
        if(!TextUtils.isEmpty(negativeText)) {
            builder.negativeText(negativeText).onNegative(new MaterialDialog.SingleButtonCallback() {
                @Override
                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                    if (onClickListener != null) {
                        onClickListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
                    }
                }
            });
        }

        builder.show();
    }

    public void showAlertDialog(String content, String positiveText, String negativeText,
                                final DialogInterface.OnClickListener onClickListener) {
        showAlertDialog(null, content, positiveText, negativeText, onClickListener);
    }

    public void showToast(CharSequence message, int duration) {
        Toast.makeText(this, message, duration).show();
    }

    public void showToast(CharSequence message) {
        showToast(message, Toast.LENGTH_SHORT);
    }

    public WaitingDialog showWaitingDialog() {
        return showWaitingDialog(null);
    }

    /**
     * The dialog is always created and returned, but shown only while the activity is neither
     * finishing nor destroyed. It uses the framework fragment manager, not the support one.
     */
    public WaitingDialog showWaitingDialog(String message) {
        WaitingDialog dialog = WaitingDialog.newInstance(message);
        if(!isFinishing() && !isDestroyed()) {
            dialog.show(getFragmentManager(), dialog.toString());
        }
        return dialog;
    }

    /**
     * Shown with the support fragment manager, tagged with the dialog's toString().
     */
    public CustomDialog showCustomDialog(@LayoutRes int layoutRes, @IdRes int gravity) {
        CustomDialog dialog = CustomDialog.newInstance(layoutRes, gravity, false, false);
        dialog.show(getSupportFragmentManager(), dialog.toString());
        return dialog;
    }

    /**
     * These three helpers delegate to the xUtils task controller. remove cancels a runnable posted
     * by either post overload.
     */
    public void post(Runnable runnable) {
        x.task().post(runnable);
    }

    public void post(Runnable runnable, long delayMillis) {
        x.task().postDelayed(runnable, delayMillis);
    }

    public void remove(Runnable runnable) {
        x.task().removeCallbacks(runnable);
    }

    /**
     * One-entry bundle, sized for exactly the one pair.
     */
    public static Bundle bundleForPair(String key, Serializable value) {
        Bundle bundle = new Bundle(1);
        bundle.putSerializable(key, value);

        return bundle;
    }

    public static Bundle bundleForPair(String key, String value) {
        Bundle bundle = new Bundle(1);
        bundle.putString(key, value);

        return bundle;
    }

    /**
     * Routes by ARouter path. Any navigation exception is logged and swallowed, so the caller gets
     * no error signal.
     */
    public void startActivity(String path) {
        try {
            ARouter.getInstance().build(path).navigation();
        } catch (Exception e) {
            Logger.e(e);
        }
    }

    /**
     * Navigates with this activity as context so the result comes back to onActivityResult with
     * requestCode.
     */
    public void startActivityForResult(String path, int requestCode) {
        try {
            ARouter.getInstance().build(path).navigation(this, requestCode);
        } catch (Exception e) {
            Logger.e(e);
        }
    }

    public void startActivity(String path, Bundle bundle) {
        try {
            ARouter.getInstance().build(path).with(bundle).navigation();
        } catch (Exception e) {
            Logger.e(e);
        }
    }

    public void startActivityForResult(String path, Bundle bundle, int requestCode) {
        try {
            ARouter.getInstance().build(path).with(bundle).navigation(this, requestCode);
        } catch (Exception e) {
            Logger.e(e);
        }
    }
    protected void hideSoftInput(IBinder token) {
        if (token != null) {
            InputMethodManager im = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            // HIDE_NOT_ALWAYS leaves the keyboard up if the user opened it explicitly.
            im.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // On each touch-down outside the focused view, focus is cleared and the keyboard hidden.
        // The event is then dispatched as usual, so the tapped view still receives it.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View view = getCurrentFocus();
            if (view != null && !Tools.isInsideView(ev, view)) {
                view.clearFocus();
                hideSoftInput(view.getWindowToken());
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * The picker's result returns through onActivityResult under REQ_CODE_SINGLE_PHOTO.
     */
    public void selectImage() {
        Intent intent = new Intent(this, MultiImageSelectorActivity.class);
        startActivityForResult(intent, REQ_CODE_SINGLE_PHOTO);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // resultCode is not checked. Any non-null data for this request code is passed on, and
        // super still runs for every result.
        if (requestCode == REQ_CODE_SINGLE_PHOTO  && data != null) {
            List<String> paths = data.getStringArrayListExtra("select_result");
            onImageSelected(paths);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Empty callbacks for CustomDialog, so subclasses override only what they need.
     */
    @Override
    public void onShowDialog(int id, Dialog dialog) {

    }

    @Override
    public void onDismissDialog(int id, Dialog dialog) {

    }

    /**
     * Click listener for a back button in a layout. It behaves exactly like the system back key.
     */
    protected View.OnClickListener onFinishListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            onBackPressed();
        }
    };
}
