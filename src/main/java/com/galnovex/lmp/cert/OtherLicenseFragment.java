/*
 * Edits one credential record (number, start date, end date, image) held in mCredentials; the
 * record is taken from the arguments, or is blank when none was passed. Each edit (typing, picking
 * a date, uploading an image or OCR) updates mCredentials and then calls notifyListener, which
 * posts the tag and the record to the host's listener. The tag argument is compared with
 * R.id.driving_license: only for that tag is the OCR button wired, revealed after an upload, and
 * used to fill the number and dates from the recognition service. Subclasses change the layout and
 * can override notifyListener.
 */
package com.galnovex.lmp.cert;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.galnovex.base.BaseActivity;
import com.galnovex.base.BaseFragment;
import com.galnovex.base.WaitingDialog;
import com.galnovex.lmp.R;
import com.galnovex.lmp.api.CommonApi;
import com.galnovex.lmp.entity.SimpleCredentials;
import com.galnovex.lmp.global.DateFormatHelper;
import com.galnovex.lmp.global.OssUploader;
import com.galnovex.net.BaseResponse;
import com.galnovex.net.HttpCallback;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class OtherLicenseFragment extends BaseFragment {

    private static final String ARG_TAG = "TAG";
    private static final String ARG_CRED = "CRED";

    /**
     * The record every edit writes into; notifyListener hands this same object to the listener.
     */
    protected SimpleCredentials mCredentials;

    @BindView(R.id.no) EditText no;
    @BindView(R.id.start_date) TextView startDate;
    @BindView(R.id.end_date) TextView endDate;
    @BindView(R.id.image) TextView image;
    /**
     * Not bound with the other views; onInit looks it up only for the driving-license tag, so it
     * stays null for other tags and every use checks for that.
     */
    TextView ocr;

    private OnFragmentInteractionListener mListener;

    public OtherLicenseFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param tag byLicenseTag.
     * @param cred byLicense's credentials.
     * @return A new instance of fragment OtherLicenseFragment.
     */
    public static OtherLicenseFragment newInstance(int tag, SimpleCredentials cred) {
        OtherLicenseFragment fragment = new OtherLicenseFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_TAG, tag);
        // With a null cred the key is left out, which makes onCreate create an empty
        // SimpleCredentials.
        if (cred != null) {
            args.putSerializable(ARG_CRED, cred);
        }
        fragment.setArguments(args);
        return fragment;
    }

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() must not be null here, so instances have to be created through a factory
        // that sets arguments.
        if (getArguments().containsKey(ARG_CRED)) {
            this.mCredentials = (SimpleCredentials) getArguments().getSerializable(ARG_CRED);
        } else {
            this.mCredentials = new SimpleCredentials();
        }
    }

    @Override
    public void onInit(@Nullable Bundle savedInstanceState) {
        // The fields are filled before the watcher is added, so showing the initial values does
        // not count as an edit and triggers no notification.
        no.setText(mCredentials.no);

        startDate.setText(DateFormatHelper.formatDateTime(mCredentials.beginDate,
            DateFormatHelper.sdf_cnyyyyMMdd));
        endDate.setText(DateFormatHelper.formatDateTime(mCredentials.endDate,
            DateFormatHelper.sdf_cnyyyyMMdd));

        image.setText(mCredentials.getStatus());

        no.addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // Each change in the text, keystroke by keystroke, is copied into the record and
            // reported.
            @Override public void afterTextChanged(Editable s) {
                mCredentials.no = s.toString();
                notifyListener();
            }
        });


        // The tag holds a view id; only the driving-license tag gets the OCR button.
        if (R.id.driving_license == getArguments().getInt(ARG_TAG)) {
            ocr = (TextView) findViewById(R.id.ocr);
            ocr.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ocrDL();
                }
            });
        }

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

    /**
     * Both date labels open a picker for that field, and the image label starts image selection,
     * which returns through onImageSelected.
     */
    @OnClick({ R.id.start_date, R.id.end_date, R.id.image }) public void onClick(View v) {
        switch (v.getId()) {
            case R.id.start_date:
                initTimePicker(R.id.start_date);
                break;
            case R.id.end_date:
                initTimePicker(R.id.end_date);
                break;

            case R.id.image:
                selectImage();
                break;
            default:
                break;
        }
    }

    /**
     * A new picker is built on each click and shows only year, month and day; id decides which
     * setter receives the chosen date.
     */
    private void initTimePicker(final int id) {
        TimePickerView pvTime = new TimePickerBuilder(getContext(), new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                switch (id) {
                    case R.id.start_date:
                        setStartDate(date);
                        break;
                    case R.id.end_date:
                        setEndDate(date);
                        break;
                    default:
                        break;
                }
            }
        }).setType(new boolean[] { true, true, true, false, false, false }).build();

        // The picker always opens on today's date, not on the value already in the record.
        Calendar today = Calendar.getInstance();
        pvTime.setDate(today);
        pvTime.show();
    }

    /**
     * The label is updated only while the view is bound, but the record always gets the date as
     * epoch milliseconds.
     */
    private void setEndDate(Date date) {
        if (endDate != null) endDate.setText(DateFormatHelper.formatDateTime(date, DateFormatHelper.sdf_cnyyyyMMdd));
        mCredentials.endDate = date.getTime();

        notifyListener();
    }

    /**
     * Same as setEndDate, but for the label and field holding the start date.
     */
    private void setStartDate(Date date) {
        if (startDate != null) startDate.setText(DateFormatHelper.formatDateTime(date, DateFormatHelper.sdf_cnyyyyMMdd));
        mCredentials.beginDate = date.getTime();

        notifyListener();
    }

    /**
     * Only the first selected image is uploaded, and it replaces slot 0 of imageList, so that list
     * must already have at least one entry or set(0) throws.
     */
    @Override
    protected void onImageSelected(List<String> images) {
        OssUploader.uploadImage(getBaseActivity(), images.get(0),
            new OssUploader.UploadListener() {
                @Override
                public void onSucess(final String filePath, final String realUrl) {
                    mCredentials.imageList.set(0, realUrl);
                    if (image != null) {
                        image.setText(R.string.yi_shang_chuan);
                        // For the driving license the OCR button is revealed only after an upload
                        // succeeds, because ocrDL sends the URL stored in slot 0.
                        if (R.id.driving_license == getArguments().getInt(ARG_TAG)) {
                            if (ocr != null) {
                                ocr.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                    notifyListener();
                }
            });
    }

    /**
     * The listener call is posted to the activity, so it runs after the current event finishes.
     * Nothing is sent when there is no activity, and the listener is checked again when the post
     * runs because the fragment may have detached by then.
     */
    protected void notifyListener() {
        BaseActivity act = getBaseActivity();
        if (act != null) {
            act.post(new Runnable() {
                @Override
                public void run() {
                    if (OtherLicenseFragment.this.mListener != null) {
                        OtherLicenseFragment.this.mListener.onEditLicense(
                            getArguments().getInt(ARG_TAG), mCredentials);
                    }
                }
            });
        }
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_other_license;
    }

    public interface OnFragmentInteractionListener {
        void onEditLicense(int tag, SimpleCredentials credentials);
    }

    /**
     * 驾驶证图片上传成功之后就可以点击按钮调用ocr接口完成自动识别
     */
    private void ocrDL() {
        // The waiting dialog is shown before the request and closed in onFinished.
        final WaitingDialog dialog = getBaseActivity().showWaitingDialog();
        // The recognition request sends the uploaded image's URL from slot 0 of imageList.
        CommonApi.getInstance().ocrDrivingLicense(mCredentials.imageList.get(0), new HttpCallback<BaseResponse<String>>(){

            @Override
            public void onDataReturn(BaseResponse<String> data) {
                try {
                    Log.e("TAG", "onDataReturn: " +data.data);
                    // The response payload is a JSON string holding a words_result object, in
                    // which each recognised field is an object with a words value.
                    JSONObject jsonObject = new JSONObject(data.data);
                    if(jsonObject.has("words_result")){
                        JSONObject wordsResult = jsonObject.getJSONObject("words_result");
                        // Fills the number field; setText fires the watcher, so the record and
                        // listener are updated as if the user had typed it.
                        if (wordsResult.has("证号")) {
                            JSONObject ocr = wordsResult.getJSONObject("证号");
                            if (ocr.has("words")) {
                                String words = ocr.getString("words");
                                if (!TextUtils.isEmpty(words)) {
                                    if (no != null) no.setText(words);
                                    showToast("驾驶证号码识别成功");
                                } else {
                                    showToast("驾驶证号码识别失败");
                                }
                            }
                        }
                        //日期文本格式：yyyyMMdd
                        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
                        Date start = null;
                        Date end = null;
                        // The start and end dates are parsed and applied independently, so one can
                        // be updated even when the other is missing or unparsable.
                        if (wordsResult.has("有效期限")) {
                            JSONObject ocr = wordsResult.getJSONObject("有效期限");
                            if (ocr.has("words")) {
                                String words = ocr.getString("words");
                                start = DateFormatHelper.fromDateTime(words, format);
                                if(start != null){
                                    setStartDate(start);
                                }
                            }
                        }
                        if (wordsResult.has("至")) {
                            JSONObject ocr = wordsResult.getJSONObject("至");
                            if (ocr.has("words")) {
                                String words = ocr.getString("words");
                                end = DateFormatHelper.fromDateTime(words, format);
                                if(end != null){
                                    setEndDate(end);
                                }
                            }
                        }
                        // Validity counts as recognised only when both dates parsed.
                        if (start != null && end != null) {
                            showToast("驾驶证有效期识别成功");
                        } else {
                            showToast("驾驶证有效期识别失败");
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFinished() {
                super.onFinished();
                dialog.dismiss();
            }
        });
    }
}
