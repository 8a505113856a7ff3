/*
 * Hosts the app's main screen, where the user works in one of three roles: cargo (id 1), carrier
 * (id 2) or driver (id 3). The chosen role decides the drawer highlight, the bottom menu, the list
 * of fragments paged by the ViewPager and which API loads the user profile. roleSelected is the
 * single entry point for a role change: it stores the id under "R" and calls initCargo,
 * initCarrier or initDriver. Those methods rebuild the menu and fragment list and then reset the
 * adapter. The bottom menu and the ViewPager stay in step through the isPageScrolled flag. A
 * sticky UpdateEvent opens the update dialog that Updater fills in.
 */
package com.galnovex.lmp.main;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.BottomNavigationView;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.NavigationView;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.res.ResourcesCompat;
import android.support.v4.view.GravityCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.view.menu.MenuItemImpl;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.BindView;

import cn.jpush.android.api.JPushInterface;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.hdgq.locationlib.LocationOpenApi;
import com.hdgq.locationlib.listener.OnResultListener;
import com.galnovex.base.BaseActivity;
import com.galnovex.base.Global;
import com.galnovex.lmp.App;
import com.galnovex.lmp.R;
import com.galnovex.lmp.api.CargoApi;
import com.galnovex.lmp.api.CarrierApi;
import com.galnovex.lmp.api.CommonApi;
import com.galnovex.lmp.api.DriverApi;
import com.galnovex.lmp.cargo.CargoOrdersFragment;
import com.galnovex.lmp.carrier.CargoOrderPoolFragment;
import com.galnovex.lmp.carrier.CarrierOrderListFragment;
import com.galnovex.lmp.cert.CargoCertificationFragment;
import com.galnovex.lmp.cert.CarrierCertificationFragment;
import com.galnovex.lmp.cert.DriverCertificationFragment;
import com.galnovex.lmp.driver.PreviousDriverOrderFragment;
import com.galnovex.lmp.driver.SigninDriverOrderFragment;
import com.galnovex.lmp.driver.TakingDriverOrderFragment;
import com.galnovex.lmp.entity.UserInfo;
import com.galnovex.lmp.event.SliderEvent;
import com.galnovex.lmp.event.UpdateEvent;
import com.galnovex.lmp.event.UserInfoEvent;
import com.galnovex.lmp.settlement.SettlementFragment;
import com.galnovex.net.BaseResponse;
import com.galnovex.net.HttpCallback;
import com.galnovex.utils.BottomNavigationViewHelper;
import com.galnovex.utils.Logger;
import com.galnovex.utils.SharedPreferencesUtil;
import com.galnovex.widget.AppToolbar;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;

/**
 * Opened through the router path "/main/main", and it acts as the CarrierOrderListFragment
 * listener, so that fragment can switch this screen to the driver role.
 */
@Route(path = "/main/main")
public class MainActivity extends BaseActivity implements CarrierOrderListFragment.OnFragmentInteractionListener {

    private ImageView avatar;
    private TextView name;
    private TextView phone;

    private RatingBar ratingbar;
    TextView settings;

    TextView wallet;
    TextView bank;
    TextView safety;

    private RatingBar grade;

    private TextView cargo;
    private TextView carrier;
    private TextView driver;

    private AppToolbar appToolbar;

    private View sidebar;

    /**
     * Backing list for mPagerAdapter. Each init method clears and refills it and then sets the
     * adapter again, so the pages always belong to the current role.
     */
    private ArrayList<Fragment> mFragmentList;
    @BindView(R.id.view_pager) ViewPager viewPager;

    private FragmentManager mFM;
    private FragmentPagerAdapter mPagerAdapter;

    @BindView(R.id.bottom_nav) BottomNavigationView bottomNavigation;

    /**
     * Set only in onPageSelected and cleared in the selection listener. It marks a menu selection
     * that came from a swipe, so the listener does not call setCurrentItem back on the pager.
     */
    private boolean isPageScrolled;

    /**
     * Role index 0 cargo, 1 carrier, 2 driver, which is roleId minus one. It selects the icon row
     * and is part of every pager item id, so it must be set before the adapter is reset.
     */
    private int mRoleIndex = 0;

    private int hitCount = 0;

    // Resets the reselect tap counter after a pause.
    private Runnable clearHitCount = new Runnable(){
        @Override
        public void run(){
            hitCount = 0;
        }
    };

    @Override
    protected int getLayoutRes(){
        return R.layout.activity_main;
    }

    @Override
    public void onInit(@Nullable Bundle savedInstanceState){
        super.onInit(savedInstanceState);

        FloatingActionButton fab = this.findViewById(R.id.fab);
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Snackbar.make(v, "Replace with your own action", Snackbar.LENGTH_LONG)
                        .setAction("Action", null).show();
            }
        });

        final DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        final NavigationView navigationView = (NavigationView) findViewById(R.id.nav_view);

        // Clears the NavigationView's own children and inflates the header straight into it, so
        // every drawer widget below is looked up on navigationView itself.
        navigationView.removeAllViews();
        getLayoutInflater().inflate(R.layout.nav_header_main, navigationView);

        avatar = (ImageView) navigationView.findViewById(R.id.avatar);
        name = (TextView) navigationView.findViewById(R.id.name);
        ratingbar = (RatingBar) navigationView.findViewById(R.id.ratingbar);

        settings = (TextView) navigationView.findViewById(R.id.settings);

        wallet = (TextView) navigationView.findViewById(R.id.wallet);
        bank = (TextView) navigationView.findViewById(R.id.bank);
        safety = (TextView) navigationView.findViewById(R.id.safety);

        grade = (RatingBar) navigationView.findViewById(R.id.ratingbar);
        cargo = (TextView) navigationView.findViewById(R.id.cargo);
        carrier = (TextView) navigationView.findViewById(R.id.carrier);
        driver = (TextView) navigationView.findViewById(R.id.driver);

        phone = (TextView) navigationView.findViewById(R.id.phone);

        // One listener serves every drawer entry. It closes the drawer first and then dispatches
        // on the clicked view's id.
        final View.OnClickListener navItemClickListener = new View.OnClickListener(){

            @Override
            public void onClick(View v){
                drawer.closeDrawers();

                int id = v.getId();

                // Dashes are removed from the displayed number before the tel: URI is built; for
                // example "123-456" becomes tel:123456.
                if(id == R.id.phone){

                    // 打开拨号界面，需要手动点击拨号按钮。
                    Uri uri = Uri.parse("tel:" + phone.getText().toString().replace("-", ""));
                    Intent intent = new Intent(Intent.ACTION_DIAL, uri);// "ACTION_DIAL"使用系统的拨打电话的动作
                    startActivity(intent);
                }else if(id == R.id.driver){
                    // Drawer role entries map to role ids as follows: driver 3, carrier 2, cargo
                    // 1.
                    roleSelected(3);
                }else if(id == R.id.carrier){
                    roleSelected(2);
                }else if(id == R.id.cargo){
                    roleSelected(1);
                }else if(id == R.id.wallet){
                    // Account pages are opened by router path, and BaseActivity resolves the path.
                    startActivity("/user/wallet");
                }else if(id == R.id.bank){
                    startActivity("/user/bank");
                }else if(id == R.id.safety){
                    startActivity("/user/account_safety");
                }else if(id == R.id.settings){
                    startActivity("/user/settings");
                }
            }
        };

        cargo.setOnClickListener(navItemClickListener);
        carrier.setOnClickListener(navItemClickListener);
        driver.setOnClickListener(navItemClickListener);

        navigationView.setOnClickListener(navItemClickListener);

        settings.setOnClickListener(navItemClickListener);

        wallet.setOnClickListener(navItemClickListener);
        bank.setOnClickListener(navItemClickListener);
        safety.setOnClickListener(navItemClickListener);

        phone.setOnClickListener(navItemClickListener);

        // Applies the stored role before any role is resolved, so the driver role (3) already
        // hides wallet, bank and safety. roleSelected sets the same visibility again later.
        wallet.setVisibility(SharedPreferencesUtil.getInt(App.getApplication(), "R", 0) == 3 ? View.GONE : View.VISIBLE);
        bank.setVisibility(SharedPreferencesUtil.getInt(App.getApplication(), "R", 0) == 3 ? View.GONE : View.VISIBLE);
        safety.setVisibility(SharedPreferencesUtil.getInt(App.getApplication(), "R", 0) == 3 ? View.GONE : View.VISIBLE);

        appToolbar = this.findViewById(R.id.toolbar);
        appToolbar.setSpacingInset(10);

        appToolbar.setLeftImage(getResources().getDrawable(R.drawable.ic_user));
        appToolbar.setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The toolbar's left icon toggles the start drawer.
                if (drawer.isDrawerOpen(GravityCompat.START)) {
                    drawer.closeDrawer(GravityCompat.START);
                } else {
                    drawer.openDrawer(GravityCompat.START);
                }
            }
        });

        mFragmentList = new ArrayList<>();

        mFM = getSupportFragmentManager();
        // Pages are served straight from mFragmentList, so the count and the contents change
        // whenever an init method refills the list and resets the adapter.
        mPagerAdapter = new FragmentPagerAdapter(mFM){
            @Override
            public Fragment getItem(int position){
                return mFragmentList.get(position);
            }

            @Override
            public int getCount(){
                return mFragmentList.size();
            }

            // 每个角色下的页面使用不同的 id，切换角色后 ViewPager 会重新创建 fragment。
            @Override
            public long getItemId(int position){
                // Because mRoleIndex stays between 0 and 2, ids never collide across roles. Page 1
                // gets id 10 for cargo, 11 for carrier and 12 for driver, so FragmentPagerAdapter
                // does not reuse a fragment left over from the previous role.
                return position * 10 + mRoleIndex;
            }
        };
        viewPager.setAdapter(mPagerAdapter);

        viewPager.setOffscreenPageLimit(0);

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener(){

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels){

            }

            @SuppressLint("RestrictedApi")
            @Override
            public void onPageSelected(int position){

                // A swipe selects the matching bottom item. invoke() runs the navigation listener
                // with isPageScrolled set, so that listener only checks the item and does not move
                // the pager again.
                MenuItem item = bottomNavigation.getMenu().getItem(position);
                if(item instanceof MenuItemImpl){
                    isPageScrolled = true;
                    ((MenuItemImpl) item).invoke();

                    updateToolbar(position);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state){

            }
        });

        // Icons are indexed as [mRoleIndex][menu position][0 normal, 1 selected]. Cargo and
        // carrier have four rows, and driver has five to match its five pages. Each role's menu
        // must not have more items than its row, or the lookup goes out of bounds.
        final int[][][] icons = new int[][][]{
                {
                        {R.drawable.bb_carriage, R.drawable.bb_carriage_sel},
                        {R.drawable.bb_order, R.drawable.bb_order_sel},
                        {R.drawable.bb_settlement, R.drawable.bb_settlement_sel},
                        {R.drawable.bb_mine, R.drawable.bb_mine_sel}
                },
                {
                        {R.drawable.bb_carriage, R.drawable.bb_carriage_sel},
                        {R.drawable.bb_order, R.drawable.bb_order_sel},
                        {R.drawable.bb_settlement, R.drawable.bb_settlement_sel},
                        {R.drawable.bb_mine, R.drawable.bb_mine_sel}
                },
                {
                        {R.drawable.bb_home, R.drawable.bb_home_sel},
                        {R.drawable.bb_carriage, R.drawable.bb_carriage_sel},
                        {R.drawable.bb_checkin, R.drawable.bb_checkin_sel},
                        {R.drawable.bb_mine, R.drawable.bb_mine_sel},
                        {R.drawable.bb_order, R.drawable.bb_order_sel}
                }
        };

        bottomNavigation.setItemIconTintList(null);  // Remove item's icon color filter.

        ColorStateList csl = ResourcesCompat.getColorStateList(getResources(), R.color.selector_bb_txt_color, getTheme());
        bottomNavigation.setItemTextColor(csl);
        bottomNavigation.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener(){
            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem item){
                // Walks the whole menu so the chosen item gets its selected icon and every other
                // item gets its normal icon.
                Menu menu = bottomNavigation.getMenu();
                for(int i = 0; i < menu.size(); i++){
                    MenuItem menuItem = menu.getItem(i);
                    if(item.equals(menuItem)){
                        // For example, in the driver role (index 2) with position 1 chosen,
                        // icons[2][1][1] is bb_carriage_sel.
                        menuItem.setIcon(icons[mRoleIndex][i][1]);
                        updateToolbar(i);
                        // A tap comes in with the flag clear and pages the ViewPager. A swipe
                        // already moved the pager, so only the checked state is set and the flag
                        // is cleared for the next event.
                        if(!isPageScrolled){
                            viewPager.setCurrentItem(i, true);
                        }else{
                            menuItem.setChecked(true);
                            isPageScrolled = false;
                        }
                        // Skips the normal-icon assignment below for the chosen item.
                        continue;
                    }
                    menuItem.setIcon(icons[mRoleIndex][i][0]);
                }

                return true;
            }
        });

        bottomNavigation.setOnNavigationItemReselectedListener(new BottomNavigationView.OnNavigationItemReselectedListener(){
            @Override
            public void onNavigationItemReselected(@NonNull MenuItem item){
                // Removing the pending reset before posting it again means hitCount returns to
                // zero only 2000 ms after the last reselect tap.
                remove(clearHitCount);
                post(clearHitCount, 2000L);
                hitCount++;
            }
        });

        // 99 means no TYPE extra was given. An explicit role from the caller wins over the stored
        // role and over the server default.
        final int type = getIntent().getIntExtra("TYPE", 99);
        if(type != 99){
            roleSelected(type);
            // The driver role opened this way starts on the item_tab4 page.
            if(type == 3){
                bottomNavigation.setSelectedItemId(R.id.item_tab4);
            }
        }else{
            // A stored role of 0 means none was saved yet, so the server is asked for a default.
            final int rid = SharedPreferencesUtil.getInt(this, "R", 0);
            if(rid != 0){
                roleSelected(rid);
            }else{
                // 初始页
                CommonApi.getInstance().getDefaultRole(new HttpCallback<BaseResponse<String>>(){
                    @Override
                    public void onDataReturn(BaseResponse<String> response){
                        // Server codes map to roles: "10" to 1, "20" to 2, "30" to 3. Any other
                        // code, or no data at all, falls back to the cargo role 1.
                        if(response.data != null){
                            switch(response.data){
                                case "10":
                                    roleSelected(1);
                                    break;
                                case "20":
                                    roleSelected(2);
                                    break;
                                case "30":
                                    roleSelected(3);
                                    break;
                                default:
                                    roleSelected(1);
                                    break;
                            }
                        }else{
                            roleSelected(1);
                        }
                    }
                });
            }
        }

        // Results of the location SDK setup are only logged and do not affect how this screen
        // starts.
        LocationOpenApi.init(this, getPackageName(), "", "", "release",
                new OnResultListener(){
                    @Override
                    public void onSuccess(){
                        Logger.i("LocationOpenApi.init success");
                    }

                    @Override
                    public void onFailure(String code, String message){
                        Logger.i(String.format("LocationOpenApi.init failure: [code=%s][msg=%s]", code, message));
                    }
                });
    }

    /**
     * Every role change goes through here. The id is stored first, so the next launch without TYPE
     * returns to the same role. An id outside 1 to 3 is still stored and clears the highlight, but
     * it loads no pages.
     */
    private void roleSelected(final int roleId){

        SharedPreferencesUtil.saveInt(MainActivity.this, "R", roleId);

        // All three entries are cleared so that exactly one stays highlighted after the switch
        // below.
        cargo.setSelected(false);
        carrier.setSelected(false);
        driver.setSelected(false);

        wallet.setVisibility(roleId == 3 ? View.GONE : View.VISIBLE);
        bank.setVisibility(roleId == 3 ? View.GONE : View.VISIBLE);
        safety.setVisibility(roleId == 3 ? View.GONE : View.VISIBLE);

        switch(roleId){
            case 1:
                cargo.setSelected(true);

                initCargo();

                break;
            case 2:
                carrier.setSelected(true);
                initCarrier();
                break;
            case 3:
                driver.setSelected(true);
                initDriver();
                break;
            default:
                break;
        }

    }

    /**
     * The toolbar shows only on the first page of each role, index 0.
     */
    private void updateToolbar(int index){
        appToolbar.setVisibility(index == 0 ? View.VISIBLE : View.GONE);
    }

    /**
     * Fills the drawer header from the profile. The avatar falls back to ic_user_default while it
     * loads or when it is missing.
     */
    private void bindUserInfo(UserInfo userInfo){
        Global.getInstance().displayImage(this, userInfo.avatar, avatar, R.drawable.ic_user_default);

        name.setText(userInfo.nickName);

        ratingbar.setRating(userInfo.getStarLevelInt());

        // Registers the user id as the push alias, using sequence 0, so pushes can target this
        // user.
        JPushInterface.setAlias(this, 0, userInfo.id);
    }

    /**
     * Cargo role: four pages, the cargo menu, a title and no right-side action.
     */
    private void initCargo(){

        mRoleIndex = 0;
        appToolbar.setTitle(getString(R.string.tuo_yun_ren));// "托运人";
        appToolbar.setRightText("");
        appToolbar.showRight(false);

        // The old menu is cleared before inflating, because inflateMenu adds items to whatever is
        // already in the menu.
        bottomNavigation.getMenu().clear();
        bottomNavigation.inflateMenu(R.menu.navigation_cargo);

        mFragmentList.clear();
        mFragmentList.add(CargoHomeFragment.newInstance());
        mFragmentList.add(CargoOrdersFragment.newInstance());
        mFragmentList.add(SettlementFragment.newInstance(1));
        mFragmentList.add(CargoCertificationFragment.newInstance());
        // Setting the same adapter again makes the ViewPager drop its pages and rebuild them from
        // the refilled list, using the new item ids.
        viewPager.setAdapter(mPagerAdapter);

        BottomNavigationViewHelper.disableShiftMode(bottomNavigation);

        // 进入主页，获取userinfo信息
        CargoApi.getInstance().getUserInfo(new HttpCallback<BaseResponse<UserInfo>>(false){
            @Override
            public void onDataReturn(BaseResponse<UserInfo> response){
                if(response.data != null){
                    UserInfo userInfo = response.data;

                    bindUserInfo(userInfo);

                    // Delivery modes are broadcast and cached only when they are non-empty, so an
                    // earlier cached value survives an empty reply.
                    if(null != userInfo.distModes && !"".equals(userInfo.distModes)){
                        postEvent(new UserInfoEvent(userInfo.distModes));
                        SharedPreferencesUtil.saveString(MainActivity.this, "CARGO_DIST_MODES", userInfo.distModes);
                    }

                    // A null slider image becomes "", so both the SliderEvent and the saved
                    // "SLIDER" value are never null.
                    if(null == userInfo.sliderImage){
                        userInfo.sliderImage = "";
                    }

                    postEvent(new SliderEvent(userInfo.sliderImage));
                    SharedPreferencesUtil.saveString(MainActivity.this, "SLIDER", userInfo.sliderImage);

                }
            }
        });
    }

    /**
     * Carrier role: same steps as the cargo role, with carrier pages, the carrier menu and the
     * carrier profile API. It publishes no events.
     */
    private void initCarrier(){
        mRoleIndex = 1;

        appToolbar.setTitle(getString(R.string.cheng_yun_shang));//"承运商"
        appToolbar.setRightText("");
        appToolbar.showRight(false);

        bottomNavigation.getMenu().clear();
        bottomNavigation.inflateMenu(R.menu.navigation_carrier);

        mFragmentList.clear();
        mFragmentList.add(CarrierMainFragment.newInstance());
        mFragmentList.add(CargoOrderPoolFragment.newInstance());
        mFragmentList.add(SettlementFragment.newInstance(2));
        mFragmentList.add(CarrierCertificationFragment.newInstance());
        viewPager.setAdapter(mPagerAdapter);

        BottomNavigationViewHelper.disableShiftMode(bottomNavigation);

        // 获取用户信息
        CarrierApi.getInstance().getUserInfo(new HttpCallback<BaseResponse<UserInfo>>(false){
            @Override
            public void onDataReturn(BaseResponse<UserInfo> response){
                if(response.data != null){
                    UserInfo userInfo = response.data;
                    bindUserInfo(userInfo);
                }
            }
        });
    }

    /**
     * Driver role: five pages, no title, and a right-side service action that opens the dialer.
     * The profile is loaded from the driver API.
     */
    private void initDriver(){
        mRoleIndex = 2;
        appToolbar.setTitle("");
        appToolbar.setRight(getResources().getDrawable(R.drawable.ic_service), "示例服务中心");
        appToolbar.showRight(true);

        appToolbar.setRightOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view){
                Intent intent = new Intent(Intent.ACTION_DIAL);
                intent.setData(Uri.parse("tel:4000000000"));  //设置拨打电话号码
                startActivity(intent);
            }
        });

        bottomNavigation.getMenu().clear();
        bottomNavigation.inflateMenu(R.menu.navigation_driver);

        mFragmentList.clear();
        // The driver home and sign-in pages receive this activity as a constructor argument.
        mFragmentList.add(DriverHomeFragment.newInstance(this));
        mFragmentList.add(PreviousDriverOrderFragment.newInstance());
        mFragmentList.add(SigninDriverOrderFragment.newInstance(this));
        mFragmentList.add(DriverCertificationFragment.newInstance());
        mFragmentList.add(TakingDriverOrderFragment.newInstance());
        viewPager.setAdapter(mPagerAdapter);

        BottomNavigationViewHelper.disableShiftMode(bottomNavigation);

        // 获取用户信息
        DriverApi.getInstance().getUserInfo(new HttpCallback<BaseResponse<UserInfo>>(false){
            @Override
            public void onDataReturn(BaseResponse<UserInfo> response){
                if(response.data != null){
                    UserInfo userInfo = response.data;
                    bindUserInfo(userInfo);
                }
            }
        });
    }

    @Override
    public void onBackPressed(){
        // When the drawer is open, back only closes it and does not leave the screen.
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        if(drawer.isDrawerOpen(GravityCompat.START)){
            drawer.closeDrawer(GravityCompat.START);
        }else{
            super.onBackPressed();
        }
    }

    /**
     * Called by CarrierOrderListFragment through the listener interface, and it switches the
     * screen to the driver role.
     */
    @Override
    public void nav2Dirver(){
        roleSelected(3);
    }

    /**
     * Kept so that onShowDialog can fill the dialog with this event's version info when the dialog
     * appears.
     */
    private UpdateEvent updateEvent;

    /**
     * Sticky delivery means an update announced before this screen subscribed still opens the
     * dialog. cancelSticky afterwards stops the same event from being delivered again.
     */
    @Subscribe(sticky = true)
    public void onShowUpdate(UpdateEvent event){
        updateEvent = (UpdateEvent) consumeSticky(event);
        if(updateEvent != null){
            Updater.showUpdDialog(this);
        }

        cancelSticky(event);
    }

    /**
     * Fills the update dialog only when a stored event carries version info. Other dialogs pass
     * through to BaseActivity unchanged.
     */
    @Override
    public void onShowDialog(int id, Dialog dialog){
        super.onShowDialog(id, dialog);

        if(updateEvent != null && updateEvent.info != null){
            Updater.setupUpdDialog(this, dialog, updateEvent.info);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent d){
        super.onActivityResult(requestCode, resultCode, d);

        // Any result of RESULT_OK, whatever the request code, switches to the carrier role and
        // opens its item_tab4 page.
        if(resultCode == Activity.RESULT_OK){
            roleSelected(2);
            bottomNavigation.setSelectedItemId(R.id.item_tab4);
        }
    }
}
