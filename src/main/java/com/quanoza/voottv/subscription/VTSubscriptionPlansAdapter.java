/*
 * Shows subscription plans as selectable rows. Each row has the plan name, the current price, an
 * optional struck-through original price, an optional preview description and a selection mark.
 * setPlans refills the adapter's list and rebinds all rows, and each holder's bind draws one plan
 * and remembers it. Clicking an unselected row clears the selected flag on every plan, sets it on
 * the clicked one, redraws the list, then reports the plan to the PlanSelectListener. The
 * selection state lives in the plan objects, not in the adapter.
 */
package com.quanoza.voottv.subscription;

import android.graphics.Paint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnFocusChange;

import androidx.core.content.ContextCompat;

import com.quanoza.tv.voot.R;
import com.quanoza.voottv.base.widgets.VTTextView;

import app.subscription2.Price;
import app.subscription2.SubscriptionPlan;
import app.util.AppUtils;

import java.util.ArrayList;
import java.util.List;

public class VTSubscriptionPlansAdapter extends RecyclerView.Adapter<VTSubscriptionPlansAdapter.SubscriptionPlanViewHolder> {

    /**
     * The list is owned by the adapter and changes only through setPlans; the holders' onClick
     * goes through it to clear selection.
     */
    public List<SubscriptionPlan> plans;
    /**
     * Passed to each holder at creation; it may be null, which onClick checks.
     */
    public PlanSelectListener listener;

    public VTSubscriptionPlansAdapter(PlanSelectListener listener) {
        this.plans = new ArrayList<>();
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return plans != null ? plans.size() : 0;
    }

    /**
     * Copies the elements, then calls notifyDataSetChanged so every visible row rebinds; a null
     * argument throws from addAll.
     */
    public void setPlans(List<SubscriptionPlan> plans) {
        if (this.plans != null) {
            this.plans.clear();
            this.plans.addAll(plans);
            notifyDataSetChanged();
        }
    }

    @Override
    public void onBindViewHolder(@NonNull SubscriptionPlanViewHolder holder, int position) {
        if (AppUtils.isListNotEmpty(plans)) {
            holder.bind(plans.get(position));
        }
    }

    @NonNull
    @Override
    public SubscriptionPlanViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new SubscriptionPlanViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.view_plan_row_item, parent, false), listener);
    }


    /**
     * Inner (non-static) class, so onClick can reach the adapter's plans and notifyDataSetChanged.
     */
    public class SubscriptionPlanViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @BindView(R.id.plan_type_textview)
        public VTTextView mPlanTypeTextView;
        @BindView(R.id.plan_original_price_textview)
        public VTTextView mPlanOriginalPrice;
        @BindView(R.id.plan_price_textview)
        public VTTextView mPlanPricetextView;
        @BindView(R.id.plan_freetrail_textView)
        public VTTextView mPlanFreeTrailTextView;
        @BindView(R.id.plan_selected_imageView)
        public ImageView mPlanSelectedCheckbox;
        @BindView(R.id.plan_parent_layout)
        public ConstraintLayout mPlanParentLayout;
        /**
         * The plan from the last non-null bind; it stays null until then, and onClick acts on it.
         */
        public SubscriptionPlan plan;
        /**
         * Holds the same listener the adapter passed in onCreateViewHolder.
         */
        public PlanSelectListener listener;

        public SubscriptionPlanViewHolder(View view, PlanSelectListener listener) {
            super(view);
            ButterKnife.bind(this, view);
            this.listener = listener;
            // The click listener sits on the row's root view, so a click anywhere on the row
            // selects it.
            view.setOnClickListener(this);
        }

        public void bind(SubscriptionPlan plan) {
            // A null plan leaves the row's views and the remembered plan unchanged.
            if (plan != null) {
                this.plan = plan;
                mPlanTypeTextView.setText(plan.getName());
                if (plan.getPrice() != null) {
                    Price price= plan.getPrice();
                    // Example: an original amount of 499 shows the currency sign plus the
                    // formatted 499, struck through. A null or zero original amount hides that
                    // view.
                    if(price.getOriginalAmount()!=null && price.getOriginalAmount()>0){
                        mPlanOriginalPrice.setVisibility(View.VISIBLE);
                        String currencySign = price.getCurrencySign();
                        String originalAmount = AppUtils.formatDecimal(price.getOriginalAmount());
                        mPlanOriginalPrice.setText(currencySign + originalAmount);
                        // The strike flag is ORed into the existing paint flags and is not removed
                        // in the else branch, where the view is hidden instead.
                        mPlanOriginalPrice.setPaintFlags(mPlanOriginalPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                    } else {
                        mPlanOriginalPrice.setVisibility(View.GONE);
                    }
                    // The current price is shown whether or not an original amount exists.
                    String currencySign = price.getCurrencySign();
                    String amount = AppUtils.formatDecimal(price.getAmount());
                    mPlanPricetextView.setText(currencySign + amount);
                }

                // The preview description appears only when AppUtils reports a new subscription
                // and the description is non-empty; otherwise the view is hidden.
                if (AppUtils.isNewSubscription()&&plan.getPreviewModule() != null && !TextUtils.isEmpty(plan.getPreviewModule().getDescription())) {
                    mPlanFreeTrailTextView.setVisibility(View.VISIBLE);
                    mPlanFreeTrailTextView.setText(plan.getPreviewModule().getDescription());
                } else {
                    mPlanFreeTrailTextView.setVisibility(View.GONE);
                }

                // The selected flag sets three views: the checkbox visibility and the selected
                // state of the parent layout and the preview text.
                if (plan.isSelected()) {
                    mPlanSelectedCheckbox.setVisibility(View.VISIBLE);
                    mPlanParentLayout.setSelected(true);
                    mPlanFreeTrailTextView.setSelected(true);
                } else {
                    mPlanSelectedCheckbox.setVisibility(View.GONE);
                    mPlanParentLayout.setSelected(false);
                    mPlanFreeTrailTextView.setSelected(false);
                }
            }
        }

        @Override
        public void onClick(View v) {
            // Ignores clicks when the list is empty, no plan is bound yet, or the plan is already
            // selected, so clicking it again does not call the listener again.
            if (!AppUtils.isListNotEmpty(plans) || plan == null || plan.isSelected()) {
                return;
            }
            // The loop variable holds plans despite its name; it clears every flag, including the
            // clicked plan's, which is set again below.
            for (SubscriptionPlan perk : plans) {
                perk.setSelected(false);
            }
            plan.setSelected(true);
            // A full rebind, so the previously selected row also loses its mark.
            notifyDataSetChanged();
            // The listener is called after the list refresh has been requested.
            if (listener != null) {
                listener.onPlanSelected(plan);
            }

        }

        /**
         * The annotation names the method to bind; the binding class attaches the actual listener
         * to the parent layout.
         */
        @OnFocusChange(R.id.plan_parent_layout)
        public void onParentlayFocusChanged(View view, boolean hasFocus) {
            // Checks the view's current focus rather than the hasFocus argument. Focused gives the
            // focused shape with black text; unfocused gives the selector background with white
            // text.
            if (view.hasFocus()) {
                mPlanFreeTrailTextView.setBackgroundResource(R.drawable.plan_free_trail_shape_focussed);
                mPlanFreeTrailTextView.setTextColor(ContextCompat.getColor(mPlanFreeTrailTextView.getContext(), R.color.secondary_color_black));
            } else {
                mPlanFreeTrailTextView.setBackgroundResource(R.drawable.plan_free_trail_selector);
                mPlanFreeTrailTextView.setTextColor(ContextCompat.getColor(mPlanFreeTrailTextView.getContext(), R.color.color_white));
            }
        }
    }
    /**
     * Called from onClick once each time a different plan becomes selected.
     */
    public interface PlanSelectListener {
        void onPlanSelected(SubscriptionPlan plan);
    }
}
