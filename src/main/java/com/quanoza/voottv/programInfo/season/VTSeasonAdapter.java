/*
 * Shows one button per season in a RecyclerView, labelled with a localized prefix and the season
 * number. setSeasons fills the list and records which season id is selected. Binding then marks
 * that button selected, focuses it once and stores its Asset as the tag. Clicks go through the
 * view holder to OnSeasonClickListener with the adapter position, and focus changes swap the
 * button's font.
 */
package com.quanoza.voottv.programInfo.season;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quanoza.tv.voot.R;
import com.quanoza.voottv.base.widgets.VTButton;

import app.asset.model.Asset;
import app.util.FontManager;

import java.util.ArrayList;
import java.util.List;

public class VTSeasonAdapter extends RecyclerView.Adapter<VTSeasonAdapter.SeasonViewHolder> {

	/**
	 * The constructor creates this list empty, and setSeasons refills it in place rather than
	 * replacing it.
	 */
	public List<Asset> seasons;
	public OnSeasonClickListener listener;
	public String selectedSeasonId;
	public Resources resources;
	/**
	 * Set the first time the selected season is bound and not reset in this class, so only that
	 * first bind requests focus; later rebinds after scrolling leave focus where the user moved
	 * it.
	 */
	public boolean seasonFocused;

	public VTSeasonAdapter(Context context, OnSeasonClickListener listener) {
		this.resources = context.getResources();
		this.seasons = new ArrayList<>();
		this.listener = listener;
	}

	@Override
	public int getItemCount() {
		return seasons != null ? seasons.size() : 0;
	}

	public void setSeasons(String selectedSeasonId, List<Asset> seasons) {
		this.selectedSeasonId = selectedSeasonId;
		if (this.seasons != null) {
			this.seasons.clear();
			this.seasons.addAll(seasons);
		}
	}

	@Override
	public void onBindViewHolder(@NonNull final SeasonViewHolder holder, int position) {
		if (resources != null) {
			String seasonString = resources.getString(R.string.season_dialog_button_text);
			String season = seasons.get(position).getSeason();
			holder.mSeasonButton.setText(seasonString + " " + season);

			// mark the currently selected Season
			if (!TextUtils.isEmpty(selectedSeasonId) && selectedSeasonId.equalsIgnoreCase(seasons.get(position).getSeasonId())) {
				holder.mSeasonButton.setSelected(true);

				// Request focus for the selected season only once
				if (!seasonFocused) {
					seasonFocused = true;
					holder.mSeasonButton.requestFocus();
				}
			} else {
				// Reached for every other season and whenever selectedSeasonId is empty or null;
				// resetting is needed because a recycled holder may still be selected from the
				// season it showed before.
				holder.mSeasonButton.setSelected(false);
			}
		}

		holder.mSeasonButton.setTag(seasons.get(position));
	}

	@NonNull
	@Override
	public SeasonViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int i) {
		View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.season_row, parent, false);
		return new SeasonViewHolder(view, listener);
	}

	public class SeasonViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnFocusChangeListener {
		@BindView(R.id.season_button) public VTButton mSeasonButton;
		public OnSeasonClickListener listener;

		public SeasonViewHolder(final View view, OnSeasonClickListener listener) {
			super(view);
			ButterKnife.bind(this, view);

			this.listener = listener;
			mSeasonButton.setOnClickListener(this);
			mSeasonButton.setOnFocusChangeListener(this);
		}

		@Override
		public void onClick(View view) {
			if (listener != null)
				listener.onSeasonClick(view, getAdapterPosition());
		}

		/**
		 * Focused buttons get the medium font and unfocused ones the regular font, each looked up
		 * by name from string resources and applied through FontManager.
		 */
		@Override
		public void onFocusChange(View view, boolean isFocused) {
			if (isFocused) {
				FontManager.getInstance().applyNamedFont(mSeasonButton, resources.getString(R.string.rubik_medium));
			} else {
				FontManager.getInstance().applyNamedFont(mSeasonButton, resources.getString(R.string.rubik_regular));
			}
		}
	}

	public interface OnSeasonClickListener {
		void onSeasonClick(View view, int position);
	}
}
