/*
 * Fills in and submits the cargo owner's new-order forms from the home tab, then checks what the
 * server holds. The form's child screens are chained by hand: the address screen, the map search,
 * the template lists and the frequent addresses. Each child is taken with next, driven, and its
 * result handed back with back. The map's place search is answered directly through onPoiSearched
 * with the fixed spots TOWER and PARK, so no map service is reached. The field main keeps the main
 * screen of the last form opened, for later steps that return to the home tab.
 */
package com.galnovex.lmp.cargo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.galnovex.lmp.Orders;
import com.galnovex.lmp.R;
import com.galnovex.lmp.api.CargoApi;
import com.galnovex.lmp.designate.CargoDesignateActivity;
import com.galnovex.lmp.entity.CargoOrder;
import com.galnovex.lmp.entity.CargoOrderDetails;
import com.galnovex.lmp.entity.CargoOrderTemplate;
import com.galnovex.lmp.entity.ItemCargoOrder;
import com.galnovex.lmp.main.CargoHomeFragment;
import com.galnovex.lmp.main.MainActivity;
import com.galnovex.lmp.map.SelectLocationActivity;
import com.galnovex.net.BaseResponse;
import com.galnovex.net.HttpCallback;
import com.galnovex.net.NoDataResponse;
import com.galnovex.net.PageResponse;
import com.galnovex.widget.AppToolbar;
import com.galnovex.widget.PtrListFragment;
import com.google.gson.JsonArray;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

/**
 * The cargo owner's new orders from the home tab: designated, grab and bidding orders, delivery and
 * pick-up orders, templates, frequent addresses, setting an address by region and a spot on the map.
 */
public class NewCargoOrderTest extends CargoTest {
    /**
     * Fixed spots that the map search returns. The chosen spot's name becomes the address text,
     * and its coordinates are stored; for example, TOWER's longitude 118.79 is checked on the
     * saved order.
     */
    private static final PoiItem TOWER = new PoiItem("P1", new LatLonPoint(32.05, 118.79), "金陵大厦", "中山路1号");
    private static final PoiItem PARK = new PoiItem("P2", new LatLonPoint(22.54, 113.93), "科技园", "深南大道2号");

    /**
     * Set by form or by a test directly, and read by homeRow and by taps back on the home tab, so
     * one of those must run first.
     */
    private MainActivity main;

    /** Logs the owner in and opens the order form that the home tab's entry starts. */
    private <T extends Activity> T form(String account, int entry, Class<T> type) {
        main = main(account);
        entry(main, entry);
        return next(type).get();
    }

    /** Hands the result the child screen finished with back to the screen that started it. */
    private static void back(ActivityController<? extends Activity> child, Activity parent) {
        // The child must have finished. Its result intent is passed on as is, without the parcel
        // copy that returnResult in CargoTest makes, and the looper is then run so the parent's
        // handling of the result is done.
        assertTrue(child.get().isFinishing());
        shadowOf(parent).receiveResult(child.getIntent(), shadowOf(child.get()).getResultCode(), shadowOf(child.get()).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the toolbar's right-hand button, once its debounce (half a second after any tap) is over. */
    private static void right(Activity screen) {
        // Idling half a second first lets the toolbar's debounce window end, so the click is not
        // dropped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        ((View) ((AppToolbar) screen.findViewById(R.id.toolbar)).getRightTextButton().getParent()).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Expects a platform AlertDialog and confirms it with its positive button.
     */
    private static void ok(Dialog dialog) {
        ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @SuppressWarnings("unchecked")
    private static <V extends View> List<V> find(View root, Class<V> type) {
        List<V> out = new ArrayList<>();
        if (type.isInstance(root)) {
            out.add((V) root);
        } else if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                out.addAll(find(((ViewGroup) root).getChildAt(i), type));
            }
        }
        return out;
    }

    /** The list row (a RecyclerView's child) showing the text, once it shows. */
    private static View row(Activity screen, String text) {
        // A one-element array carries the row out of the lambda.
        View[] row = new View[1];
        waitFor(text, () -> {
            for (TextView view : find(screen.getWindow().getDecorView(), TextView.class)) {
                View v = view;
                // Only a TextView whose text equals the argument exactly climbs its parents; the
                // climb ends at the first ancestor that is not a View.
                while (text.equals(view.getText().toString()) && v.getParent() instanceof View) {
                    // The direct child of a RecyclerView is taken as the row.
                    if (v.getParent() instanceof RecyclerView) {
                        row[0] = v;
                        return true;
                    }
                    v = (View) v.getParent();
                }
            }
            return false;
        });
        return row[0];
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private static void pickDate(Activity form, int id, int daysAhead) {
        click(form, id);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The date picked is today plus daysAhead, so calls with 1 and 3 give a load date before
        // the unload date.
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, daysAhead);
        find(dialog.getWindow().getDecorView(), DatePicker.class).get(0)
                .updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        ok(dialog);
    }

    /** Picks province, city and district on the address screen's wheels, by their indexes. */
    private static void pickRegion(SetAddressActivity set, int... indexes) {
        click(set, R.id.pca);
        Dialog dialog = ShadowDialog.getLatestDialog();
        List<NumberPicker> wheels = find(dialog.getWindow().getDecorView(), NumberPicker.class);
        // Requires three indexes: province, city, district. setValue on a NumberPicker does not
        // call its change listener, so the listener is called by hand with the old and new index.
        // For example, 2, 0, 1 shows "广东省 广州市 天河区".
        for (int i = 0; i < 3; i++) {
            // as a turn of the wheel does
            int old = wheels.get(i).getValue();
            wheels.get(i).setValue(indexes[i]);
            shadowOf(wheels.get(i)).getOnValueChangeListener().onValueChange(wheels.get(i), old, indexes[i]);
        }
        ok(dialog);
    }

    /** Opens the map from the address screen; its search answers with the spots. */
    private static ActivityController<SelectLocationActivity> map(SetAddressActivity set, PoiItem... spots) {
        click(set, R.id.frame_loc);
        ActivityController<SelectLocationActivity> map = next(SelectLocationActivity.class);
        // The search answer is delivered at once with the success code, so the list holds exactly
        // the given spots.
        map.get().onPoiSearched(places(spots), AMapException.CODE_AMAP_SUCCESS);
        return map;
    }

    /** A search's answer: the spots, on one page. */
    private static PoiResult places(PoiItem... spots) {
        // The given spots are copied into a new list that forms the single page of the answer.
        return PoiResult.createPagedResult(null, null, null, null, 100, 1, new ArrayList<>(Arrays.asList(spots)));
    }

    /** Sets an address on the form: region, street, and the (first) spot picked on the map. */
    private static void setAddress(Activity form, int id, String street, PoiItem spot, int... region) {
        click(form, id);
        // The full chain: region wheels, typed street, first spot on the map confirmed with the
        // toolbar button, then each child's result handed back in reverse order.
        ActivityController<SetAddressActivity> set = next(SetAddressActivity.class);
        pickRegion(set.get(), region);
        type(set.get(), R.id.address, street);
        ActivityController<SelectLocationActivity> map = map(set.get(), spot);
        ((ListView) map.get().findViewById(R.id.listview)).performItemClick(null, 0, 0);
        right(map.get());
        back(map, set.get());
        click(set.get(), R.id.submit);
        back(set, form);
    }

    /** Fills what every order needs but the unload date: addresses, customer, cargo, price, load date. */
    private static void fill(Activity form) {
        // The unload date is left out so tests can first submit without it and see the refusal.
        // Regions 1,0,1 and 2,1,0 give the two provinces seen in the saved addresses.
        setAddress(form, R.id.load_address, "中山路1号", TOWER, 1, 0, 1);
        setAddress(form, R.id.unload_address, "深南大道2号", PARK, 2, 1, 0);
        type(form, R.id.customer, "华北钢铁集团");
        type(form, R.id.cargo_name, "螺纹钢");
        type(form, R.id.cargo_weight, "30");
        type(form, R.id.price, "120");
        pickDate(form, R.id.load_date, 1);
    }

    /** The details of the owner's only delivery or pick-up order, as the server keeps them. */
    private static CargoOrderDetails theOrder() {
        Object[] answer = new Object[1];
        // Asks for the owner's status-10 orders of modes 50 and 60, first page of 10. The details
        // call is made inside the first callback, so the answer is set only after both requests
        // return.
        CargoApi.getInstance().getCargoOrders("10", "50,60", "1", 10, 1, new HttpCallback<PageResponse<ItemCargoOrder>>() {
            @Override
            public void onDataReturn(PageResponse<ItemCargoOrder> response) {
                // Exactly one such order is required; the check runs inside the callback.
                assertEquals(1, response.data.list.size());
                CargoApi.getInstance().getCargoOrderDetails(response.data.list.get(0).no, new HttpCallback<BaseResponse<CargoOrderDetails>>() {
                    @Override
                    public void onDataReturn(BaseResponse<CargoOrderDetails> details) {
                        answer[0] = details.data;
                    }
                });
            }
        });
        waitFor("the order's details", () -> answer[0] != null);
        return (CargoOrderDetails) answer[0];
    }

    @Test
    public void createsADeliveryOrderOnceItsRequiredFieldsAreFilled() {
        NewCargoOrderActivity form = form(newUser("10", true), R.id.delivery, NewCargoOrderActivity.class);
        fill(form);
        click(form, R.id.cargo_type);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 3, 0);
        // Item 3 of the cargo type list shows this name and is saved as type 0400.
        assertEquals("钢铁", text(form, R.id.cargo_type));

        // Without an unload date, the form refuses with a toast, marks that field with an error
        // and stays open.
        click(form, R.id.submit);
        assertEquals("请填写必填项", ShadowToast.getTextOfLatestToast());
        assertNotNull(((TextView) form.findViewById(R.id.unload_date)).getError());
        assertFalse(form.isFinishing());

        pickDate(form, R.id.unload_date, 3);
        click(form, R.id.submit);
        waitFor("the order", form::isFinishing);
        assertEquals("发布成功，请等待平台审核", ShadowToast.getTextOfLatestToast());
        CargoOrderDetails order = theOrder();
        assertEquals("10", order.status);
        assertEquals("50", order.distMode);
        // The customer and material typed in are stored as the codes checked here.
        assertEquals("CU101", order.pkCustomer);
        assertEquals("0400", order.cargoType);
        assertEquals("MT201", order.pkMaterial);
        assertEquals("120", order.price);
        assertEquals(text(form, R.id.unload_date), order.unloadDate);
        // The address reads as region plus the name of the spot picked on the map; the typed
        // street is not part of it.
        assertEquals("江苏省 南京市 秦淮区 金陵大厦", order.loadAddress.toString());
        assertEquals("118.79", order.loadAddress.longitude);
        assertEquals("广东省 深圳市 南山区 科技园", order.unloadAddress.toString());

        // The new order is listed on the home tab once its list is pulled down.
        assertNotNull(homeRow(order.no));
    }

    @Test
    public void publishesDesignatedGrabAndBiddingOrdersFromTheHomeTab() {
        String owner = owner();
        main = main(owner);
        // Entry i makes an order of mode (i + 1) * 10: 10 designate, 20 grab, 30 bid.
        int[] entries = {R.id.dispatch, R.id.grab, R.id.bidding};
        String[] nos = new String[entries.length];
        for (int i = 0; i < entries.length; i++) {
            entry(main, entries[i]);
            NewCargoOrderActivity form = next(NewCargoOrderActivity.class).get();
            fill(form);
            type(form, R.id.cargo_name, "钢材" + owner);
            pickDate(form, R.id.unload_date, 3);
            // Only grab and bidding orders take a deadline.
            if (i > 0) {
                pickDate(form, R.id.deadline, 1);
            }
            click(form, R.id.submit);
            waitFor("the order", form::isFinishing);
            // the order of this mode (10 designate, 20 grab, 30 bid) awaits the platform's review
            JsonArray placed = api(owner, "C", "c_cargo_orders_get", "status", "10", "distMode", (i + 1) + "0", "order", "1",
                    "pageSize", 10, "pageNo", 1).getAsJsonObject().getAsJsonArray("list");
            // Exactly one order of this mode awaits review. Its number is kept, and the review is
            // then passed so the order is published.
            assertEquals(1, placed.size());
            nos[i] = placed.get(0).getAsJsonObject().get("no").getAsString();
            server().db().reviewOrder(nos[i], true, null);
        }
        String carrier = newUser("20", true);
        for (int i = 1; i < entries.length; i++) {
            // in the carrier's pool: 抢单 (20) and 竞价 (30)
            String pool = api(carrier, "B", "b_carrier_cargo_orders_get", "distMode", (i + 1) + "0", "pageSize", 10, "pageNo", 1).toString();
            assertTrue(pool, pool.contains(nos[i]));
        }
        // The dispatching list loaded before the reviews passed, so it is pulled to show the
        // designated order.
        PtrListFragment<?, ?> dispatching = statusTab((CargoOrdersFragment) tab(main, R.id.item_tab2), 1);
        pull(dispatching);
        tap(row(dispatching, nos[0]));
        CargoDesignateActivity designate = next(CargoDesignateActivity.class).get();
        // The designate screen receives the tapped order through the "OBJ" extra.
        assertEquals(nos[0], ((ItemCargoOrder) designate.getIntent().getSerializableExtra("OBJ")).no);
    }

    /** The row of the home tab's list that shows the text, once the list is pulled down. */
    private View homeRow(String text) {
        // Uses main as set by the caller's form or test.
        PtrListFragment<?, ?> home = fragment(main, CargoHomeFragment.class);
        pull(home);
        return row(home, text);
    }

    @Test
    public void createsAPickUpOrderWithTheDriverWhoComesForIt() {
        NewCargoOrderPickupActivity form = form(newUser("10", true), R.id.pickup, NewCargoOrderPickupActivity.class);
        // The pick-up form shows the driver fields from the start.
        assertEquals(View.VISIBLE, form.findViewById(R.id.frame_driver_info).getVisibility());
        fill(form);
        pickDate(form, R.id.unload_date, 2);
        type(form, R.id.driver_vehlicense, "苏A12345");
        type(form, R.id.driver_name, "王师傅");
        type(form, R.id.driver_mobile, "13800001111");
        click(form, R.id.submit);
        waitFor("the order", form::isFinishing);

        CargoOrderDetails order = theOrder();
        assertEquals("60", order.distMode);
        // Tapping the order on the home tab opens the placed-order screen, which must show the
        // driver entered on the form.
        homeRow(order.no).performClick();
        CargoCheckOrderedActivity check = next(CargoCheckOrderedActivity.class).get();
        waitFor("the driver", () -> "苏A12345".equals(text(check, R.id.driver_vehlicense)));
        assertEquals("王师傅", text(check, R.id.driver_name));
        assertEquals("13800001111", text(check, R.id.driver_mobile));
    }

    @Test
    public void savesAnOrderAsATemplatePicksItForANewOrderAndDeletesIt() {
        NewCargoOrderActivity form = form(newUser("10", true), R.id.delivery, NewCargoOrderActivity.class);
        type(form, R.id.customer, "东方建材有限公司");
        type(form, R.id.cargo_name, "水泥");
        type(form, R.id.cargo_weight, "50");
        type(form, R.id.remarks, "防潮");
        click(form, R.id.save);
        SaveTemplateActivity save = next(SaveTemplateActivity.class).get();
        type(save, R.id.name, "水泥模板");
        click(save, R.id.submit);
        waitFor("the template", save::isFinishing);
        assertEquals("模板已保存", ShadowToast.getTextOfLatestToast());

        // The main screen is still open under the finished forms, so the next form is started from
        // its entry.
        click(main, R.id.delivery);
        NewCargoOrderActivity other = next(NewCargoOrderActivity.class).get();
        // The toolbar's right-hand button opens the template list.
        right(other);
        ActivityController<SelectTemplateActivite> select = next(SelectTemplateActivite.class);
        row(select.get(), "水泥模板").performClick();
        // Picking the template fills the new form with every field that was saved, remarks
        // included.
        back(select, other);
        assertEquals("东方建材有限公司", text(other, R.id.customer));
        assertEquals("水泥", text(other, R.id.cargo_name));
        assertEquals("50", text(other, R.id.cargo_weight));
        assertEquals("防潮", text(other, R.id.remarks));

        right(other);
        SelectTemplateActivite delete = next(SelectTemplateActivite.class).get();
        // A long press offers deletion and must report the press as handled.
        assertTrue(row(delete, "水泥模板").performLongClick());
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        waitFor("the deletion", () -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));
        List<?>[] left = new List<?>[1];
        // The server is asked directly, so an empty list proves the template is gone, not just
        // hidden from the screen.
        CargoApi.getInstance().getCargoOrderTemplates(new HttpCallback<BaseResponse<List<CargoOrderTemplate>>>() {
            @Override
            public void onDataReturn(BaseResponse<List<CargoOrderTemplate>> response) {
                left[0] = response.data;
            }
        });
        waitFor("the templates", () -> left[0] != null);
        assertTrue(left[0].isEmpty());
    }

    @Test
    public void picksAFrequentUnloadAddressFromTheOwnersOrders() {
        String owner = newUser("10", true);
        // The one order placed gives the owner exactly one frequent unload address.
        Orders.place(owner, CargoOrder.dummy());
        NewCargoOrderActivity form = form(owner, R.id.delivery, NewCargoOrderActivity.class);
        click(form, R.id.common_unload_address);
        ActivityController<SelectAddressActivity> select = next(SelectAddressActivity.class);
        ListView list = select.get().findViewById(R.id.listview);
        waitFor("the addresses", () -> list.getAdapter() != null);
        assertEquals(1, list.getAdapter().getCount());
        list.performItemClick(null, 0, 0);
        back(select, form);
        // The picked address is written to the form as region plus street.
        assertEquals("北京市 北京市 西城区 222", text(form, R.id.unload_address));
    }

    @Test
    public void setsAnAddressByProvinceCityAndDistrict() {
        NewCargoOrderActivity form = form(newUser("10", true), R.id.delivery, NewCargoOrderActivity.class);
        click(form, R.id.load_address);
        ActivityController<SetAddressActivity> set = next(SetAddressActivity.class);
        pickRegion(set.get(), 2, 0, 1);
        assertEquals("广东省 广州市 天河区", text(set.get(), R.id.pca));
        type(set.get(), R.id.address, "体育西路3号");
        // Region and street are set but no spot is marked yet, so submitting stays disabled.
        assertFalse(set.get().findViewById(R.id.submit).isEnabled());
        ActivityController<SelectLocationActivity> map = map(set.get(), TOWER);
        ((ListView) map.get().findViewById(R.id.listview)).performItemClick(null, 0, 0);
        right(map.get());
        back(map, set.get());
        // The spot chosen on the map marks the address, which enables submitting.
        assertEquals("已标记", text(set.get(), R.id.loc_status));
        assertTrue(set.get().findViewById(R.id.submit).isEnabled());
        click(set.get(), R.id.submit);
        back(set, form);
        assertEquals("广东省 广州市 天河区 金陵大厦", text(form, R.id.load_address));
    }

    @Test
    public void picksALocationOnTheMapAmongThePlacesAroundIt() {
        NewCargoOrderActivity form = form(newUser("10", true), R.id.delivery, NewCargoOrderActivity.class);
        click(form, R.id.unload_address);
        SetAddressActivity set = next(SetAddressActivity.class).get();
        pickRegion(set, 0, 0, 0);
        type(set, R.id.address, "王府井大街1号");
        // the map's own search (and the geocoding of the typed address) cannot reach its service here
        ActivityController<SelectLocationActivity> map = map(set, TOWER, PARK);
        // With no spot chosen, confirming is refused with a toast and the map stays open.
        right(map.get());
        assertEquals("请选择地址", ShadowToast.getTextOfLatestToast());
        assertFalse(map.get().isFinishing());
        ((ListView) map.get().findViewById(R.id.listview)).performItemClick(null, 1, 0);
        // a failed search keeps the list, and a new one drops the choice made on the old one
        map.get().onPoiSearched(null, AMapException.CODE_AMAP_CLIENT_NETWORK_EXCEPTION);
        // After a failed search, a new successful one clears the row chosen before, so the
        // confirmation at the next step is refused again.
        map.get().onPoiSearched(places(TOWER, PARK), AMapException.CODE_AMAP_SUCCESS);
        right(map.get());
        assertFalse(map.get().isFinishing());
        ((ListView) map.get().findViewById(R.id.listview)).performItemClick(null, 1, 0);
        right(map.get());
        // Row 1 is PARK, so the result carries its latitude, 22.54.
        assertEquals(22.54, ((LatLng) shadowOf(map.get()).getResultIntent().getParcelableExtra("RESULT")).latitude, 0);
        back(map, set);
        // The chosen spot's name replaces the street typed on the address screen.
        assertEquals("科技园", text(set, R.id.address));
        assertEquals("已标记", text(set, R.id.loc_status));
    }

    @Test
    public void theAddressScreenStartsFromTheFormsAddressAndANewRegionClearsStreetAndMark() {
        NewCargoOrderActivity form = form(newUser("10", true), R.id.delivery, NewCargoOrderActivity.class);
        // Region indexes 1, 1, 1 are saved with the address.
        setAddress(form, R.id.load_address, "中山路1号", TOWER, 1, 1, 1);
        click(form, R.id.load_address);
        SetAddressActivity again = next(SetAddressActivity.class).get();
        assertEquals("江苏省 苏州市 姑苏区", text(again, R.id.pca));
        assertEquals("金陵大厦", text(again, R.id.address));
        assertTrue(again.findViewById(R.id.submit).isEnabled());
        click(again, R.id.pca);
        List<NumberPicker> wheels = find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), NumberPicker.class);
        // The wheels reopen at the saved indexes.
        assertEquals(Arrays.asList(1, 1, 1), Arrays.asList(wheels.get(0).getValue(), wheels.get(1).getValue(), wheels.get(2).getValue()));
        // Even confirming the unchanged region clears the street and the mark, which disables
        // submitting.
        ok(ShadowDialog.getLatestDialog());
        assertEquals("", text(again, R.id.address));
        assertEquals("未标记", text(again, R.id.loc_status));
        assertFalse(again.findViewById(R.id.submit).isEnabled());
    }

    @Test
    public void anOrderTheServerRefusesStaysOnTheFormToBeSentAgain() {
        // An owner who is not certified, so the server refuses the order.
        String owner = newUser("10", false);
        NewCargoOrderActivity form = form(owner, R.id.delivery, NewCargoOrderActivity.class);
        fill(form);
        pickDate(form, R.id.unload_date, 2);
        click(form, R.id.submit);
        // Only the end of the toast is matched; the server's refusals are shown with a prefix, as
        // in the code and message form seen elsewhere.
        waitFor("the refusal", () -> String.valueOf(ShadowToast.getTextOfLatestToast()).endsWith("请先完成托运人认证"));
        assertFalse(form.isFinishing());

        // After certifying, a cargo weight of 0 is refused next by the server, and the same form
        // is then sent again with 30.
        server().db().certify(owner, "10", "测试货主");
        type(form, R.id.cargo_weight, "0");
        click(form, R.id.submit);
        waitFor("the refusal", () -> String.valueOf(ShadowToast.getTextOfLatestToast()).endsWith("货物数量必须大于0"));
        type(form, R.id.cargo_weight, "30");
        click(form, R.id.submit);
        waitFor("the order", form::isFinishing);
        assertEquals("30", theOrder().cargoCount);
    }

    @Test
    public void theCustomerBoundToTheOwnerIsFilledInAndATemplateNeedsAName() {
        String owner = newUser("10", true);
        // Certifying with a name binds that customer to the owner, and the form fills it in once
        // loaded.
        server().db().certify(owner, "10", "中原粮油贸易");
        NewCargoOrderActivity form = form(owner, R.id.delivery, NewCargoOrderActivity.class);
        waitFor("the owner's customer", () -> "中原粮油贸易".equals(text(form, R.id.customer)));
        click(form, R.id.save);
        SaveTemplateActivity save = next(SaveTemplateActivity.class).get();
        click(save, R.id.submit);
        // A template without a name is refused on its screen, which stays open.
        assertEquals("必填项", ((TextView) save.findViewById(R.id.name)).getError().toString());
        assertFalse(save.isFinishing());
    }
}
