/*
 * Subclass of ArrayObjectAdapter whose constructor takes a Context and ignores it.
 */
package app.browse;

import android.content.Context;

import androidx.leanback.widget.ArrayObjectAdapter;

public class BaseBrowseFragment extends ArrayObjectAdapter {

    public BaseBrowseFragment(Context context){

    }
}
