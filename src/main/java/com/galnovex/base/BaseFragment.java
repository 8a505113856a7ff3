/*
 * Base fragment that ties each view's lifecycle to ButterKnife binding and EventBus registration,
 * then hands off to onInit for subclass setup. The layout comes from getLayoutRes and is inflated
 * in onCreateView unless it returns -1. The dialog, toast and string-based activity-start helpers
 * delegate to the host when it is a BaseActivity, and child fragments are managed through
 * getChildFragmentManager. Image picking runs through selectImage, which launches the selector
 * with its own request code, and onActivityResult, which routes the returned paths to
 * onImageSelected. Registration in onViewCreated and unregistration in onDestroyView must stay
 * paired, since the same instance can get a new view after its old one is destroyed.
 */
package com.galnovex.base;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.galnovex.event.Event;

import java.io.Serializable;
import java.util.List;

import me.nereo.image_selector.MultiImageSelectorActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public abstract class BaseFragment extends Fragment implements InitCallback {
    static private final String TAG = "BF.";
    private Unbinder unbinder;
    /**
     * Request code that onActivityResult matches to recognise the image selector's result; results
     * with other codes only reach super.
     */
    static final int BF_REQ_CODE_SINGLE_PHOTO = 0x2111;
    /**
     * Click handler subclasses can attach to a close button; it does nothing once the fragment is
     * detached and getActivity returns null.
     */
    protected View.OnClickListener onFinishListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Activity activity = getActivity();
            if (activity != null) {
                activity.onBackPressed();
            }
        }
    };

    @LayoutRes
    protected int getLayoutRes() {
        // -1 is the value onCreateView checks to fall back to the framework default, which creates
        // no view; subclasses override this to supply a layout.
        return -1;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        int resId = this.getLayoutRes();
        if (resId != -1) {
            // attachToRoot is false because the fragment manager adds the returned view to the
            // container itself.
            return inflater.inflate(resId, container, false);
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // butterknife
        unbinder = ButterKnife.bind(this, view);
        // event bus
        EventBus.getDefault().register(this);
        // Runs last so subclass setup already sees bound views and is registered for events.
        this.onInit(savedInstanceState);
    }

    /**
     * Unregisters before super so no event is delivered while ButterKnife releases the views;
     * unbinder is null only if onViewCreated never ran.
     */
    @Override
    public void onDestroyView() {
        // unbind event bus
        EventBus.getDefault().unregister(this);
        // butterknife
        if (unbinder != null) {
            unbinder.unbind();
        }
        // on destroy
        super.onDestroyView();
    }

    @Override
    public void onInit(@Nullable Bundle savedInstanceState) {
    }

    public BaseActivity getBaseActivity(){
        // Throws ClassCastException if the host is not a BaseActivity, and returns null when
        // detached.
        return (BaseActivity)getActivity();
    }

    /**
     * 添加一个Fragment
     *
     * @param resId 要添加的容器
     * @param f     Fragment
     */
    protected void addFragment(@IdRes int resId, Fragment f) {
        FragmentManager fm = getChildFragmentManager();
        // If the container already holds a fragment, replace removes it first; otherwise a plain
        // add is used. No back stack entry is made.
        Fragment old = fm.findFragmentById(resId);
        FragmentTransaction ft = fm.beginTransaction();
        if (old != null) {
            ft.replace(resId, f);
        } else {
            ft.add(resId, f);
        }
        ft.commit();
    }

    /**
     * 在一个容器内替换Fragment
     *
     * @param resId
     * @param f
     */
    protected void replaceFragment(@IdRes int resId, Fragment f) {
        FragmentManager fm = this.getChildFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        ft.replace(resId, f);
        // Unlike addFragment, this commits even after state is saved, so the change can be lost if
        // the host is recreated.
        ft.commitAllowingStateLoss();
    }

    /**
     * 在栈中压入一个
     *
     * @param resId
     * @param f
     */
    protected void pushFragment(@IdRes int resId, Fragment f) {
        FragmentManager fm = getChildFragmentManager();
        int count = fm.getBackStackEntryCount();
        FragmentTransaction ft = fm.beginTransaction();
        // The fragment's hash code is both its tag and the back stack entry name, so each push
        // leaves an entry that popFragment can undo.
        String tag = "" + f.hashCode();
        // The first push adds into the container; later pushes replace whatever fragment is
        // showing there.
        if (count > 0) {
            ft.replace(resId, f, tag);
        } else {
            ft.add(resId, f, tag);
        }
        ft.addToBackStack(tag);
        ft.commit();
    }

    /**
     * 除栈
     */
    protected void popFragment() {
        FragmentManager fm = this.getChildFragmentManager();
        fm.popBackStack();
    }

    /**
     * Posts to the same default bus every BaseFragment registers with, so any registered instance
     * with a matching subscriber method receives it, including handleSomethingElse for Event
     * objects.
     */
    public void postEvent(Object event) {
        EventBus.getDefault().post(event);
    }

    /**
     * handle things else
     *
     * @param ev
     */
    @Subscribe
    public void handleSomethingElse(Event ev) {

    }

    /**
     * Returns null before the view exists or after it is destroyed; the unchecked cast fails at
     * the caller's assignment if T does not match.
     */
    @SuppressWarnings("unchecked")
    public final <T extends View> T findViewById(@IdRes int id) {
        View v = getView();
        return v != null ? (T) v.findViewById(id) : null;
    }

    /**
     * Casts the host unconditionally, so unlike showToast this throws when the host is not a
     * BaseActivity.
     */
    protected void showAlertDialog(String title, String msg, String pbs, String nbs, DialogInterface.OnClickListener listener) {
        ((BaseActivity) this.getActivity()).showAlertDialog(title, msg, pbs, nbs, listener);
    }

    /**
     * 弹出对话框
     *
     * @param msg
     * @param pbs      positive ButtonString
     * @param nbs      navigative ButtonString
     * @param listener list
     */
    protected void showAlertDialog(String msg, String pbs, String nbs, DialogInterface.OnClickListener listener) {
        this.showAlertDialog(null, msg, pbs, nbs, listener);
    }

    /**
     * show toast
     *
     * @param text
     * @param duration
     */
    public void showToast(CharSequence text, int duration) {
        FragmentActivity activity = getActivity();
        // The toast is dropped when detached or hosted by another activity type.
        if (activity instanceof BaseActivity) {
            ((BaseActivity) activity).showToast(text, duration);
        }
    }

    /**
     * show toast
     *
     * @param text
     */
    public void showToast(CharSequence text) {
        this.showToast(text, Toast.LENGTH_SHORT);
    }

    public CustomDialog showCustomDialog(@LayoutRes int res, @IdRes int resCancel) {
        // Neither the back key nor an outside touch closes this dialog, so only the resCancel view
        // or code dismisses it; being shown on the child manager makes this fragment its parent,
        // which receives its callbacks if it implements the listener.
        CustomDialog dialog = CustomDialog.newInstance(res, resCancel, false, false);
        dialog.show(getChildFragmentManager(), dialog.toString());
        return dialog;
    }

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
     * start an activity
     *
     * @param className
     */
    public void startActivity(String className) {
        FragmentActivity activity = getActivity();
        // instanceof already rejects null, so nothing starts when the host is absent or not a
        // BaseActivity; the other start helpers behave the same.
        if (activity != null && activity instanceof BaseActivity) {
            ((BaseActivity) activity).startActivity(className);
        }
    }

    /**
     * start an activity with result
     *
     * @param className
     * @param requestCode
     */
    public void startActivityForResult(String className, int requestCode) {
        FragmentActivity activity = getActivity();
        if (activity != null && activity instanceof BaseActivity) {
            ((BaseActivity) activity).startActivityForResult(className, requestCode);
        }
    }

    /**
     * start an activity
     *
     * @param className
     * @param bundle
     */
    public void startActivity(String className, Bundle bundle) {
        FragmentActivity activity = getActivity();
        if (activity != null && activity instanceof BaseActivity) {
            ((BaseActivity) activity).startActivity(className, bundle);
        }
    }

    /**
     * start an activity with result
     *
     * @param className
     * @param bundle
     * @param requestCode
     */
    public void startActivityForResult(String className, Bundle bundle, int requestCode) {
        FragmentActivity activity = getActivity();
        if (activity != null && activity instanceof BaseActivity) {
            ((BaseActivity) activity).startActivityForResult(className, bundle, requestCode);
        }
    }

    /**
     * select image
     */
    public void selectImage() {
        Intent intent = new Intent(this.getContext(), MultiImageSelectorActivity.class);
        // Uses the fragment's own startActivityForResult so the result comes back to this
        // fragment's onActivityResult.
        this.startActivityForResult(intent, BF_REQ_CODE_SINGLE_PHOTO);
    }

    /**
     * image did selected
     *
     * @param paths
     */
    protected void onImageSelected(List<String> paths) {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case BF_REQ_CODE_SINGLE_PHOTO:
                    // The selector returns the chosen paths under the select_result extra, passed
                    // on unchanged.
                    List<String> paths = data.getStringArrayListExtra("select_result");
                    onImageSelected(paths);
                    break;
                default:
                    break;
            }
        }
        // super runs for every result, including the one handled above.
        super.onActivityResult(requestCode, resultCode, data);
    }
}
