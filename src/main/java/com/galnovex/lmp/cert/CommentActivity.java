/*
 * Shows a screen with two ratings for an order passed in the launching intent under the "Carrier"
 * or the "Cargo" key. On start it fetches any existing evaluation for that order with a type code:
 * "10" on the Carrier path and "20" on the Cargo path. If at least two detail entries come back,
 * they fill the rating bars; otherwise the submit button is made visible. Submitting sends both
 * star counts, scaled by ten, with the order number and the same type code, then shows the
 * server's message and closes.
 */
package com.galnovex.lmp.cert;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.galnovex.base.ToolbarActivity;
import com.galnovex.lmp.R;
import com.galnovex.lmp.api.CommonApi;
import com.galnovex.lmp.entity.CargoCarrierOrder;
import com.galnovex.lmp.entity.Comment;
import com.galnovex.lmp.entity.ItemCarrierOrder;
import com.galnovex.lmp.global.Const;
import com.galnovex.net.BaseResponse;
import com.galnovex.net.HttpCallback;
import com.galnovex.net.NoDataResponse;

@Route(path = "/user/comment")
public class CommentActivity extends ToolbarActivity {

    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.rating_1)
    RatingBar rating1;
    @BindView(R.id.txt_1)
    TextView txt1;
    @BindView(R.id.rating_2)
    RatingBar rating2;
    @BindView(R.id.txt_2)
    TextView txt2;
    @BindView(R.id.label1)
    TextView label1;
    @BindView(R.id.label2)
    TextView label2;
    @BindView(R.id.avatar)
    LinearLayout avatar;
    @BindView(R.id.submit)
    Button submit;

    /**
     * onInit assigns at most one of these, checking Carrier first. onClick submits for whichever
     * one is non-null.
     */
    CargoCarrierOrder cargoCarrierOrder;
    ItemCarrierOrder itemCarrierOrder;

    /**
     * Captions indexed by whole star count minus one: one star picks the first entry and three
     * stars pick the last.
     */
    String[] comment = {"不满意，有些失望", "良好，比较满意", "优秀，堪称完美"};

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_comment;
    }

    @Override
    public void onInit(@Nullable Bundle savedInstanceState) {
        toolbar.showLeft(true);
        // Each change to at least one star updates the matching caption. A rating below one, such
        // as zero, leaves the previous text in place.
        rating1.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                if (rating >= 1)
                    txt1.setText(comment[((int) rating) - 1]);
            }
        });
        rating2.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                if (rating >= 1)
                    txt2.setText(comment[((int) rating) - 1]);
            }
        });
        // The intent extras choose the mode. With neither extra present, no order is loaded and no
        // request is sent, and onClick then has nothing to submit.
        if (getIntent().getSerializableExtra("Carrier") != null) {
            toolbar.setTitle("评价承运商");
            cargoCarrierOrder = (CargoCarrierOrder) getIntent().getSerializableExtra("Carrier");
            name.setText(cargoCarrierOrder.name);

            // Looks up an existing evaluation for this order under type code "10". Each entry's
            // score is mapped through Const.COMMENT_SCORE into a bar rating. With one entry or
            // none, the user is offered submit instead.
            CommonApi.getInstance().getComment(cargoCarrierOrder.no, "10", new HttpCallback<BaseResponse<Comment>>() {
                @Override
                public void onDataReturn(BaseResponse<Comment> response) {
                    Comment list = response.data;
                    if (list != null && list.getTransEvalDetailList() != null
                            && list.getTransEvalDetailList().size() > 1) {
                        // Entries 0 and 1 go to the first and second bar in that order; any
                        // further entries are ignored.
                        rating1.setRating(Const.COMMENT_SCORE.get(list.getTransEvalDetailList().get(0).getScore()));
                        rating2.setRating(Const.COMMENT_SCORE.get(list.getTransEvalDetailList().get(1).getScore()));
                    } else {
                        submit.setVisibility(View.VISIBLE);
                    }
                }
            });
        } else if (getIntent().getSerializableExtra("Cargo") != null) {
            // Cargo mode reuses the same layout with relabelled criteria and the avatar block
            // hidden. It queries with type code "20" instead.
            toolbar.setTitle("评价托运人");
            label1.setText("货源真实性");
            label2.setText("装卸货及时性");
            avatar.setVisibility(View.GONE);
            itemCarrierOrder = (ItemCarrierOrder) getIntent().getSerializableExtra("Cargo");

            CommonApi.getInstance().getComment(itemCarrierOrder.no, "20", new HttpCallback<BaseResponse<Comment>>() {
                @Override
                public void onDataReturn(BaseResponse<Comment> response) {
                    Comment list = response.data;
                    if (list != null && list.getTransEvalDetailList() != null
                            && list.getTransEvalDetailList().size() > 1) {
                        rating1.setRating(Const.COMMENT_SCORE.get(list.getTransEvalDetailList().get(0).getScore()));
                        rating2.setRating(Const.COMMENT_SCORE.get(list.getTransEvalDetailList().get(1).getScore()));
                    } else {
                        submit.setVisibility(View.VISIBLE);
                    }
                }
            });
        }
    }

    @OnClick(R.id.submit)
    public void onClick() {
        // Both bars need a positive rating; if either is zero, the tap does nothing and shows no
        // message.
        if (rating1.getRating() > 0 && rating2.getRating() > 0) {
            // scores are sent as star count times ten
            if (cargoCarrierOrder != null) {
                // The int cast drops any fraction before scaling, so a rating of 2.5 is sent as
                // "20". Type code "10" matches the lookup made in onInit.
                CommonApi.getInstance().comment(10 * ((int) rating1.getRating()) + "", 10 * ((int) rating2.getRating()) + "",
                        cargoCarrierOrder.no, "10", new HttpCallback<NoDataResponse>() {

                            @Override
                            public void onDataReturn(NoDataResponse response) {
                                // The activity closes only once the server answers through
                                // onDataReturn. The toast shows whatever message came back.
                                showToast(response.msg);
                                CommentActivity.this.finish();
                            }
                        });
            }
            if (itemCarrierOrder != null) {
                CommonApi.getInstance().comment(10 * ((int) rating1.getRating()) + "", 10 * ((int) rating2.getRating()) + "",
                        itemCarrierOrder.no, "20", new HttpCallback<NoDataResponse>() {
                            @Override
                            public void onDataReturn(NoDataResponse response) {
                                showToast(response.msg);
                                CommentActivity.this.finish();
                            }
                        });
            }
        }
    }
}
