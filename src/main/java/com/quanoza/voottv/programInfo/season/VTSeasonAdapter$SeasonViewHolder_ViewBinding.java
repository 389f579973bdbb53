/*
 * Binds the season_button view into a SeasonViewHolder's mSeasonButton and nulls it on unbind. The
 * lookup throws if that id is missing or is not a VTButton, and a second unbind throws because
 * target is cleared first.
 */
package com.quanoza.voottv.programInfo.season;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quanoza.tv.voot.R;
import com.quanoza.voottv.base.widgets.VTButton;

public class VTSeasonAdapter$SeasonViewHolder_ViewBinding implements Unbinder {
	public VTSeasonAdapter.SeasonViewHolder target;

	@UiThread
	public VTSeasonAdapter$SeasonViewHolder_ViewBinding(VTSeasonAdapter.SeasonViewHolder target, View source) {
		this.target = target;

		target.mSeasonButton = Utils.findRequiredViewAsType(source, R.id.season_button, "field 'mSeasonButton'", VTButton.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		VTSeasonAdapter.SeasonViewHolder target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.mSeasonButton = null;
	}
}
