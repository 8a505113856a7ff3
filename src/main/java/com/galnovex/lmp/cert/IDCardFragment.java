/*
 * Edits a driver's ID-card credentials: the number, the validity start and end dates, and the
 * front and back photos, all held in one SimpleCredentials object. Every edit, whether typed,
 * picked, uploaded or filled in by OCR, writes into that object and calls notifyListener.
 * notifyListener hands the whole object to a host activity that implements
 * OnFragmentInteractionListener. Photos are uploaded with OssUploader and the returned URL is
 * stored in imageList slot 0 (front) or slot 1 (back). After an upload, a recognition view appears
 * that sends that image to the OCR endpoint and fills in the number or the dates from the reply.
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
import com.galnovex.lmp.driver.IDCardFragment2;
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

public class IDCardFragment extends BaseFragment {
  /**
   * Bundle key under which newInstance stores the credentials for onCreate to read back.
   */
  private static final String ARG_CRED = "CRED";

  @BindView(R.id.no) EditText no;
  @BindView(R.id.start_date) TextView startDate;
  @BindView(R.id.end_date) TextView endDate;
  @BindView(R.id.front_side) TextView frontSide;

  /**
   * These are looked up by hand in onInit, and only for IDCardFragment and IDCardFragment2
   * themselves. In any other subclass they stay null, which is why onImageSelected checks them
   * before use.
   */
  TextView ocrID, ocrIDBack;
  @BindView(R.id.back_side)
  TextView backSide;
  private OnFragmentInteractionListener mListener;
  /**
   * The credentials being edited. This is never null after onCreate, because a missing argument
   * yields an empty SimpleCredentials.
   */
  protected SimpleCredentials mCredentials;
  /**
   * Which side button started the last image pick; it is read when the selection comes back in
   * onImageSelected.
   */
  private int currentId;

  public IDCardFragment() {
    // Required empty public constructor
  }

  /**
   * A null cred leaves the fragment without arguments, and onCreate then starts from an empty
   * SimpleCredentials.
   */
  public static IDCardFragment newInstance(SimpleCredentials cred) {
    IDCardFragment fragment = new IDCardFragment();
    if (cred != null) {
      Bundle args = new Bundle();
      args.putSerializable(ARG_CRED, cred);
      fragment.setArguments(args);
    }
    return fragment;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    if (getArguments() != null) {
      mCredentials = (SimpleCredentials) getArguments().getSerializable(ARG_CRED);
    } else {
      mCredentials = new SimpleCredentials();
    }
  }

  @Override
  public void onInit(@Nullable Bundle savedInstanceState) {
    no.setText(mCredentials.no);
    startDate.setText(DateFormatHelper.formatDateTime(mCredentials.beginDate, DateFormatHelper.sdf_cnyyyyMMdd));
    endDate.setText(DateFormatHelper.formatDateTime(mCredentials.endDate, DateFormatHelper.sdf_cnyyyyMMdd));
    // Both side labels show the same getStatus() text until an upload replaces one of them with
    // the uploaded label.
    frontSide.setText(mCredentials.getStatus());
    backSide.setText(mCredentials.getStatus());

    no.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

      }

      @Override
      public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

      }

      // This also fires for setText, so an OCR result written into the field updates
      // mCredentials.no and notifies the host as well.
      @Override
      public void afterTextChanged(Editable editable) {
        mCredentials.no = editable.toString();
        notifyListener();
      }
    });

    // The exact class comparison, unlike instanceof, wires the OCR views only in these two classes
    // and not in any other subclass.
    if (getClass().equals(IDCardFragment.class) || getClass().equals(IDCardFragment2.class)) {
      ocrID = (TextView) findViewById(R.id.ocrID);
      ocrIDBack = (TextView) findViewById(R.id.ocrID_back);

      // ocrID (shown after the front-side upload) reads the front side, ocrIDBack the back side.
      ocrID.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          ocrIdcard();
        }
      });

      ocrIDBack.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          ocrIdcardBack();
        }
      });
    }
  }

  /**
   * Sends the front image URL (slot 0) for recognition and reads words_result, then the number
   * key, then words. Missing keys end without a toast, an empty number gives a failure toast, and
   * a JSONException is only printed.
   */
  private void ocrIdcard() {
    WaitingDialog dialog = getBaseActivity().showWaitingDialog();
    CommonApi.getInstance().ocrIdcard(mCredentials.imageList.get(0), false, new HttpCallback<BaseResponse<String>>() {
      @Override
      public void onDataReturn(BaseResponse<String> response) {
        try {
          Log.e("TAG", "onDataReturn: " + response.data);
          JSONObject jsonObj = new JSONObject(response.data);
          if (jsonObj.has("words_result")) {
            JSONObject wordJson = jsonObj.getJSONObject("words_result");
            if (wordJson.has("公民身份号码")) {
              JSONObject jsonon = wordJson.getJSONObject("公民身份号码");
              if (jsonon.has("words")) {
                String result = jsonon.getString("words");
                if (!TextUtils.isEmpty(result)) {
                  if (no != null) no.setText(result);
                  showToast("身份证号码识别成功");
                } else showToast("身份证号码识别失败");
              }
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

  /**
   * Sends the back image (slot 1) with the flag set to true and reads the issue-date and
   * expiry-date entries. Both entries and both words keys must be present for anything to change.
   */
  private void ocrIdcardBack() {
    WaitingDialog dialog = getBaseActivity().showWaitingDialog();
    CommonApi.getInstance().ocrIdcard(mCredentials.imageList.get(1), true, new HttpCallback<BaseResponse<String>>() {
      @Override
      public void onDataReturn(BaseResponse<String> response) {
        try {
          Log.e("TAG", "onDataReturn: " + response.data);
          JSONObject jsonObj = new JSONObject(response.data);
          if (jsonObj.has("words_result")) {
            JSONObject wordJson = jsonObj.getJSONObject("words_result");
            if (wordJson.has("签发日期") && wordJson.has("失效日期")) {
              JSONObject jsonon = wordJson.getJSONObject("签发日期");
              JSONObject jsonon1 = wordJson.getJSONObject("失效日期");
              if (jsonon.has("words") && jsonon1.has("words")) {
                String result1 = jsonon.getString("words");
                String result2 = jsonon1.getString("words");

                // The dates are read as eight digits, year then month then day. A null from
                // fromDateTime counts as unreadable.
                final SimpleDateFormat sDateFormat = new SimpleDateFormat("yyyyMMdd");
                Date sDate = DateFormatHelper.fromDateTime(result1, sDateFormat);
                Date eDate = DateFormatHelper.fromDateTime(result2, sDateFormat);
                // Each date that parsed is applied on its own, so one good date is kept even when
                // the toast then reports failure.
                if (sDate != null) {
                  setStartDate(sDate);
                }
                if (eDate != null) {
                  setEndDate(eDate);
                }
                if (sDate != null && eDate != null) {
                  showToast("身份证有效期识别成功");
                } else showToast("身份证有效期识别失败");
              }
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

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    // Edits are reported only when the host context implements the interface; otherwise they are
    // never reported.
    if (context instanceof OnFragmentInteractionListener) {
      mListener = (OnFragmentInteractionListener) context;
    }
  }

  @Override
  public void onDetach() {
    super.onDetach();
    // Cleared so that a notification posted before detaching finds no listener and does nothing.
    mListener = null;
  }

  @OnClick({R.id.front_side, R.id.back_side, R.id.start_date, R.id.end_date})
  public void onClick(View view) {
    switch (view.getId()) {
      case R.id.front_side:
        currentId = R.id.front_side;
        selectImage();
        break;
      case R.id.back_side:
        currentId = R.id.back_side;
        selectImage();
        break;
      case R.id.start_date:
        initTimePicker(R.id.start_date);
        break;
      case R.id.end_date:
        initTimePicker(R.id.end_date);
        break;
    }
  }

  /**
   * Opens a year-month-day picker, since the six flags hide hours, minutes and seconds. It starts
   * at today rather than at the stored date, and id decides whether the pick becomes the start or
   * the end date.
   */
  protected void initTimePicker(final int id) {
    TimePickerView pvTime = new TimePickerBuilder(getContext(), new OnTimeSelectListener() {
      @Override
      public void onTimeSelect(Date date, View v) {//选中事件回调
        switch (id) {
          case R.id.start_date:
            setStartDate(date);
            break;
          case R.id.end_date:
            setEndDate(date);
            break;
        }
      }
    }).setType(new boolean[]{true, true, true, false, false, false}).build();
    pvTime.setDate(Calendar.getInstance());
    pvTime.show();
  }

  /**
   * The view check matters because OCR callbacks can arrive after unbind() has nulled the views.
   * The credential is updated either way, stored as epoch milliseconds.
   */
  private void setStartDate(Date date) {
    if (startDate != null) startDate.setText(DateFormatHelper.formatDateTime(date, DateFormatHelper.sdf_cnyyyyMMdd));
    mCredentials.beginDate = date.getTime();
    notifyListener();
  }

  private void setEndDate(Date date) {
    if (endDate != null) endDate.setText(DateFormatHelper.formatDateTime(date, DateFormatHelper.sdf_cnyyyyMMdd));
    mCredentials.endDate = date.getTime();
    notifyListener();
  }

  @Override
  protected void onImageSelected(List<String> photos) {
    // Only the first selected photo is uploaded. Its URL replaces slot 0 or slot 1 of imageList,
    // so the list must already hold two entries.
    switch (currentId) {
      case R.id.front_side:
        OssUploader.uploadImage(getBaseActivity(), photos.get(0), new OssUploader.UploadListener() {
          @Override
          public void onSucess(String imgPath, String ossUrl) {
            mCredentials.imageList.set(0, ossUrl);
            if (frontSide != null) {
              frontSide.setText(R.string.yi_shang_chuan);
              if (ocrID != null) ocrID.setVisibility(View.VISIBLE);
            }
            notifyListener();
          }
        });
        break;
      case R.id.back_side:
        OssUploader.uploadImage(getBaseActivity(), photos.get(0), new OssUploader.UploadListener() {
          @Override
          public void onSucess(String imgPath, String ossUrl) {
            mCredentials.imageList.set(1, ossUrl);
            if (backSide != null) {
              backSide.setText(R.string.yi_shang_chuan);
              if (ocrIDBack != null) ocrIDBack.setVisibility(View.VISIBLE);
            }
            notifyListener();
          }
        });
        break;
    }
  }

  /**
   * Delivery goes through activity.post, and mListener is checked when the runnable runs, because
   * the fragment may have detached by then. With no activity attached, nothing is sent.
   */
  protected void notifyListener() {
    BaseActivity activity = getBaseActivity();
    if (activity != null) {
      activity.post(new Runnable() {
        @Override
        public void run() {
          if (mListener != null) {
            mListener.onEditIDCard(mCredentials);
          }
        }
      });
    }
  }

  /**
   * Implemented by the host activity, which receives the same SimpleCredentials object after each
   * edit.
   */
  public interface OnFragmentInteractionListener {
    void onEditIDCard(SimpleCredentials cred);
  }

  @Override
  protected int getLayoutRes() {
    return R.layout.fragment_id_card;
  }
}
