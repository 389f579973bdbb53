/*
 * Binds season_recyclerview into VTSeasonDialogFragment's mSeasonRecyclerView and throws if the id
 * is absent or is not a RecyclerView. unbind nulls the field, and calling it twice throws because
 * target is cleared first.
 */
package com.quanoza.voottv.programInfo.season;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quanoza.tv.voot.R;

public class VTSeasonDialogFragment_ViewBinding implements Unbinder {
	public VTSeasonDialogFragment target;

	@UiThread
	public VTSeasonDialogFragment_ViewBinding(VTSeasonDialogFragment target, View source) {
		this.target = target;

		target.mSeasonRecyclerView = Utils.findRequiredViewAsType(source, R.id.season_recyclerview, "field 'mSeasonRecyclerView'", RecyclerView.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		VTSeasonDialogFragment target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.mSeasonRecyclerView = null;
	}
}
