/*
 * Shows one of two fixed texts from resources in a toolbar screen: the intent's type extra picks
 * both the text and the default title, and a separate title extra overrides only the title.
 */
package com.galnovex.lmp.login;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.galnovex.base.ToolbarActivity;
import com.galnovex.lmp.R;
import com.galnovex.lmp.global.Const;

/**
 * The text of an agreement: "CLAUSE_TYPE" 1 the user registration agreement, 2 the privacy policy;
 * "title", when given, names it in the toolbar.
 */
@Route(path = "/user/clause")
public class ClauseActivity extends ToolbarActivity {

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_clause;
    }

    @Override
    public void onInit(@Nullable Bundle savedInstanceState) {
        // A missing extra counts as the protocol, and any value other than the privacy constant
        // also falls back to the protocol text.
        boolean privacy = getIntent().getIntExtra(Const.CLAUSE_TYPE, Const.CLAUSE_TYPE_PROTOCOL) == Const.CLAUSE_TYPE_PRIVACY;
        String title = getIntent().getStringExtra("title");
        // An empty title string is treated like a missing one, so the default title is used.
        if (TextUtils.isEmpty(title)) {
            title = privacy ? "隐私政策" : getString(R.string.yong_hu_zhu_ce_xie_yi);
        }
        toolbar.setTitle(title);
        toolbar.showLeft(true);
        ((TextView) findViewById(R.id.text)).setText(privacy ? R.string.clause_privacy : R.string.clause_protocol);
    }
}
