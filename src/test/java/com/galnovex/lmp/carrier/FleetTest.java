package com.galnovex.lmp.carrier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.Spinner;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.galnovex.lmp.R;
import com.galnovex.lmp.cert.CertCarrierInfoFragment;
import com.galnovex.lmp.main.MainActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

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
        assertEquals("必填项", ((EditText) add.findViewById(R.id.name)).getError().toString());
        assertNull(((EditText) add.findViewById(R.id.phone)).getError());
        assertFalse(add.isFinishing());
        assertNull(server().db().userByAccount(phone));

        type(add, R.id.name, "李师傅");
        toolbarRight(add, "保存");
        waitFor("the driver", add::isFinishing);
        assertEquals("添加成功", ShadowToast.getTextOfLatestToast());
        assertEquals("driver-pw", server().db().userByAccount(phone).password);
        result(drivers, add);
        assertTrue(shows(row(shown(drivers.getSupportFragmentManager(), MyDriversFragment.class), phone), "李师傅"));
    }

    @Test
    public void addsAVehicleAndEditsIt() {
        MainActivity main = main(newUser("20", true));
        // an approved carrier with no vehicle is asked to add one
        waitFor("the prompt", () -> ShadowDialog.getLatestDialog() instanceof MaterialDialog);
        MaterialDialog prompt = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals("请添加车辆和司机", prompt.getContentView().getText().toString());
        prompt.getActionButton(DialogAction.POSITIVE).performClick();
        MyVehiclesActivity vehicles = next(MyVehiclesActivity.class).get();
        toolbarRight(vehicles, "添加车辆");
        AddMyVehicleActivity add = next(AddMyVehicleActivity.class).get();
        String plate = "京B" + newPhone().substring(6);
        type(add, R.id.license, plate);
        ((Spinner) add.findViewById(R.id.type_spinner)).setSelection(1);
        type(add, R.id.carrying_capacity, "30");
        toolbarRight(add, "保存");
        waitFor("the vehicle", add::isFinishing);
        assertEquals("提交成功，请等待平台审核", ShadowToast.getTextOfLatestToast());
        result(vehicles, add);
        MyVehiclesFragment list = shown(vehicles.getSupportFragmentManager(), MyVehiclesFragment.class);
        assertTrue(shows(row(list, plate + "  重型厢式货车"), "30"));

        row(list, plate).performClick();
        AddMyVehicleActivity edit = next(AddMyVehicleActivity.class).get();
        waitFor("the vehicle's info", () -> plate.equals(text(edit, R.id.license)));
        assertEquals(1, ((Spinner) edit.findViewById(R.id.type_spinner)).getSelectedItemPosition());
        assertEquals("30", text(edit, R.id.carrying_capacity));
        type(edit, R.id.carrying_capacity, "32.5");
        toolbarRight(edit, "保存");
        waitFor("the change", edit::isFinishing);
        result(vehicles, edit);
        waitFor("the list", () -> shows(row(list, plate), "32.5"));
    }
}
