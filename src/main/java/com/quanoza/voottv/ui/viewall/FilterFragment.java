/*
 * A bottom-sheet dialog where the user picks either languages or genres to filter a list.
 * newInstance packs the mode, the current selection, a tray layout name and a URL into the
 * arguments. onCreate reads them back, and onCreateView binds the views, injects the event bus and
 * embeds either a LanguageListRowFragment or a GenreFragment as a child. The child reports changes
 * through updateSelection and the count setters. Done then posts a FilterSelectedEvent with the
 * chosen list and count and closes the dialog. Later handlers decide the mode by comparing the
 * title text with the genre title string.
 */
package com.quanoza.voottv.ui.viewall;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.BottomSheetDialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnFocusChange;
import butterknife.Unbinder;

import com.quanoza.tv.voot.R;
import com.quanoza.voottv.VootTVApplication;
import com.quanoza.voottv.bus.EventBus;
import com.quanoza.voottv.bus.events.FilterSelectedEvent;
import com.quanoza.voottv.data.model.filter.GenreItem;
import com.quanoza.voottv.data.model.filter.LanguageItem;
import com.quanoza.voottv.ui.custom.VegaTextView;
import com.quanoza.voottv.utils.DimensionUtils;
import com.quanoza.voottv.utils.base.BaseDialogFragment;

import java.util.ArrayList;
import java.util.Objects;

import javax.inject.Inject;

public class FilterFragment extends BaseDialogFragment {

    @BindView(R.id.txt_filter_title)
    public VegaTextView mTitle;
    @BindView(R.id.btn_done)
    public VegaTextView btnDone;
    @BindView(R.id.btn_reset)
    public VegaTextView btnReset;
    /**
     * Filled by the application component in onCreateView, so it is null until the view has been
     * created.
     */
    @Inject
    EventBus eventBus;
    private Unbinder unbinder;
    /**
     * Read from the "is_language" argument. When true the language row is embedded, and when false
     * the genre fragment is.
     */
    private boolean isLanguageFilter;
    private LanguageListRowFragment languageFragment;
    private GenreFragment genreFragment;
    /**
     * Each updateSelection call replaces these lists, and reset sets them to null. Done posts
     * whichever one matches the mode, so the posted list can be null.
     */
    public ArrayList<GenreItem> selectedGenres;
    public ArrayList<LanguageItem> selectedLanguages;
    private boolean isFromProfile;

    private String trayLayout;
    /**
     * Counts set by the child. For languages this is the number of assets loaded. Done sends the
     * count for the current mode together with the list.
     */
    private int languageCount;
    private int genreCount;
    private String filterUrl;

    /**
     * Only one of the two lists is stored, under the shared key "SelectedListBundle", and
     * isLanguage picks which one. The tray layout key is spelled "trayLayoout", and readArguments
     * must use exactly that spelling to get it back.
     */
    public static FilterFragment newInstance(String url, boolean isLanguage,
                                             ArrayList<GenreItem> genreItemArrayList,
                                             ArrayList<LanguageItem> languageItemArrayList,
                                             String trayLayout,
                                             boolean isFromProfile) {
        Bundle args = new Bundle();
        args.putBoolean("is_language", isLanguage);
        if (isLanguage) {
            args.putParcelableArrayList("SelectedListBundle", languageItemArrayList);
        } else {
            args.putParcelableArrayList("SelectedListBundle", genreItemArrayList);
        }
        args.putString("trayLayoout", trayLayout);
        args.putBoolean("is_from_profile", isFromProfile);
        args.putString("filter_url", url);
        FilterFragment fragment = new FilterFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Sets the child container's height to 150dp for languages or 238dp for genres. It also sets
     * the title and button labels and puts the matching child into filter_item under the tag
     * "LANG" or "GENERE". Objects.requireNonNull throws if the fragment is not attached to an
     * activity. The title text set here is what Done, Reset and updateSelection later compare
     * against to tell the mode.
     */
    private void initFilterItem(View root) {
        if (null != root) {
            FrameLayout filterView = (FrameLayout) root.findViewById(R.id.filter_item);
            if (isLanguageFilter) {
                filterView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        DimensionUtils.dpToPx(150, Objects.requireNonNull(getActivity()))));
                languageFragment = LanguageListRowFragment.newInstance(filterUrl,
                        selectedLanguages);
                // When opened from the profile, the buttons read Confirm and Cancel. OnResetClick
                // clears the list only while the reset button shows the reset string, so under
                // these labels it closes the dialog instead.
                if (isFromProfile) {
                    btnDone.setText(getString(R.string.confirm));
                    mTitle.setText(getString(R.string.choose_language));
                    btnReset.setText(getString(R.string.cancel));
                } else {
                    mTitle.setText(getString(R.string.select_language));
                }
                getChildFragmentManager().beginTransaction().replace(R.id.filter_item, languageFragment, "LANG").commit();
            } else {
                filterView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        DimensionUtils.dpToPx(238, Objects.requireNonNull(getActivity()))));
                mTitle.setText(getString(R.string.genre_select));
                genreFragment = GenreFragment.newInstance(filterUrl, selectedGenres);
                getChildFragmentManager().beginTransaction().replace(R.id.filter_item, genreFragment, "GENERE").commit();
            }
        }
    }

    /**
     * Retrieving passed values
     */
    private void readArguments() {
        // isFromProfile is read only in language mode, so it stays false for genre filters. The
        // empty list created just before each read is replaced by whatever the bundle holds under
        // the key, and that can be null.
        Bundle args = getArguments();
        if (args != null) {
            isLanguageFilter = args.getBoolean("is_language");
            if (isLanguageFilter) {
                selectedLanguages = new ArrayList<>();
                selectedLanguages = args.getParcelableArrayList("SelectedListBundle");
                isFromProfile = args.getBoolean("is_from_profile");
            } else {
                selectedGenres = new ArrayList<>();
                selectedGenres = args.getParcelableArrayList("SelectedListBundle");
            }
            filterUrl = args.getString("filter_url");
            trayLayout = args.getString("trayLayoout");
        }
    }

    /**
     * A title equal to the genre string sends genres and genreCount. Any other title, which covers
     * both language titles, sends languages and languageCount. Dismissing with state loss allowed
     * lets the click close the dialog even after the host activity has saved its state.
     */
    @OnClick(R.id.btn_done)
    public void OnDoneBtnClick() {
        FilterSelectedEvent filterSelectedEvent = new FilterSelectedEvent();

        if (mTitle.getText().equals(getString(R.string.genre_select))) {
            filterSelectedEvent.setGenres(selectedGenres);
            filterSelectedEvent.setGenreCount(genreCount);
        } else {
            filterSelectedEvent.setLanguages(selectedLanguages);
            filterSelectedEvent.setLanguageCount(languageCount);
        }

        eventBus.post(filterSelectedEvent);
        dismissAllowingStateLoss();
    }

    /**
     * In genre mode this unchecks the child's items and drops the stored list. In language mode it
     * clears only while the button shows the reset label. Otherwise it closes the dialog without
     * posting anything.
     */
    @OnClick(R.id.btn_reset)
    public void OnResetClick() {
        if (mTitle.getText().equals(getString(R.string.genre_select))) {
            if (genreFragment != null) {
                genreFragment.clearSelection();
                selectedGenres = null;
            }
        } else {

            if (btnReset.getText().equals(getString(R.string.reset))) {
                if (languageFragment != null) {
                    languageFragment.clearSelection();
                    selectedLanguages = null;
                }
            } else {
                dismissAllowingStateLoss();
            }
        }
    }

    public String getTrayLayout() {
        return trayLayout;
    }

    public void setLanguageCount(int languageCount) {
        this.languageCount = languageCount;
    }

    /**
     * Only the list that matches the current title is stored, and a null or empty title counts as
     * language mode. A true isSelected makes both buttons clickable, focusable and white. A false
     * one greys both out and makes them unclickable and unfocusable.
     */
    public void updateSelection(boolean isSelected, ArrayList<GenreItem> selectedGenres,
                                ArrayList<LanguageItem> selectedLanguages) {
        if (mTitle != null && !TextUtils.isEmpty(mTitle.getText()) && mTitle.getText().equals(getString(R.string.genre_select))) {
            this.selectedGenres = selectedGenres;
        } else {
            this.selectedLanguages = selectedLanguages;
        }
        if (isSelected) {
            btnDone.setClickable(true);
            btnDone.setFocusable(true);
            btnReset.setFocusable(true);
            btnReset.setClickable(true);
            btnDone.setTextColor(getResources().getColor(R.color.white));
            btnReset.setTextColor(getResources().getColor(R.color.white));
        } else {
            btnDone.setClickable(false);
            btnDone.setFocusable(false);
            btnReset.setFocusable(false);
            btnReset.setClickable(false);
            btnDone.setTextColor(getResources().getColor(R.color.button_gray));
            btnReset.setTextColor(getResources().getColor(R.color.button_gray));
        }
    }

    public void setGenreCount(int genreCount) {
        this.genreCount = genreCount;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        readArguments();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Binding has to happen before initFilterItem, because that method writes to mTitle and
        // the buttons.
        View view = inflater.inflate(R.layout.filter_activity, container, false);
        if (view != null) {
            unbinder = ButterKnife.bind(this, view);
        }

        // Injection fills eventBus, which OnDoneBtnClick posts on.
        VootTVApplication.getInstance().getComponent().inject(this);
        initFilterItem(view);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the bound view references and removes the click and focus listeners the binding
        // attached.
        unbinder.unbind();
    }

    /**
     * The focused button gets black text and the other one white, and losing focus turns both
     * white again. For example, moving focus onto Done gives Done black text and Reset white text.
     */
    @OnFocusChange( {R.id.btn_reset, R.id.btn_done})
    void onFocusChange(View v, boolean focused) {

        int colorwhite = getResources().getColor(R.color.white);
        int colorblack = getResources().getColor(R.color.black);
        if (focused){
            if (v.getId() == R.id.btn_done) {
                btnDone.setTextColor(colorblack);
                btnReset.setTextColor(colorwhite);
            } else {
                btnDone.setTextColor(colorwhite);
                btnReset.setTextColor(colorblack);
            }
        }else{
            btnDone.setTextColor(colorwhite);
            btnReset.setTextColor(colorwhite);
        }
    }


    /**
     * When the dialog is shown, this finds the bottom-sheet container by the design library's id
     * and forces it into the expanded state, so the whole panel is visible without dragging. The
     * cast assumes the dialog built by the base class is a BottomSheetDialog.
     */
    @Override
    @SuppressLint("RestrictedApi")
    public void setupDialog(Dialog dialog, int style) {
        super.setupDialog(dialog, style);
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog1) {
                BottomSheetDialog mBottomSheetDialog = (BottomSheetDialog) dialog1;
                FrameLayout bottomSheet = (FrameLayout) mBottomSheetDialog.findViewById(R.id.design_bottom_sheet);
                assert bottomSheet != null;
                BottomSheetBehavior.from(bottomSheet)
                        .setState(BottomSheetBehavior.STATE_EXPANDED);
            }
        });
    }

}
