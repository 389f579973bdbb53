/*
 * Abstract recycler view holder that subclasses fill in through bind. It provides empty hooks for
 * recycling, attachment and size changes, and getView returns the item view.
 */
package app.ui.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.quanoza.voottv.VootTVApplication;

import app.event.EventSource;

import javax.inject.Inject;

public abstract class BaseViewHolder extends RecyclerView.ViewHolder
{

  /**
   * Dependency injected data manager
   */
  @Inject
  public EventSource dataManager;

  public BaseViewHolder(View v)
  {
    super(v);
  }

  /**
   * Inflates layoutId against parent without attaching it, as RecyclerView expects. Unlike the
   * other two constructors, this one also fills dataManager.
   */
  public BaseViewHolder(ViewGroup parent, int layoutId)
  {
    super(LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false));

    // setup dependency support
    VootTVApplication.getInstance().getAppComponent().inject(this);
  }

  public abstract <T> void bind(T obj, int position);

  public void onViewRecycled()
  {
  }

  public void onAttached()
  {
  }

  public void onDimensionsChanged(int ddxWidthDp, int ddxHeightDp)
  {
  }

  public View getView()
  {
    return itemView;
  }

  public BaseViewHolder(Context context, View view)
  {
    super(view);
  }
}
