/*
 * Binds one transit progress entry and then fills a row of avatar images. After the base binding,
 * the avatars container is cleared and rebuilt on every bind, which keeps a reused view from
 * showing the previous entry's images. Images are loaded through Global.displayImage with a
 * default user picture.
 */
package com.galnovex.lmp.holder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.galnovex.base.Global;
import com.galnovex.holder.BaseHolder;
import com.galnovex.lmp.R;
import com.galnovex.lmp.entity.TransitProgress;

import java.util.List;

public class CargoIntransitProgressHolder extends BaseHolder<TransitProgress> {
    /**
     * Container for the avatar slots, looked up once in the constructor and rebuilt on each bind.
     */
    LinearLayout avatars;

    public CargoIntransitProgressHolder(View itemView) {
        this(itemView, R.id.cargo_transit_progress);
    }

    public CargoIntransitProgressHolder(View itemView, int variableId) {
        super(itemView, variableId);
        // Requires the bound layout to contain an R.id.avatars LinearLayout; the cast assumes that
        // type.
        avatars = (LinearLayout) mView.findViewById(R.id.avatars);
    }

    /**
     * Always lays out nine avatar slots; with more than nine avatars the last slot shows a "more" icon.
     */
    @Override
    public void bindData(TransitProgress tl) {
        super.bindData(tl);
        // Cleared before the checks, so a null entry or an empty avatar list leaves no slots at
        // all.
        avatars.removeAllViews();
        if (tl != null && tl.avatars != null && tl.avatars.size() > 0) {
            List<String> list = tl.avatars;
            int count = list.size();
            boolean showMore = count > 9;
            if (showMore) {
                // Keeps the ninth slot free for the more icon; for example 12 avatars fill slots
                // 0–7 with images and slot 8 with the icon, while exactly 9 avatars fill all nine.
                count = 8;
            }
            Context ctx = avatars.getContext();
            LayoutInflater inflater = LayoutInflater.from(ctx);
            for (int i = 0; i < 9; ++i) {
                ImageView view = (ImageView) inflater.inflate(R.layout.layout_progress_avatar, avatars, false);
                avatars.addView(view);
                // Slots past the list size stay inflated but get no image; with 3 avatars, slots
                // 3–8 are empty.
                if (i < count) {
                    Global.getInstance().displayImage(ctx, list.get(i), view, R.drawable.ic_user_default);
                }
            }
            if (showMore) {
                ((ImageView) avatars.getChildAt(8)).setImageResource(R.drawable.ic_more);
            }
        }
    }
}
