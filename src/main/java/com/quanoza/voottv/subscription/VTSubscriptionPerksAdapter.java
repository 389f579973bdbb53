/*
 * Fills a RecyclerView with perk rows, each showing a rounded image and a title, with optional
 * dividers between groups of three. The adapter owns one list, and setPerks refills that list in
 * place. onCreateViewHolder inflates a row and ButterKnife binds its views, then onBindViewHolder
 * passes the perk at a position to the holder's bind. The inner holder reads the adapter's list
 * and its showDivider flag directly, so where dividers appear depends on the list's size at bind
 * time.
 */
package com.quanoza.voottv.subscription;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quanoza.tv.voot.R;
import com.quanoza.voottv.base.widgets.VTTextView;

import app.subscription.model.Perk;
import app.util.AppUtils;
import app.util.ImageUtils;

import java.util.ArrayList;
import java.util.List;

public class VTSubscriptionPerksAdapter extends RecyclerView.Adapter<VTSubscriptionPerksAdapter.SubscriptionPerkViewHolder> {

    /**
     * Created once in the constructor and never replaced in this class, so the null checks below
     * never fail here.
     */
    public List<Perk> perks;
    public boolean showDivider;

    public VTSubscriptionPerksAdapter(boolean showDivider) {
        this.perks = new ArrayList<>();
        this.showDivider=showDivider;
    }

    @Override
    public int getItemCount() {
        return perks != null ? perks.size() : 0;
    }

    /**
     * Copies the given elements into the owned list, so later changes to the caller's list have no
     * effect; a null argument throws from addAll.
     */
    public void setPerks(List<Perk> perks) {
        if (this.perks != null) {
            this.perks.clear();
            this.perks.addAll(perks);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull SubscriptionPerkViewHolder holder, int position) {
        // An empty list binds nothing; otherwise the position is in range because RecyclerView
        // takes it from getItemCount.
        if (AppUtils.isListNotEmpty(perks)) {
            holder.bind(perks.get(position));
        }
    }

    @NonNull
    @Override
    public SubscriptionPerkViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new SubscriptionPerkViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.subscription_perk_row, parent, false));
    }

    /**
     * Inner (non-static) class, so it can read the adapter's perks and showDivider.
     */
    public class SubscriptionPerkViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.perk_imageView)
        public ImageView mPerkImageView;
        @BindView(R.id.perk_title)
        public VTTextView mPerkTitle;
        @BindView(R.id.subscription_perk_divider)
        public View mSubscriptionPerkDivider;

        public SubscriptionPerkViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        public void bind(Perk perk) {

            // When showDivider is false the divider's visibility is never touched, so it keeps the
            // layout default or the value from an earlier bind.
            if(showDivider) {
                // No divider after every third perk or after the last one
                if ((getAdapterPosition()+1) % 3 == 0||getAdapterPosition()==perks.size()-1) {
                    // Example with five perks: positions 2 and 4 hide the divider, because (2+1)%3
                    // is 0 and 4 is the last position. Positions 0, 1 and 3 show it.
                    mSubscriptionPerkDivider.setVisibility(View.GONE);
                } else {
                    mSubscriptionPerkDivider.setVisibility(View.VISIBLE);
                }
            }
            if(perk!=null) {
                // The image loads only when the image, its url object and a non-empty url string
                // all exist; otherwise the ImageView keeps its current content.
                if (perk.getPerkImage() != null) {
                    if (perk.getPerkImage().getImageUrl()!=null && !TextUtils.isEmpty(perk.getPerkImage().getImageUrl().getUrl())) {
                        ImageUtils.loadRoundedImage(mPerkImageView, perk.getPerkImage().getImageUrl().getUrl(), ImageUtils.SIZE_EXTRA_LARGE);
                    }
                }
                // The title is set even when the image was skipped.
                mPerkTitle.setText(perk.getTitle());
            }


        }
    }
}
