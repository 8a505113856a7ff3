/*
 * Shows a rating text and a star count that the caller passes to newInstance; both travel in the
 * fragment's arguments and are written into the views when the base class calls onInit.
 */
package com.galnovex.lmp.cert;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.BindView;

import com.galnovex.base.BaseFragment;
import com.galnovex.lmp.R;

/**
 * Middle slot of a certified user's screen: the rating and the star level.
 */
public class MyRatingFragment extends BaseFragment {
    private static final String ARG_RATING = "RATING";
    private static final String ARG_STAR_LEVEL = "STAR_LEVEL";

    @BindView(R.id.rating)
    TextView rating;
    @BindView(R.id.level)
    RatingBar level;

    /**
     * Use this factory rather than the constructor, since onInit reads getArguments() without a
     * null check.
     */
    public static MyRatingFragment newInstance(String rating, int starLevel) {
        MyRatingFragment fragment = new MyRatingFragment();
        Bundle args = new Bundle();
        args.putString(ARG_RATING, rating);
        args.putInt(ARG_STAR_LEVEL, starLevel);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_my_rating;
    }

    @Override
    public void onInit(@Nullable Bundle savedInstanceState) {
        rating.setText(getArguments().getString(ARG_RATING));
        // The int is widened to the float that RatingBar takes; a missing key reads as 0 stars.
        level.setRating(getArguments().getInt(ARG_STAR_LEVEL));
    }
}
