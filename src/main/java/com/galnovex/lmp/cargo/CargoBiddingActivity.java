package com.galnovex.lmp.cargo;

import com.alibaba.android.arouter.facade.annotation.Route;

/**
 * A bidding order's progress: the order card, the count left, the countdown to the deadline and the
 * carriers' bids (its carrier orders), the same screen as a grab order's.
 */
@Route(path = "/cargo/bidding")
public class CargoBiddingActivity extends CargoGrabbingActivity {
}
