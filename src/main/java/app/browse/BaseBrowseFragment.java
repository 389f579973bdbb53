/*
 * Subclass of f_2 whose constructor takes a Context and ignores it.
 */
package app.browse;

import android.content.Context;

import c.r.k.f_2;

public class BaseBrowseFragment extends f_2 {

    public BaseBrowseFragment(Context context){

    }
}
