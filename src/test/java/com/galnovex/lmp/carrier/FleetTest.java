/*
 * End-to-end tests of a carrier's fleet: adding drivers from the profile tab, and adding vehicles
 * from the prompt the main screen shows. They also cover editing a vehicle and assigning its
 * driver, taking on a plate another carrier registered, and validating the add-driver form. Each
 * test starts from a fresh carrier account, drives the screens through CarrierAppTest helpers, and
 * checks toasts, field errors, list rows and the test server's database. When a child screen
 * finishes, result() passes its result back to the screen that started it before the parent's list
 * is checked for the change.
 */
package com.galnovex.lmp.carrier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.galnovex.lmp.R;
import com.galnovex.lmp.api.CarrierApi;
import com.galnovex.lmp.cert.CertCarrierInfoFragment;
import com.galnovex.lmp.dispatch.DispatchDriversActivity;
import com.galnovex.lmp.entity.MyVehicleInfo;
import com.galnovex.lmp.global.Const;
import com.galnovex.lmp.main.MainActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The carrier's drivers and vehicles. */
public class FleetTest extends CarrierAppTest {
    @Test
    public void addsADriverButNotWithTheNameLeftEmpty() {
        MainActivity main = main(newUser("20", true));
        CertCarrierInfoFragment header = tab(main, R.id.item_tab4, CertCarrierInfoFragment.class);
        header.getView().findViewById(R.id.frame_my_drivers).performClick();
        MyDriversActivity drivers = next(MyDriversActivity.class).get();
        toolbarRight(drivers, "添加司机");
        AddMyDriverActivity add = next(AddMyDriverActivity.class).get();
        String phone = newPhone();
        type(add, R.id.phone, phone);
        type(add, R.id.password, "driver-pw");
        toolbarRight(add, "保存");
        // The empty name blocks the save: the name field gets the error, the phone field stays
        // clean, the form stays open and no account is created.
        assertEquals("必填项", ((EditText) add.findViewById(R.id.name)).getError().toString());
        assertNull(((EditText) add.findViewById(R.id.phone)).getError());
        assertFalse(add.isFinishing());
        assertNull(server().db().userByAccount(phone));

        type(add, R.id.name, "李师傅");
        toolbarRight(add, "保存");
        waitFor("the driver", add::isFinishing);
        assertEquals("添加成功", ShadowToast.getTextOfLatestToast());
        // The new driver account keeps the password typed on the form.
        assertEquals("driver-pw", server().db().userByAccount(phone).password);
        result(drivers, add);
        // The new driver's row is found by phone and must also show the name.
        assertTrue(shows(row(shown(drivers.getSupportFragmentManager(), MyDriversFragment.class), phone), "李师傅"));
    }

    @Test
    public void addsAVehicleAndEditsIt() {
        String carrier = newUser("20", true);
        // With a driver but no vehicle, the prompt asks only for a vehicle; a vehicle alone gives
        // "请添加司机" and neither gives "请添加车辆和司机", as the tests below show.
        as(carrier, DONE, cb -> CarrierApi.getInstance().addMyDriver("钱师傅", newPhone(), PASSWORD, cb));
        main(carrier);
        // an approved carrier with no vehicle is asked to add one
        assertEquals("请添加车辆", answerPrompt());
        MyVehiclesActivity vehicles = next(MyVehiclesActivity.class).get();
        toolbarRight(vehicles, "添加车辆");
        AddMyVehicleActivity add = next(AddMyVehicleActivity.class).get();
        // A plate made from a new phone number's tail from index 6 on, so repeated runs do not
        // collide.
        String plate = "京B" + newPhone().substring(6);
        type(add, R.id.license, plate);
        ((Spinner) add.findViewById(R.id.type_spinner)).setSelection(1);
        type(add, R.id.carrying_capacity, "30");
        toolbarRight(add, "保存");
        waitFor("the vehicle", add::isFinishing);
        assertEquals("提交成功，请等待平台审核", ShadowToast.getTextOfLatestToast());
        result(vehicles, add);
        MyVehiclesFragment list = shown(vehicles.getSupportFragmentManager(), MyVehiclesFragment.class);
        // Rows read plate, two spaces, then type name, so spinner position 1 is expected to show
        // as 重型厢式货车, with the capacity in the same row.
        assertTrue(shows(row(list, plate + "  重型厢式货车"), "30"));

        row(list, plate).performClick();
        AddMyVehicleActivity edit = next(AddMyVehicleActivity.class).get();
        // The edit form fills in asynchronously, so the check waits until the plate is loaded
        // before reading the other fields.
        waitFor("the vehicle's info", () -> plate.equals(text(edit, R.id.license)));
        assertEquals(1, ((Spinner) edit.findViewById(R.id.type_spinner)).getSelectedItemPosition());
        assertEquals("30", text(edit, R.id.carrying_capacity));
        type(edit, R.id.carrying_capacity, "32.5");
        click(edit, R.id.driver);
        DispatchDriversActivity pick = next(DispatchDriversActivity.class).get();
        waitFor("the drivers", () -> shows(pick.findViewById(R.id.fragment), "钱师傅"));
        ArrayList<View> names = new ArrayList<>();
        pick.findViewById(R.id.fragment).findViewsWithText(names, "钱师傅", View.FIND_VIEWS_WITH_TEXT);
        ((View) names.get(0).getParent()).performClick();
        assertTrue(pick.isFinishing());
        result(edit, pick);
        assertEquals("钱师傅", text(edit, R.id.driver));
        toolbarRight(edit, "保存");
        waitFor("the change", edit::isFinishing);
        result(vehicles, edit);
        // Each check finds the row again because the reload rebuilds the list's views.
        waitFor("the list", () -> shows(row(list, plate), "32.5") && shows(row(list, plate), "钱师傅"));
    }

    /** The prompt a screen shows, answered with its button; returns what it asked. */
    private static String answerPrompt() {
        // Polls until the latest dialog is a MaterialDialog that is showing.
        waitFor("the prompt", () -> ShadowDialog.getLatestDialog() instanceof MaterialDialog && ShadowDialog.getLatestDialog().isShowing());
        MaterialDialog prompt = (MaterialDialog) ShadowDialog.getLatestDialog();
        prompt.getActionButton(DialogAction.POSITIVE).performClick();
        // The text is read after the button is clicked; the dialog object still holds its content.
        return prompt.getContentView().getText().toString();
    }

    @Test
    public void theMainScreenAsksForDriversOnceThereIsAVehicle() {
        String carrier = newUser("20", true);
        MyVehicleInfo truck = new MyVehicleInfo();
        truck.plateNo = "京D" + carrier.substring(6);
        truck.type = "H11";
        as(carrier, DONE, cb -> CarrierApi.getInstance().addMyVehicle(truck, null, cb));
        main(carrier);
        assertEquals("请添加司机", answerPrompt());
        // The prompt's button is expected to open the driver list.
        next(MyDriversActivity.class);
    }

    @Test
    public void aPlateThePlatformKnowsIsTakenOnAndATractorGetsATrailer() {
        String plate = "京E" + newPhone().substring(6);
        MyVehicleInfo known = new MyVehicleInfo();
        known.plateNo = plate;
        known.type = "Q11";
        // Another carrier registers the plate first, as a Q11.
        as(newUser("20", true), DONE, cb -> CarrierApi.getInstance().addMyVehicle(known, null, cb));
        // This carrier has neither a vehicle nor a driver, so the combined prompt shows.
        main(newUser("20", true));
        assertEquals("请添加车辆和司机", answerPrompt());
        MyVehiclesActivity vehicles = next(MyVehiclesActivity.class).get();
        toolbarRight(vehicles, "添加车辆");
        AddMyVehicleActivity add = next(AddMyVehicleActivity.class).get();
        assertEquals(View.GONE, add.findViewById(R.id.trailer_layout).getVisibility());
        ((Spinner) add.findViewById(R.id.type_spinner)).setSelection(new ArrayList<>(Const.TRUCK_TYPES.keySet()).indexOf("Q11"));
        // Idling the looper runs the spinner's selection listener, which shows the trailer fields.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, add.findViewById(R.id.trailer_layout).getVisibility());

        type(add, R.id.license, plate);
        toolbarRight(add, "保存");
        // A known plate is not registered again: answering the prompt links the existing vehicle
        // to this carrier.
        assertEquals("该车辆已注册，可直接关联", answerPrompt());
        waitFor("the association", add::isFinishing);
        assertEquals("关联成功", ShadowToast.getTextOfLatestToast());
        result(vehicles, add);
        row(shown(vehicles.getSupportFragmentManager(), MyVehiclesFragment.class), plate + "  重型半挂牵引车");
    }

    @Test
    public void aDriverWithAnAccountIsAddedOnceANewOneNeedsAPasswordAndNoneABadPhone() {
        String driver = newUser("30", true);
        CertCarrierInfoFragment header = tab(main(newUser("20", true)), R.id.item_tab4, CertCarrierInfoFragment.class);
        header.getView().findViewById(R.id.frame_my_drivers).performClick();
        MyDriversActivity drivers = next(MyDriversActivity.class).get();
        List<String> answers = new ArrayList<>();
        // Four tries: a number with its first character dropped (bad format), a new number with no
        // password typed, the existing driver, then the same driver again.
        for (String phone : new String[] {driver.substring(1), newPhone(), driver, driver}) {
            // Clearing toasts ensures the wait below sees only this round's answer.
            ShadowToast.reset();
            toolbarRight(drivers, "添加司机");
            AddMyDriverActivity add = next(AddMyDriverActivity.class).get();
            type(add, R.id.name, "赵师傅");
            type(add, R.id.phone, phone);
            toolbarRight(add, "保存");
            waitFor("the answer", () -> ShadowToast.getLatestToast() != null);
            answers.add(ShadowToast.getTextOfLatestToast() + (add.isFinishing() ? " (closed)" : ""));
            // Each form is closed so the next round opens a fresh one.
            add.finish();
        }
        assertEquals(Arrays.asList("1:手机号格式不正确", "1:请输入登录密码", "添加成功 (closed)", "1:该司机已添加"), answers);
        // Linking an existing driver leaves that account's password unchanged.
        assertEquals(PASSWORD, server().db().userByAccount(driver).password);
    }
}
