/*
 * Lists programme-guide entries in a RecyclerView, showing each asset's name and a 12-hour time
 * range. replaceItems loads a new list and onCreateViewHolder inflates rows. onBindViewHolder
 * fills each row and stores its position on the title's tag. When a row gains focus, its holder
 * shows the line indicator and passes that stored position to the OnItemFocusListener.
 */
package com.quanoza.voottv.base.cards.epg;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import androidx.annotation.NonNull;

import com.quanoza.tv.voot.R;
import com.quanoza.voottv.base.widgets.VTTextView;

import app.asset.model.Asset;
import app.util.AppUtils;

import java.util.ArrayList;
import java.util.List;

public class VTEPGAdapter extends RecyclerView.Adapter<VTEPGAdapter.EPGViewHolder> {

    /**
     * Owned by the adapter: replaceItems copies into this list rather than keeping the caller's
     * list.
     */
    public List<Asset> items = new ArrayList<>();
    public OnItemFocusListener listener;

    public VTEPGAdapter(OnItemFocusListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {

        if (items != null) {
            return items.size();
        }
        return 0;
    }

    /**
     * Copies the given list and then removes its first element. A list of three assets therefore
     * shows two rows, and an empty list leaves the adapter empty.
     */
    public void replaceItems(List<Asset> items) {
        if (this.items != null) {
            this.items.clear();
            this.items.addAll(items);
            if (!this.items.isEmpty()) {
                this.items.remove(0);
            }
        }
    }

    @Override
    public void onBindViewHolder(@NonNull EPGViewHolder holder, int position) {
        holder.mEPGItemTitle.setText(items.get(position).getName());
        // Builds "from - to". With only a to-time the text starts with " - ", and with neither
        // time it is empty.
        StringBuilder sb = new StringBuilder();
        if (items.get(position).getFromTime() != null) {
            sb.append(AppUtils.formatTime12h(items.get(position).getFromTime()));
        }
        if (items.get(position).getToTime() != null) {
            sb.append(" - ").append(AppUtils.formatTime12h(items.get(position).getToTime()));
        }
        holder.mEPGItemTime.setText(sb);
        // Recycled holders get their current position here, so the focus callback reports the row
        // actually on screen.
        holder.mEPGItemTitle.setTag(position);
    }

    @NonNull
    @Override
    public EPGViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.epg_item, parent, false);

        return new EPGViewHolder(v, listener);
    }

    public class EPGViewHolder extends RecyclerView.ViewHolder implements View.OnFocusChangeListener {

        @BindView(R.id.epg_item_title)
        public VTTextView mEPGItemTitle;

        @BindView(R.id.epg_item_time)
        public VTTextView mEPGItemTime;

        @BindView(R.id.line_indicator)
        public ImageView mSelectedLineIndicator;

        public OnItemFocusListener listener;

        public EPGViewHolder(View v, OnItemFocusListener listener) {
            super(v);
            ButterKnife.bind(this, v);

            this.listener = listener;
            // Focus is watched on the whole row view, not on the title, and the holder itself
            // handles the change.
            v.setOnFocusChangeListener(this);
        }

        @Override
        public void onFocusChange(View view, boolean hasFocus) {
            if (hasFocus) {
                mSelectedLineIndicator.setVisibility(View.VISIBLE);

                if (listener != null) {
                    listener.onItemFocused((Integer) mEPGItemTitle.getTag());
                }
            } else {
                // INVISIBLE rather than GONE keeps the indicator's space, so the row does not
                // reflow when focus leaves.
                mSelectedLineIndicator.setVisibility(View.INVISIBLE);

            }
        }
    }

    public interface OnItemFocusListener {
        void onItemFocused(int position);
    }
}
