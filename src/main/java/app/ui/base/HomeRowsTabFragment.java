/*
 * Factory that builds a HomeRowsFragment, storing the menu item under tab_data and the index under
 * tab_position in its arguments.
 */
package app.ui.base;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.quanoza.voottv.home.HomeRowsFragment;

import e.k.b.m.menu.MenuItem;

public class HomeRowsTabFragment extends Fragment
{
  public static HomeRowsFragment newInstance(MenuItem menuItem, int index)
  {
    HomeRowsFragment fragment = new HomeRowsFragment();
    Bundle args = new Bundle();
    args.putParcelable("tab_data", menuItem);
    args.putInt("tab_position", index);
    fragment.setArguments(args);
    return fragment;
  }
}
