/*
 * Hosts a full-screen picker where the user chooses favourites and confirms with a Done button.
 * onCreate binds views, disables Done, and places a FavouriteListRowFragment. That fragment's
 * clicks call updateSelection, which stores the chosen list and turns Done on or off. Pressing
 * Done posts a FavouritesChangedEvent carrying that list on the event bus. A D-pad up press from
 * Done sends focus back into the row.
 */
package com.quanoza.voottv.ui.myStuf;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.view.KeyEvent;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.quanoza.tv.voot.R;
import com.quanoza.voottv.bus.events.FavouritesChangedEvent;
import com.quanoza.voottv.data.model.ContentTypes.MediaItem;
import com.quanoza.voottv.ui.common.BaseActivity;
import com.quanoza.voottv.ui.custom.VegaButton;

import java.util.ArrayList;

public class FindFavouritesActivity extends BaseActivity {
    @BindView(R.id.done_btn_)
    protected VegaButton mDoneBtn;
    @BindView(R.id.fav_rows)
    protected FrameLayout mFavRowContainer;
    private Unbinder unbinder;
    /**
     * Set only by updateSelection. It is null until the first call and after each new load, and it
     * is posted as it stands when Done is clicked.
     */
    private ArrayList<MediaItem> selectedFavourites;
    private FavouriteListRowFragment favouritesFragment;

    private String getNextPageUrl() {
        return getIntent() != null ? getIntent().getStringExtra("Next_page_url") : "";
    }

    /**
     * The container is made focusable and focused before the fragment is added. The fragment is
     * kept in a field so handleUpKey can call focusRows on it.
     */
    private void loadFavouritesFragment(String nextPageUrl) {
        mFavRowContainer.setFocusable(true);
        mFavRowContainer.requestFocus();
        favouritesFragment = FavouriteListRowFragment.newInstance(nextPageUrl);
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fav_rows, favouritesFragment,"FAV")
                .commit();
    }

    /**
     * color is a resource id. Making the button unfocusable as well as unclickable keeps D-pad
     * navigation from landing on a disabled Done.
     */
    private void setDoneButtonState(boolean isEnable, int color) {
        mDoneBtn.setClickable(isEnable);
        mDoneBtn.setFocusable(isEnable);
        mDoneBtn.setTextColor(getResources().getColor(color));
    }

    /**
     * Acts only while Done has focus. The 100 ms post lets the default handling of the same key
     * press, run by onKeyDown, finish first before focus moves into the row.
     */
    private void handleUpKey() {
        if (mDoneBtn.hasFocus()) {
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    favouritesFragment.focusRows();
                    mFavRowContainer.requestFocus();
                }
            }, 100);
        }
    }

    public void updateSelection(boolean isEnable, ArrayList<MediaItem> selectedFavourites) {
       this.selectedFavourites = selectedFavourites;
        if (isEnable) {
            setDoneButtonState(true, R.color.white);
        } else {
            setDoneButtonState(false, R.color.button_gray);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @OnClick(R.id.done_btn_)
    protected void onClickDone() {
        FavouritesChangedEvent event = new FavouritesChangedEvent(selectedFavourites);
        eventBus.post(event);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.find_favourites_lyt);
        unbinder = ButterKnife.bind(this);
        setDoneButtonState(false, R.color.button_gray);
        loadFavouritesFragment(getNextPageUrl());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_DPAD_UP:
                handleUpKey();
                break;
        }
        // Other keys, and the up key after handleUpKey, still get the default handling.
        return super.onKeyDown(keyCode, event);
    }
}
