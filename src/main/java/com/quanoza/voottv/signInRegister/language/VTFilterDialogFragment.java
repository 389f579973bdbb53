/*
 * Shows one dialog that works in three modes, chosen by the arguments: picking values for an
 * asset's filter, picking one of its sort options, or choosing content languages from settings or
 * the profile. The static factories fill the argument bundle, onCreate reads it into fields, and
 * onCreateView binds the views, builds the grid and fills the adapter according to eventType. The
 * adapter reports each toggle to onItemSelected, which updates selectedFilterValues or
 * selectedLanguages, or applies a sort at once. The save button then publishes the asset, sends an
 * account update whose success comes back through onAccountUpdated, or stores the profile
 * languages and closes.
 */
package com.quanoza.voottv.signInRegister.language;

import android.app.Dialog;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.quanoza.tv.voot.R;
import com.quanoza.voot.network.model.VCErrorResponse;
import com.quanoza.voottv.base.widgets.CustomProgressBar;
import com.quanoza.voottv.base.widgets.VTButton;
import com.quanoza.voottv.base.widgets.VTTextView;

import app.account.AccountContract;
import app.account.AccountModel;
import app.asset.model.Asset;
import app.asset.model.FilterItem;
import app.asset.model.OptionItem;
import app.asset.model.SortOption;
import app.model.config.Language;
import app.ui.base.BaseErrorDialogFragment;
import app.util.UserPrefs;
import app.util.TextHelper;
import app.util.AppUtils;
import app.util.ApiParams;
import app.util.ConfigManager;
import app.ui.decoration.SpaceItemDecoration;
import account.model.UpdateAccountRequest;
import app.analytics.MixpanelEventManager;

import java.util.ArrayList;
import java.util.List;

public class VTFilterDialogFragment extends BaseErrorDialogFragment
        implements VTFilterAdapter.OnFilterSelectedListener, AccountContract.AccountView {

    /**
     * Told when a language choice has been saved and the dialog is closing; set through
     * setCallback.
     */
    public interface FilterDoneListener {
        void onFilterDone();
    }

    public static final String TAG = VTFilterDialogFragment.class.getSimpleName();
    /**
     * Argument keys read back in readArguments; each factory sets only the keys for its own mode,
     * so the other keys read as null or false.
     */
    public static final String ARG_SELECTED_LANGUAGES =
            "selectedLanguagesList";
    public static final String ARG_FROM_SETTINGS =
            "fromSettings";
    public static final String ARG_FROM_PROFILE =
            "fromProfile";
    public static final String ARG_ASSET_ITEM = "assetItem";
    @BindView(R.id.language_recyclerview)
    public RecyclerView mLanguageRecyclerView;
    @BindView(R.id.heading_textView)
    public VTTextView mHeadingTextView;
    @BindView(R.id.language_dialog_save_btn)
    public VTButton mSaveBtn;
    @BindView(R.id.progress_img_filter_dialog)
    public CustomProgressBar mProgressBar;
    /**
     * The fragment passes itself to this adapter as the listener, so every toggle ends up in
     * onItemSelected.
     */
    public VTFilterAdapter adapter;
    public FilterDoneListener callback;
    /**
     * Read from the arguments, so it stays null when the dialog comes from newInstance; in
     * language modes onItemSelected adds names to it and removes names from it.
     */
    public List<String> selectedLanguages;
    public boolean fromSettings;
    public boolean fromProfile;
    public AccountModel accountModel;
    public Resources resources;
    public Unbinder unbinder;
    /**
     * Filter values picked in filter mode; created in onCreateView and set to null in
     * onDestroyView, which is why onItemSelected checks it before use.
     */
    public List<String> selectedFilterValues;
    public Asset assetItem;
    /**
     * Taken from the asset in readArguments; it stays 0 when there is no asset, which sends
     * populateItems and onItemSelected to the language branch.
     */
    public int eventType;
    public List<OptionItem> sortOptions;

    public VTFilterDialogFragment() {
    }

    /**
     * Filter or sort mode: only the asset is passed, and its event type later decides which of the
     * two applies.
     */
    public static VTFilterDialogFragment newInstance(Asset asset) {
        VTFilterDialogFragment dialogFragment = new VTFilterDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable(ARG_ASSET_ITEM, asset);
        dialogFragment.setArguments(bundle);
        return dialogFragment;
    }

    /**
     * Language mode for settings, where saving sends an account update to the server.
     */
    public static VTFilterDialogFragment newInstanceFromSettings(ArrayList<String> selectedLanguages) {
        VTFilterDialogFragment dialogFragment = new VTFilterDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putStringArrayList(ARG_SELECTED_LANGUAGES,
                selectedLanguages);
        bundle.putBoolean(ARG_FROM_SETTINGS, true);
        dialogFragment.setArguments(bundle);
        return dialogFragment;
    }

    /**
     * Language mode for the profile, where saving stores the languages locally and the back key
     * also runs the callback.
     */
    public static VTFilterDialogFragment newInstanceFromProfile(ArrayList<String> selectedLanguages) {
        VTFilterDialogFragment dialogFragment = new VTFilterDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putStringArrayList(ARG_SELECTED_LANGUAGES,
                selectedLanguages);
        bundle.putBoolean(ARG_FROM_PROFILE, true);
        dialogFragment.setArguments(bundle);
        return dialogFragment;
    }

    /**
     * Must run before eventType is read; onCreate calls it, and that comes before onCreateDialog
     * sizes the window and onCreateView fills the list.
     */
    private void readArguments() {
        if (getArguments() != null) {
            assetItem = getArguments().getParcelable(ARG_ASSET_ITEM);
            selectedLanguages = getArguments().getStringArrayList(ARG_SELECTED_LANGUAGES);
            fromSettings = getArguments().getBoolean(ARG_FROM_SETTINGS);
            fromProfile = getArguments().getBoolean(ARG_FROM_PROFILE);
        }
        if (assetItem != null) {
            eventType = assetItem.getEventType();
        }
    }

    /**
     * Collects at most one name, the first configured language marked default, because of the
     * break; a missing or empty config gives an empty list.
     */
    private List<String> defaultLanguages() {
        List<String> defaultLanguage = new ArrayList<String>();
        List<Language> languages = ConfigManager.getInstance().getLanguages();
        if (AppUtils.isListNotEmpty(languages)) {
            for (Language item : languages) {
                if (item.isDefault()) {
                    defaultLanguage.add(item.getName());
                    break;
                }
            }
        }
        return defaultLanguage;
    }

    /**
     * Merges the chosen names with the default language, dropping empty and repeated entries and
     * keeping first-seen order, then stores the result in the profile prefs. For example, chosen
     * [Hindi, "", Hindi] with default English gives [Hindi, English]; a null choice still stores
     * the default alone.
     */
    private void saveLanguages(List<String> languageList) {
        List<String> languages = new ArrayList<>();
        if (AppUtils.isListNotEmpty(languageList)) {
            for (String language :
                    languageList) {
                if (!TextUtils.isEmpty(language) && !languages.contains(language)) {
                    languages.add(language);
                }
            }

        }
        if (AppUtils.isListNotEmpty(defaultLanguages())) {
            for (String language :
                    defaultLanguages()) {
                if (!TextUtils.isEmpty(language) && !languages.contains(language)) {
                    languages.add(language);
                }
            }

        }
        UserPrefs.setLanguagePrefProfile(languages);
    }

    /**
     * Copies the tapped item's selected state to the sort option whose key matches, ignoring case,
     * and clears every other option, so at most one stays selected; it then publishes the asset
     * and closes. With no asset, no sort list or a null key nothing happens, and the dialog stays
     * open.
     */
    private void applySortOption(OptionItem optionItem) {
        List<SortOption> selectedSortOptions = new ArrayList<>();
        String key = optionItem.getKey();
        String sortLabel = null;
        if (assetItem != null && AppUtils.isListNotEmpty(assetItem.getSortList()) && key != null) {
            for (SortOption sortOption : assetItem.getSortList()) {
                if (sortOption != null) {
                    if (key.equalsIgnoreCase(sortOption.getKey())) {
                        sortLabel = sortOption.getSortLabel();
                        sortOption.setSelected(optionItem.isSelected());
                        selectedSortOptions.add(sortOption);
                    } else {
                        sortOption.setSelected(false);
                    }
                }
            }
            // sortLabel is still null here when no option matched the key.
            MixpanelEventManager.sendSorted(sortLabel);
            assetItem.setSelectedSortItemList(selectedSortOptions);
            this.dataManager.publish(assetItem);
            dismiss();
        }
    }

    private void setupRecyclerView() {
        // Sort options are shown in a single column
        int spanCount = (3 == eventType) ? 1 : 2;
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), spanCount);

        SpaceItemDecoration spaceItemDecoration = new SpaceItemDecoration(getActivity(),
                R.dimen.margin_4, R.dimen.margin_9);
        mLanguageRecyclerView.addItemDecoration(spaceItemDecoration);
        mLanguageRecyclerView.setLayoutManager(gridLayoutManager);
        adapter = new VTFilterAdapter(this);
        mLanguageRecyclerView.setAdapter(adapter);
    }

    private void populateItems() {
        // 4: filter options, 3: sort options, otherwise language selection
        if (4 == eventType) {
            mSaveBtn.setVisibility(View.VISIBLE);
            // Gives the list a fixed pixel height from a dimension resource; skipped when the view
            // has no layout params.
            if (mLanguageRecyclerView.getLayoutParams() != null) {
                mLanguageRecyclerView.getLayoutParams().height = resources.getDimensionPixelSize(R.dimen.filter_dialog_recycler_view_height);
            }
            if (assetItem != null && assetItem.getFilter() != null) {
                mHeadingTextView.setText(this.assetItem.getFilter().getFilterLabel());
                // The stored selection is one string split into names; these names decide which
                // items start checked.
                List<String> selectedFilters = TextHelper.splitToList(assetItem.getFilter().getSelectedValue());
                this.adapter.setFilterType(this.assetItem.getFilter().getKey());
                // An extra All item goes first, but only when there are valid values; it starts
                // checked only when the filter already has a selection and its all flag is set.
                if (AppUtils.isListNotEmpty(assetItem.getFilter().getValidValues())) {
                    OptionItem filterOptionItem = new OptionItem();
                    filterOptionItem.setText(getString(R.string.filter_dialog_all));
                    filterOptionItem.setFilterOption(true);
                    if (AppUtils.isListNotEmpty(selectedFilters) && assetItem.getFilter().isAllOptionSelected()) {
                        filterOptionItem.setSelected(true);
                        selectedFilterValues.addAll(assetItem.getFilter().getValidValues());
                    }
                    if (this.adapter != null) {
                        this.adapter.addItem(filterOptionItem);
                    }
                }
                for (String filterOptionName : assetItem.getFilter().getValidValues()) {
                    OptionItem filterOptionItem = new OptionItem();
                    filterOptionItem.setText(filterOptionName);
                    filterOptionItem.setFilterOption(true);
                    // Single values start checked only when All is not set, and each checked one
                    // is also copied into selectedFilterValues, so saving without changes keeps
                    // the earlier picks; when All is set, selectedFilterValues starts with every
                    // valid value.
                    if (AppUtils.isListNotEmpty(selectedFilters) && !assetItem.getFilter().isAllOptionSelected() && selectedFilters.contains(filterOptionName)) {
                        selectedFilterValues.add(filterOptionName);
                        filterOptionItem.setSelected(true);
                    }

                    if (adapter != null) {
                        adapter.addItem(filterOptionItem);
                    }
                }
            }
        } else if (3 == eventType) {
            // Sort mode has no save button: tapping an option applies it at once.
            mSaveBtn.setVisibility(View.GONE);
            mHeadingTextView.setText(getString(R.string.sort_by));
            if (assetItem != null && AppUtils.isListNotEmpty(assetItem.getSortList())) {
                sortOptions = new ArrayList<>();
                for (SortOption sortOption : assetItem.getSortList()) {
                    if (sortOption != null) {
                        OptionItem optionItem = new OptionItem();
                        // The key is carried on each item so that applySortOption can match it
                        // against the asset's sort list.
                        optionItem.setKey(sortOption.getKey());
                        optionItem.setText(sortOption.getSortLabel());
                        optionItem.setSelected(sortOption.isSelected());
                        optionItem.setSortOption(true);
                        sortOptions.add(optionItem);
                    }
                }
                adapter.setItems(sortOptions);
            }
        } else if (fromSettings || fromProfile) {
            // With no asset and neither language flag set, no branch runs and the list stays
            // empty.
            setupLanguageList();
        }
    }

    private void setupLanguageList() {
        mSaveBtn.setVisibility(View.VISIBLE);
        if (mLanguageRecyclerView.getLayoutParams() != null) {
            mLanguageRecyclerView.getLayoutParams().height = resources.getDimensionPixelSize(R.dimen.filter_dialog_recycler_view_height);
        }
        mHeadingTextView.setText(getString(R.string.language));
        List<Language> languages = ConfigManager.getInstance().getLanguages();
        List<OptionItem> optionItemList = new ArrayList<>();
        if (AppUtils.isListNotEmpty(languages)) {
            for (Language language : languages) {
                boolean isSelected = false;
                boolean isDefault = false;
                if (AppUtils.isListNotEmpty(selectedLanguages) && selectedLanguages.contains(language.getName())) {
                    isSelected = true;
                }
                // The default language is always selected
                if (language.isDefault()) {
                    isSelected = true;
                    isDefault = true;
                }
                // An entry is dropped only when both its name and its native name are null.
                if (language.getName() != null || language.getNative() != null) {
                    optionItemList.add(new OptionItem(language.getName(), language.getNative(), isSelected, isDefault));
                }
            }
        }
        adapter.setItems(optionItemList);
    }

    /**
     * isAdded skips everything once the fragment has left its activity; dismissAllowingStateLoss
     * lets the dialog close even after its state was saved.
     */
    private void closeWithCallback() {
        if (isAdded()) {
            if (callback != null) {
                callback.onFilterDone();
            }
            dismissAllowingStateLoss();
        }
    }

    @Override
    public void setLoading(boolean show) {
        if (show) {
            mProgressBar.setVisibility(View.VISIBLE);
        } else {
            mProgressBar.setVisibility(View.GONE);
        }
    }

    public void setCallback(FilterDoneListener callback) {
        this.callback = callback;
    }

    /**
     * Success path of the update sent by the settings save: the chosen languages are stored
     * locally only after the server accepts them.
     */
    @Override
    public void onAccountUpdated() {
        UserPrefs.setLanguagePref(selectedLanguages);
        callback.onFilterDone();
        dismiss();
    }

    @Override
    public void onFilterSelected(OptionItem optionItem) {
        if (optionItem != null) {
            if (4 == eventType) {
                if (assetItem != null && assetItem.getFilter() != null && assetItem.getFilter().getValidValues() != null && selectedFilterValues != null) {
                    if (optionItem.isSelected()) {
                        // All is recognised by comparing its text, ignoring case, with the same
                        // string resource used to build it. Checking All replaces the picks with
                        // every valid value and sets the all flag; unchecking it clears both.
                        // Other values are added without duplicates, or removed.
                        if (getString(R.string.filter_dialog_all).equalsIgnoreCase(optionItem.getText())) {
                            selectedFilterValues.clear();
                            selectedFilterValues.addAll(assetItem.getFilter().getValidValues());
                            assetItem.getFilter().setAllOptionSelected(true);
                        } else if (!selectedFilterValues.contains(optionItem.getText())) {
                            selectedFilterValues.add(optionItem.getText());
                        }
                    } else {
                        if (getString(R.string.filter_dialog_all).equalsIgnoreCase(optionItem.getText())) {
                            selectedFilterValues.clear();
                            assetItem.getFilter().setAllOptionSelected(false);
                        } else {
                            selectedFilterValues.remove(optionItem.getText());
                        }
                    }
                }
            } else if (3 == eventType) {
                applySortOption(optionItem);
            } else {
                if (optionItem.isSelected()) {
                    selectedLanguages.add(optionItem.getText());
                } else {
                    selectedLanguages.remove(optionItem.getText());
                }
            }
        }
    }


    @Override
    public void onUpdateFailure(long errorCode, VCErrorResponse error) {
        // Both failure callbacks show the shared error dialog from the base class, and the dialog
        // stays open.
        showErrorDialog(errorCode, error);
    }

    @Override
    public void onDeleteFailure(long errorCode, VCErrorResponse error) {
        showErrorDialog(errorCode, error);
    }

    @Override
    public void onDeleteSuccess() {

    }

    @Override
    public void onRetryClicked() {

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        readArguments();
        // Resources are kept here because onCreateDialog and the list setup read dimensions from
        // them later.
        resources = getResources();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // The title feature is requested on the new dialog's window, which then gets a fixed width
        // and a height; sort mode uses its own height dimension.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        int height = resources.getDimensionPixelSize(R.dimen.filter_dialog_height);
        if (3 == eventType) {
            height = resources.getDimensionPixelSize(R.dimen.filter_dialog_sort_option_height);
        }
        int width = resources.getDimensionPixelSize(R.dimen.filter_dialog_width);
        dialog.getWindow().setLayout(width, height);
        // The back key is always consumed here: from the profile it closes through
        // closeWithCallback so the listener still runs, and otherwise it just dismisses with no
        // callback.
        dialog.setOnKeyListener((dialogInterface, keyCode, keyEvent) -> {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                if (fromProfile) {
                    closeWithCallback();
                } else {
                    dismiss();
                }
                return true;
            }
            return false;
        });
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_filter_dialog, container, false);
        if (v != null) {
            v.setVisibility(View.VISIBLE);
            unbinder = ButterKnife.bind(this, v);
        }

        // Order matters: the views must be bound before setupRecyclerView and populateItems use
        // them, and selectedFilterValues must exist before populateItems adds the values that
        // start checked.
        accountModel = new AccountModel(this);
        selectedFilterValues = new ArrayList<>();
        setupRecyclerView();
        populateItems();
        return v;
    }

    @Override
    public void onDestroyView() {
        // With this list null, later filter toggles skip their handling; unbind then clears the
        // bound view fields.
        selectedFilterValues = null;
        if (unbinder != null) {
            unbinder.unbind();
        }
        super.onDestroyView();
    }

    @OnClick(R.id.language_dialog_save_btn)
    public void onSaveButtonClicked() {
        // The branch follows the mode. An asset with a filter is marked selected, stores the picks
        // as one joined string and is published. Settings sends an account update and stays open
        // until onAccountUpdated or a failure callback. Profile stores the picks plus the default
        // language and closes with the callback.
        if (assetItem != null && assetItem.getFilter() != null) {
            FilterItem filterItem = assetItem.getFilter();
            filterItem.setSelected(true);
            filterItem.setSelectedValue(ApiParams.joinList(false, selectedFilterValues));
            dataManager.publish(assetItem);
            dismiss();
        } else if (fromSettings) {
            UpdateAccountRequest updateAccountRequest = new UpdateAccountRequest();
            updateAccountRequest.setLanguagesList(selectedLanguages);
            accountModel.updateAccount(updateAccountRequest);
        } else if (fromProfile) {
            // Save selected and default languages
            saveLanguages(selectedLanguages);
            closeWithCallback();
        }
    }
}
