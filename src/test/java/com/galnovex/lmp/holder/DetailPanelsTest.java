/*
 * Checks the panels that the detail screens include (timelines, contacts, loss, remarks,
 * credentials, transit progress) and the settlement and statement rows. Each panel layout is
 * inflated into a FrameLayout standing for a screen's content, and its holder is built from that
 * wrapper, so the holders must find their views below the included layout. Holders are bound again
 * after fields change, to check that views toggle both ways. The settlement test also changes the
 * stored "R" preference between binds, and the row's result follows it.
 */
package com.galnovex.lmp.holder;

import static com.galnovex.lmp.holder.Rows.assertColor;
import static com.galnovex.lmp.holder.Rows.inflate;
import static com.galnovex.lmp.holder.Rows.shown;
import static com.galnovex.lmp.holder.Rows.shows;
import static com.galnovex.lmp.holder.Rows.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.galnovex.lmp.R;
import com.galnovex.lmp.entity.CargoOrderDetails;
import com.galnovex.lmp.entity.CarrierOrderDetails;
import com.galnovex.lmp.entity.DriverOrderDetails;
import com.galnovex.lmp.entity.ItemSettlement;
import com.galnovex.lmp.entity.ItemStatement;
import com.galnovex.lmp.entity.SimpleContract;
import com.galnovex.lmp.entity.SimpleCredentials;
import com.galnovex.lmp.entity.SimpleLossInfo;
import com.galnovex.lmp.entity.SimpleRemarks;
import com.galnovex.lmp.entity.TransitProgress;
import com.galnovex.utils.SharedPreferencesUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

/** The panels of the detail screens (included in a screen and bound through their holders) and the settlement rows. */
@RunWith(RobolectricTestRunner.class)
public class DetailPanelsTest {

    /** A screen's content holding the panel, as the detail screens include it. */
    private static ViewGroup screen(int layout) {
        // The holder receives this wrapper, not the inflated panel, so its lookups must work from
        // a parent as they would on a real screen.
        FrameLayout content = new FrameLayout(Rows.ctx());
        content.addView(inflate(layout));
        return content;
    }

    @Test
    public void timelinesShowTheStepsTheStatusHasReached() {
        CargoOrderDetails cargo = new CargoOrderDetails();
        // Status "20" with only the creation and audit times must show the first steps and none of
        // the later ones.
        cargo.status = "20";
        cargo.createTime = "2024-05-01 08:00";
        cargo.auditTime = "2024-05-01 09:00";
        ViewGroup content = screen(R.layout.layout_cargo_order_timeline);
        CargoOrderTimelineHolder holder = new CargoOrderTimelineHolder(content);
        holder.bindData(cargo);
        // Step labels carry a trailing space, and the match is exact, so "发布 " differs from "发布".
        assertTrue(shows(content, "2024-05-01 08:00") && shows(content, "2024-05-01 09:00") && shows(content, "发布 "));
        assertFalse(shows(content, "调度 ") || shows(content, "完成 "));
        // Moving the same entity to "50" and rebinding the same holder must reveal the later steps
        // and the unload time.
        cargo.status = "50";
        cargo.unloadTime = "2024-05-03 18:00";
        holder.bindData(cargo);
        assertTrue(shows(content, "调度 ") && shows(content, "完成 ") && shows(content, "2024-05-03 18:00"));

        CarrierOrderDetails carrier = new CarrierOrderDetails();
        // Status "22" is expected to reach the dispatch step and show it in progress, but not the
        // finishing step.
        carrier.status = "22";
        content = screen(R.layout.layout_carrier_order_timeline);
        new CarrierOrderTimelineHolder(content).bindData(carrier);
        assertTrue(shows(content, "调度 ") && shows(content, "调度中"));
        assertFalse(shows(content, "完成 "));

        DriverOrderDetails driver = new DriverOrderDetails();
        // A driver order at "20" has reached loading but not unloading.
        driver.status = "20";
        content = screen(R.layout.layout_driver_order_timeline);
        new DriverOrderTimelineHolder(content).bindData(driver);
        assertTrue(shows(content, "装车 "));
        assertFalse(shows(content, "卸车 "));
    }

    @Test
    public void contactsAreLabelledByTheirSideAndMaskedWhilePending() {
        ViewGroup content = screen(R.layout.layout_simple_contract_info);
        SimpleContractHolder holder = new SimpleContractHolder(content);
        // With both flags true the panel shows the unloading labels and masks the name and phone;
        // with both false it shows the loading labels and the name and phone in full.
        holder.bindData(new SimpleContract(true, true, "李四", "13800000000", 0));
        assertTrue(shows(content, "卸货联系人") && shows(content, "卸货时间") && shows(content, "***")
                && shows(content, "*** **** ****"));
        holder.bindData(new SimpleContract(false, false, "李四", "13800000000", 0));
        assertTrue(shows(content, "装货联系人") && shows(content, "李四") && shows(content, "13800000000"));
    }

    @Test
    public void optionalPanelsFollowTheirEntity() {
        CargoOrderDetails details = CargoOrderDetails.dummy();
        ViewGroup loss = screen(R.layout.layout_simple_loss_info);
        SimpleLossInfoHolder lossHolder = new SimpleLossInfoHolder(loss);
        // The loss panel's entity is derived from the order details, so turning off isCalcLoss
        // below and deriving again must hide the whole panel.
        lossHolder.bindData(SimpleLossInfo.createFrom(details));
        assertTrue(shown(loss.findViewById(R.id.simple_loss_info)) && shows(loss, "元/件"));
        details.isCalcLoss = false;
        lossHolder.bindData(SimpleLossInfo.createFrom(details));
        assertFalse(shown(loss.findViewById(R.id.simple_loss_info)));

        ViewGroup remarks = screen(R.layout.layout_simple_remarks);
        // The remarks derived from the dummy details must show their text but no deadline line.
        SimpleRemarks designated = SimpleRemarks.createFrom(details);
        new SimpleRemarksHoler(remarks).bindData(designated);
        assertTrue(shows(remarks, "balaclava"));
        assertFalse(shows(remarks, "截止时间 "));

        ViewGroup cert = screen(R.layout.layout_simple_credentials);
        SimpleCredentials expired = SimpleCredentials.dummy();
        // Status "90" must be shown as returned in the warning colour, with the ID number masked
        // in the middle.
        expired.status = "90";
        new SimpleCredentialsHolder(cert).bindData(expired);
        assertColor(R.color.cff0303, text(cert, "审核退回"));
        assertTrue(shows(cert, "12345*********45678"));
    }

    @Test
    public void progressCountsLightUpAndTheAvatarsFillNineSlots() {
        TransitProgress progress = new TransitProgress();
        progress.total = 5;
        // All five in the first status light that status up; the second status's count is left
        // unset, so it stays grey.
        progress.countStatus1 = 5;
        progress.status1Name = "待接单";
        progress.status2Name = "运输中";
        // Eleven avatars are given, but the container must hold nine children, so the panel caps
        // the slots at nine.
        progress.avatars = Arrays.asList("", "", "", "", "", "", "", "", "", "", "");
        ViewGroup content = screen(R.layout.layout_cargo_intransit_progress);
        new CargoIntransitProgressHolder(content).bindData(progress);
        assertColor(R.color.cff7e33, text(content, "待接单"));
        assertColor(R.color.cc6c6c6, text(content, "运输中"));
        assertEquals(9, ((ViewGroup) content.findViewById(R.id.avatars)).getChildCount());
    }

    @Test
    public void settlementRowsShowTheCarrierToTheCargoOwnerAndTheInvoicedAmountWhenThereIsOne() {
        ItemSettlement settlement = ItemSettlement.dummy();
        View row = inflate(R.layout.list_item_settlement);
        ItemSettlementViewHolder holder = new ItemSettlementViewHolder(row);
        // With the stored "R" preference at 1 the row lists the carrier and the plate number; set
        // to 2 and bound again, the carrier line is gone.
        SharedPreferencesUtil.saveInt(Rows.ctx(), "R", 1);
        holder.onBindView(0, settlement);
        assertTrue(shows(row, "所属承运商") && shows(row, "车牌号"));
        SharedPreferencesUtil.saveInt(Rows.ctx(), "R", 2);
        holder.onBindView(0, settlement);
        assertFalse(shows(row, "所属承运商"));

        ItemStatement statement = ItemStatement.dummy();
        statement.amount = "1000";
        statement.serviceAmount = "5";
        statement.amountLeft = "300";
        row = inflate(R.layout.list_item_statement);
        ItemStatementViewHolder statementHolder = new ItemStatementViewHolder(row);
        statementHolder.onBindView(0, statement);
        // The invoiced-amount view is kept while it shows "300", so after the empty amountLeft is
        // bound the same view can be checked as hidden.
        View invoiced = text(row, "300");
        // The service amount "5" is expected to be shown as a percentage.
        assertTrue(shown(invoiced) && shows(row, "5%") && shows(row, "1000"));
        statement.amountLeft = "";
        statementHolder.onBindView(0, statement);
        assertFalse(shown(invoiced));
    }
}
