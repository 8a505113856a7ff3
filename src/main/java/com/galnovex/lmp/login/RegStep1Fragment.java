/*
 * Collects phone, SMS captcha, password and agreement consent for the first registration step,
 * then hands them to the hosting activity. Every edit and every checkbox toggle runs validate(),
 * which keeps submit enabled only while all inputs pass. The captcha button requests a code for
 * the typed phone. On success it drives a countdown Runnable that reposts itself on the button
 * until 60 s have passed, and a non-null mRunable is what blocks a second request. onAttach takes
 * the listener from the host context and onDetach drops it, so submit does nothing while detached;
 * onDestroyView cancels any pending countdown tick.
 */
package com.galnovex.lmp.login;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.galnovex.base.BaseFragment;
import com.galnovex.lmp.R;
import com.galnovex.lmp.api.CommonApi;
import com.galnovex.net.HttpCallback;
import com.galnovex.net.NoDataResponse;

public class RegStep1Fragment extends BaseFragment {

    @BindView(R.id.phone)
    EditText phone;

    @BindView(R.id.get_captcha)
    TextView getCaptcha;

    @BindView(R.id.captcha)
    EditText captcha;

    @BindView(R.id.agree)
    CheckBox agree;

    @BindView(R.id.agreement)
    TextView agreement;

    @BindView(R.id.submit)
    Button submit;

    @BindView(R.id.password)
    EditText password;

    @BindView(R.id.pw_confirm)
    EditText pwConfirm;

    /**
     * Set only when the host context implements the interface; otherwise it stays null and submit
     * clicks are ignored.
     */
    private OnFragmentInteractionListener mListener;

    /**
     * Wall-clock time at which the captcha request succeeded; the countdown measures elapsed time
     * against it instead of counting ticks, so late posts do not stretch the 60 s.
     */
    private long timestamp;
    /**
     * Non-null from a successful captcha request until the countdown ends or the view is
     * destroyed; getCaptcha() treats it as the in-progress flag.
     */
    private Runnable mRunable;

    public static RegStep1Fragment newInstance() {
        return new RegStep1Fragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onInit(@Nullable Bundle savedInstanceState) {
        // Starts disabled because the watchers fire only on later edits, so the button must
        // reflect the empty form before validate() first runs.
        this.submit.setEnabled(false);
        this.phone.addTextChangedListener(mTW);
        this.captcha.addTextChangedListener(mTW);
        this.password.addTextChangedListener(mTW);
        this.pwConfirm.addTextChangedListener(mTW);
        // The checkbox is not a text field, so it needs its own listener to re-run the same check.
        this.agree.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                validate();
            }
        });
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    @Override
    public void onDestroyView() {
        // Cancels a pending countdown post so it does not tick after the view is gone; nulling the
        // field also lets a recreated view request a captcha again.
        this.getCaptcha.removeCallbacks(mRunable);
        mRunable = null;
        super.onDestroyView();
    }

    @OnClick({R.id.submit, R.id.get_captcha,R.id.privacy,R.id.agreement})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.submit:
                if (mListener != null) {
                    // Passes the raw field text; the checks have already been applied through the
                    // enabled state of submit.
                    mListener.onNext(phone.getText().toString(), captcha.getText().toString(), password.getText().toString());
                }
                break;
            case R.id.get_captcha:
                getCaptcha();
                break;
            case R.id.privacy:
                // Privacy and agreement open the same route and differ by CLAUSE_TYPE (2 vs 1);
                // only the agreement also passes a title.
                Bundle b = new Bundle();
                b.putInt("CLAUSE_TYPE", 2);
                startActivity("/user/clause",b);
                break;
            case R.id.agreement:
                Bundle bundle = new Bundle();
                bundle.putInt("CLAUSE_TYPE", 1);
                bundle.putString("title",getString(R.string.yong_hu_zhu_ce_xie_yi));
                startActivity("/user/clause",bundle);
                break;
        }
    }

    /**
     * Does nothing while a countdown is active, or unless the phone field holds exactly 11
     * characters. Disabling the button before the request stops repeat taps while it is in flight;
     * failure re-enables it, and success hands control to the countdown.
     */
    private void getCaptcha() {
        if (mRunable == null) {
            if (phone.getText().length() == 11) {
                this.getCaptcha.setEnabled(false);
                CommonApi.getInstance().requestCaptcha(phone.getText().toString(), new HttpCallback<NoDataResponse>() {
                    @Override
                    public void onDataReturn(NoDataResponse response) {
                        timestamp = System.currentTimeMillis();
                        // 60 s countdown shown on the button before another captcha can be requested
                        mRunable = new Runnable() {
                            @Override
                            public void run() {
                                // The view field may already be cleared after the view was
                                // destroyed; the tick then does nothing and the chain stops.
                                if (getCaptcha != null) {
                                    long t;
                                    // Remaining milliseconds. For example, 1,200 ms after success
                                    // t = 58,800, which is shown as round(58.8) = 59.
                                    t = 60000 - (System.currentTimeMillis() - timestamp);
                                    if (t > 0) {
                                        // Ticks every 500 ms, so each displayed second is
                                        // refreshed about twice.
                                        getCaptcha.postDelayed(mRunable, 500);
                                        getCaptcha.setText(String.valueOf(Math.round(t / 1000.0)));
                                    } else if (t <= 0) {
                                        // Clearing the field ends the chain and reopens
                                        // getCaptcha() for a new request.
                                        mRunable = null;
                                        getCaptcha.setText(R.string.huo_qu_yan_zheng_ma);
                                        t = 0;
                                    }
                                    // t is forced to 0 on expiry, so the button stays disabled on
                                    // every tick and re-enables only on the final one.
                                    getCaptcha.setEnabled(t == 0);
                                }
                            }
                        };
                        // Runs the first tick at once so the label shows 60 immediately instead of
                        // after 500 ms.
                        mRunable.run();
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        super.onFailure(code, msg);
                        getCaptcha.setEnabled(true);
                    }
                });
            }
        }
    }

    private TextWatcher mTW = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            validate();
        }
    };

    /**
     * Example: an 11-character phone, any captcha, a checked box and the password "abc123"
     * repeated identically in the confirmation enables submit. "abc12" (5 characters) or a
     * mismatched confirmation disables it. The phone is checked by length only, not for digits.
     */
    private void validate() {
        this.submit.setEnabled(
                this.phone.length() == 11 &&
                        this.captcha.getText().length() > 0 &&
                        this.agree.isChecked() &&
                        this.password.getText().length() >= 6 &&
                        this.password.getText().toString().equals(this.pwConfirm.getText().toString()));
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_reg_step1;
    }

    public interface OnFragmentInteractionListener {
        void onNext(String phone, String captcha, String password);
    }
}
