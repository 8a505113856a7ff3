/*
 * Check-in screen with two tabbed lists of driver orders, for states "10" and "30", plus a
 * check-in bar and an order banner. onInit builds one list fragment per state, sharing the host
 * activity and the ViewPager, and links the pager to the tabs. Every page switch toggles the
 * check-in bar and refetches the banner data. Tapping the banner opens the entry-sort screen with
 * the first returned order's goods name and type. Tapping check-in calls signIn on the adapter's
 * current list fragment, but only while the first tab is shown. The lists push the selected cargo
 * amount back through getSelectedCargoAmount.
 */
package com.galnovex.lmp.driver;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.galnovex.base.BaseActivity;
import com.galnovex.base.ToolbarFragment;
import com.galnovex.lmp.R;
import com.galnovex.lmp.api.DriverApi;
import com.galnovex.lmp.entity.ItemDriverOrder;
import com.galnovex.net.HttpCallback;
import com.galnovex.net.PageResponse;

/**
 * Lint is silenced because the fragment also has a constructor with arguments; a framework-recreated
 * instance takes the activity from its host.
 */
@SuppressLint("ValidFragment")
public class SigninDriverOrderFragment extends ToolbarFragment
        implements SigninDriverOrderListFragment.OnFragmentInteractionListener
{
    @BindView(R.id.tablayout)
    TabLayout tablayout;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.frame_order)
    FrameLayout frameOrder;
    @BindView(R.id.frame_checkin)
    LinearLayout frameCheckin;
    @BindView(R.id.amount)
    TextView amount;
    @BindView(R.id.checkin)
    TextView checkin;

    /**
     * Copied from the first order of the latest getMaterial response; both are null until a
     * non-empty response arrives.
     */
    private String materialName;
    private String odrType;

    private SigninDriverOrderListFragment[] fragments;
    /**
     * Comes from the constructor, or from getBaseActivity in onInit when the no-argument
     * constructor was used.
     */
    private BaseActivity activity;

    public static SigninDriverOrderFragment newInstance(BaseActivity activity)
    {
        return new SigninDriverOrderFragment(activity);
    }
    /**
     * Used when the framework recreates the fragment; activity stays null here until onInit fills
     * it in.
     */
    public SigninDriverOrderFragment()
    {
    }
    public SigninDriverOrderFragment(BaseActivity activity)
    {
        this.activity = activity;
    }

    @Override
    protected int getLayoutRes()
    {
        return R.layout.fragment_signin_driver_order;
    }

    @Override
    public void onInit(@Nullable Bundle savedInstanceState)
    {
        toolbar.setShadowEnable(false);
        // Fallback for the recreated-instance case, so the list fragments below always receive an
        // activity.
        if(activity == null) {
            activity = getBaseActivity();
        }

        final String[] titles = new String[]{getString(R.string.dai_bao_dao), getString(R.string.yi_bao_dao)};
        // Index-aligned with titles: page i shows state states[i] under titles[i], and the array
        // length sets the page count.
        final String[] states = new String[]{"10", "30"};
        fragments = new SigninDriverOrderListFragment[states.length];
        for(int i=0;i<fragments.length;i++) {
            // Each list gets the same ViewPager and host activity.
            fragments[i] = SigninDriverOrderListFragment.newInstance(states[i], activity, viewPager);
        }
        // PagerAdapter resolves to a type in this package; onClick reads its currentFragment field
        // to reach the page being shown.
        PagerAdapter adapter = new PagerAdapter(getChildFragmentManager())
        {
            @Override
            public Fragment getItem(int position)
            {
                return fragments[position];
            }

            @Override
            public int getCount()
            {
                return fragments.length;
            }

            @Nullable
            @Override
            public CharSequence getPageTitle(int position)
            {
                return titles[position];
            }
        };
        viewPager.setAdapter(adapter);
        tablayout.setupWithViewPager(viewPager);
        // A freshly set adapter sits on page 0, so the check-in bar starts visible; after that the
        // page listener keeps it in step.
        if(viewPager.getCurrentItem() == 0) {
            frameCheckin.setVisibility(View.VISIBLE);
        }
        toolbar.setTitle("报到列表");
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener()
        {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
            {
            }

            @Override
            public void onPageSelected(int position)
            {
                // The check-in bar appears only on the first tab, for example hidden after
                // switching to position 1.
                frameCheckin.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
                // The banner data is fetched again on every tab switch.
                getMaterial();
            }

            @Override
            public void onPageScrollStateChanged(int state)
            {
            }
        });

        // Initial fetch, since selecting the first page at setup does not fire onPageSelected.
        getMaterial();
    }

    private void getMaterial()
    {
        // Requests orders with state "30"; only the first order in the response is used.
        DriverApi.getInstance().getSigninOrders("30", 10, 1, new HttpCallback<PageResponse<ItemDriverOrder>>()
        {
            @Override
            public void onDataReturn(PageResponse<ItemDriverOrder> response)
            {
                // Shows the banner only for a non-empty list; otherwise it is hidden and the
                // cached name and type keep their previous values.
                if(response.data != null && response.data.list != null && !response.data.list.isEmpty()) {
                    materialName = response.data.list.get(0).goodsName;
                    odrType=response.data.list.get(0).odrType;
                    frameOrder.setVisibility(View.VISIBLE);
                } else {
                    frameOrder.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Tab counts reported by the list fragments are ignored here.
     */
    @Override
    public void onUpdateCount(String status, int count)
    {

    }

    @Override
    public void getSelectedCargoAmount(double selectedCargoAmount)
    {
        // String.valueOf always prints a decimal part for a double, so 3 appears as "3.0" and 12.5
        // as "12.5".
        amount.setText(String.valueOf(selectedCargoAmount));
    }

    @OnClick({R.id.frame_order, R.id.checkin})
    public void onClick(View view)
    {
        switch(view.getId()) {
            case R.id.frame_order:
                Bundle bundle = new Bundle();
                bundle.putString("MATERIAL", materialName);
                bundle.putString("ODRTYPE" ,odrType);
                // Passes the cached goods name and order type to the entry-sort route.
                startActivity("/driver/driver_entry_sort", bundle);
                break;
            case R.id.checkin:
                // signIn runs only on the first tab, the same tab where the check-in bar is
                // visible.
                if(viewPager.getCurrentItem() == 0) {
                    // Relies on the adapter having set currentFragment to the displayed page
                    // before the tap.
                    SigninDriverOrderListFragment fragment = (SigninDriverOrderListFragment) ((PagerAdapter) viewPager.getAdapter()).currentFragment;
                    fragment.signIn();
                }
                break;
        }
    }
}
