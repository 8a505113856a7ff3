/*
 * Cargo owner's main tab. It shows a slider banner, or a static image when there are no slide
 * URLs, plus four status entries, and it adds CargoOrderListFragment into R.id.fragment. Slide
 * URLs come from the "SLIDER" preference at init and later from SliderEvents handled by the
 * EventBus subscriber updateSlider. openList is static, so CargoHomeFragment routes the same four
 * entries through it. mListener is set only while the host activity implements
 * OnFragmentInteractionListener.
 */
package com.galnovex.lmp.main;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.youth.banner.Banner;
import com.youth.banner.loader.ImageLoader;
import com.galnovex.base.BaseFragment;
import com.galnovex.lmp.R;
import com.galnovex.lmp.cargo.CargoOrderListFragment;
import com.galnovex.lmp.event.SliderEvent;
import com.galnovex.utils.SharedPreferencesUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class CargoMainFragment extends BaseFragment {
    private static final String ARG_PARAM1 = "param1";

    private String mParam1;

    /**
     * Set in onAttach and cleared in onDetach, so it is non-null only while attached to a host
     * that implements the interface.
     */
    private OnFragmentInteractionListener mListener;
    @BindView(R.id.banner)
    Banner banner;

    @BindView(R.id.banner_image)
    ImageView bannerImage;

    public CargoMainFragment() {
        // Required empty public constructor
    }

    public static CargoMainFragment newInstance() {
        CargoMainFragment fragment = new CargoMainFragment();
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
        }
    }

    @Override
    public void onInit(@Nullable Bundle savedInstanceState) {
        // The loader is set before any images are given to the banner or the banner is started.
        banner.setImageLoader(new GlideImageLoader());
        String imageUrls = SharedPreferencesUtil.getString(getContext(), "SLIDER", "");
        if (!TextUtils.isEmpty(imageUrls)) {
            // The stored preference goes through the same path as a live event, so both are parsed
            // the same way.
            updateSlider(new SliderEvent(imageUrls));
        } else {
            banner.setVisibility(View.GONE);
            bannerImage.setVisibility(View.VISIBLE);
        }
        // The order list lives in the R.id.fragment container below the banner and entries.
        addFragment(R.id.fragment, CargoOrderListFragment.newInstance());
    }

    public void onButtonPressed(Uri uri) {
        // This does nothing if the host does not implement the interface or the fragment is
        // detached.
        if (mListener != null) {
            mListener.onFragmentInteraction();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // If the host does not implement the interface, mListener stays null.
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
     * The four entries only delegate, so the screen each opens is decided in openList.
     */
    @OnClick({R.id.not_valid, R.id.accepted_list, R.id.intransit, R.id.completed})
    public void onClick(View view) {
        openList(this, view);
    }

    /**
     * Opens the status list of the entry tapped, from the fragment it shows on: the cargo owner's
     * home tab has the same entries.
     */
    public static void openList(BaseFragment from, View view) {
        // Each entry id maps to one list route; any other id falls to default and opens nothing.
        switch (view.getId()) {
            case R.id.not_valid:
                //显示未验证货源清单
                from.startActivity("/cargo/cp_order_list");
                break;
            case R.id.accepted_list:
                //显示已接货源清单
                from.startActivity("/cargo/dispatching_order_list");
                break;
            case R.id.intransit:
                //显示运输中货源清单
                from.startActivity("/cargo/transit_list");
                break;
            case R.id.completed:
                //显示已完成订单列表
                from.startActivity("/cargo/completed_order_list");
                break;
            default:
                break;
        }
    }

    /**
     * An empty string hides the banner and shows the static image. Otherwise the string is split
     * on ";" and empty pieces are dropped, so "a.jpg;;b.jpg;" yields [a.jpg, b.jpg]. A string made
     * only of separators, such as ";", leaves the list empty, yet the banner is still shown and
     * started.
     */
    @Subscribe
    public void updateSlider(SliderEvent event) {
        String imageUrls = event.imageUrls;
        if (TextUtils.isEmpty(imageUrls)) {
            banner.setVisibility(View.GONE);
            bannerImage.setVisibility(View.VISIBLE);
            return;
        }
        String[] sliderUrls = imageUrls.split(";");
        List<String> images = new ArrayList<>();
        for (int i = 0; i < sliderUrls.length; i++) {
            if (!TextUtils.isEmpty(sliderUrls[i])) {
                images.add(sliderUrls[i]);
            }
        }
        // A non-empty event reverses any earlier hiding, so the banner replaces the static image.
        banner.setVisibility(View.VISIBLE);
        bannerImage.setVisibility(View.GONE);
        banner.setImages(images);
        banner.start();
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_cargo_main;
    }

    public interface OnFragmentInteractionListener {
        void onFragmentInteraction();
    }

    /**
     * Same loader as CargoHomeFragment's: Glide fills full-size ImageViews that stretch each slide
     * with FIT_XY.
     */
    public class GlideImageLoader extends ImageLoader {
        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {
            Glide.with(context).load(path).into(imageView);
        }

        @Override
        public ImageView createImageView(Context context) {
            //这里是设置Banner组件的样式
            ImageView imageView = new ImageView(getContext());
            imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            return imageView;
        }
    }
}
