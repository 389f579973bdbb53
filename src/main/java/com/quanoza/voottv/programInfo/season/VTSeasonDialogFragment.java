/*
 * Full-screen dialog that lists a show's seasons and reports the one picked. newInstance puts the
 * Asset into the arguments; onCreateView binds the views, reads the Asset back and builds the list
 * with VTSeasonAdapter, scrolling to the selected season. A click hands the chosen season to the
 * target ProgramInfoFragment through onSeasonPicked and closes the dialog.
 */
package com.quanoza.voottv.programInfo.season;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.quanoza.tv.voot.R;
import com.quanoza.voottv.programInfo.ProgramInfoFragment;

import app.asset.model.Asset;
import app.ui.base.BaseErrorDialogFragment;
import app.util.AppUtils;

import java.util.List;

public class VTSeasonDialogFragment extends BaseErrorDialogFragment implements VTSeasonAdapter.OnSeasonClickListener {
	public static final String TAG = VTSeasonDialogFragment.class.getSimpleName();
	@BindView(R.id.season_recyclerview) public RecyclerView mSeasonRecyclerView;
	public Asset season;
	public Unbinder unbinder;

	/**
	 * The Asset is stored as a Parcelable under "base_item", the same key readArguments uses, so
	 * it comes back through the arguments bundle when the fragment is recreated.
	 */
	public static VTSeasonDialogFragment newInstance(Asset season) {
		VTSeasonDialogFragment seasonDialogFrag = new VTSeasonDialogFragment();

		Bundle args = new Bundle();
		args.putParcelable("base_item", season);
		seasonDialogFrag.setArguments(args);

		return seasonDialogFrag;
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setStyle(STYLE_NORMAL, R.style.FullScreenDialogStyle);
	}

	@NonNull @Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		Dialog dialog = super.onCreateDialog(savedInstanceState);
		// Back closes the dialog directly; other keys return false and keep their default
		// handling.
		dialog.setOnKeyListener((dialogInterface, keyCode, keyEvent) -> {
			if (keyCode == KeyEvent.KEYCODE_BACK) {
				dismiss();
				return true;
			}

			return false;
		});

		return dialog;
	}

	@Override
	public @Nullable View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_season_dialog, container, false);
		// Order matters: binding sets mSeasonRecyclerView and readArguments sets season, and
		// setupRecyclerView uses both.
		unbinder = ButterKnife.bind(this, view);
		readArguments();
		setupRecyclerView();
		return view;
	}

	@Override
	public void onDestroyView() {
		// unbinder is still null if onCreateView never ran, so the check skips unbinding in that
		// case.
		if (unbinder != null)
			unbinder.unbind();

		super.onDestroyView();
	}

	private void readArguments() {
		if (getArguments() != null)
			season = getArguments().getParcelable("base_item");
	}

	private void setupRecyclerView() {
		List<Asset> seasons = season.getSeasonList();

		LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
		layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
		mSeasonRecyclerView.setLayoutManager(layoutManager);
		VTSeasonAdapter adapter = new VTSeasonAdapter(getActivity(), this);
		adapter.setSeasons(season.getSelectedSeasonId(), seasons);
		mSeasonRecyclerView.setAdapter(adapter);

		int seasonSize = seasons.size();

		// Scrolls to the first season whose id equals the selected id, ignoring case. For example,
		// if the third entry matches, it scrolls to index 2; if none match, no scroll is
		// requested.
		if (season != null && AppUtils.isListNotEmpty(seasons)) {
			for (int i = 0; i < seasonSize; ++i) {
				Asset inSeasons = seasons.get(i);

				if (!TextUtils.isEmpty(season.getSelectedSeasonId()) && inSeasons != null && season.getSelectedSeasonId().equalsIgnoreCase(inSeasons.getSeasonId())) {
					mSeasonRecyclerView.smoothScrollToPosition(i);
					break;
				}
			}
		}
	}

	@Override
	public void onSeasonClick(View view, int position) {
		if (getTargetFragment() == null)
			return;

		if (season != null && AppUtils.isListNotEmpty(season.getSeasonList())) {
			Asset seasonTobePlayed = season.getSeasonList().get(position);
			Intent intent = ProgramInfoFragment.createResultIntent(seasonTobePlayed);
			if (getTargetFragment() != null && getTargetFragment() instanceof ProgramInfoFragment)
				((ProgramInfoFragment) getTargetFragment()).onSeasonPicked(getTargetRequestCode(), intent);
		}

		dismiss();
	}
}
