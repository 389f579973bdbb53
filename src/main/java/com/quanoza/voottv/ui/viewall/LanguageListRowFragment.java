/*
 * A single leanback row of language cards that the user toggles inside FilterFragment. onCreate
 * reads the preselected languages and the URL and creates the row adapter and presenter. onResume
 * starts the presenter and loads the URL, and the presenter answers through showAssets or
 * showNoResults. showAssets checks the preselected languages by name and fills the row. Each click
 * then flips one item, rebuilds selectedLanguages from the adapter and reports to the parent
 * through updateSelection. The parent's reset calls clearSelection.
 */
package com.quanoza.voottv.ui.viewall;

import android.os.Bundle;
import android.support.v17.leanback.widget.ArrayObjectAdapter;
import android.support.v17.leanback.widget.ListRow;
import android.support.v17.leanback.widget.OnItemViewClickedListener;
import android.support.v17.leanback.widget.Presenter;
import android.support.v17.leanback.widget.Row;
import android.support.v17.leanback.widget.RowPresenter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.quanoza.tv.voot.R;
import com.quanoza.voottv.data.model.filter.GenreResponse;
import com.quanoza.voottv.data.model.filter.LanguageItem;
import com.quanoza.voottv.data.model.filter.LanguagesResponse;
import com.quanoza.voottv.ui.adapter.CardAdapter;
import com.quanoza.voottv.ui.common.BaseRowFragment;
import com.quanoza.voottv.ui.custom.VegaTextView;
import com.quanoza.voottv.ui.home.CardPresenter;
import com.quanoza.voottv.ui.widgets.CustomProgressBar;

import java.util.ArrayList;

public class LanguageListRowFragment extends BaseRowFragment implements OnItemViewClickedListener, FilterContract.SearchListener {
    private ArrayObjectAdapter rowAdapter;
    private LanguageListPresenter presenter;
    private Unbinder unbinder;
    /**
     * A running count of checked languages. It starts at the number of preselected languages and
     * moves by one with each click.
     */
    private int selectedCount = 0;
    private String filterUrl;
    /**
     * The languages currently checked, rebuilt from the adapter after every click. This same list
     * object is handed to the parent.
     */
    private ArrayList<LanguageItem> selectedLanguages = new ArrayList<>();
    /**
     * The parent's earlier choice, used to check items by name once the assets arrive.
     */
    private ArrayList<LanguageItem> preselectedLanguages = new ArrayList<>();
    private CardAdapter languageAdapter;
    @BindView(R.id.txt_no_results)
    VegaTextView mNoResultsTxt;
    @BindView(R.id.pb)
    CustomProgressBar mProgressBar;

    public static LanguageListRowFragment newInstance(String filterUrl, ArrayList<LanguageItem> selectedLists) {
        Bundle args = new Bundle();
        args.putParcelableArrayList("SelectedLists", selectedLists);
        args.putString("filter_url", filterUrl);
        LanguageListRowFragment fragment = new LanguageListRowFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Flips the clicked item and puts it back at the same index so its card is redrawn. It then
     * walks every adapter item, adding checked items that are not yet listed and removing
     * unchecked ones, with contains and remove going through LanguageItem.equals. Example: with A
     * preselected, clicking B makes selectedCount 2 and the walk leaves both A and B in
     * selectedLanguages.
     */
    public void toggleSelection(Presenter.ViewHolder itemViewHolder, Object item,
                                RowPresenter.ViewHolder rowViewHolder, Row row) {
        LanguageItem languageItem = (LanguageItem) item;

        int pos = languageAdapter.indexOf(item);
        if (!languageItem.isSelected()) {
            selectedCount++;
            languageItem.setSelected(true);
        } else {
            selectedCount--;
            languageItem.setSelected(false);
        }
        languageAdapter.replace(pos, languageItem);
        languageAdapter.notifyItemRangeChanged(pos, 1);

        for (int i = 0; i < languageAdapter.size(); i++) {
            LanguageItem _langItem = (LanguageItem) languageAdapter.get(i);
            if (_langItem.isSelected()) {
                if (!selectedLanguages.contains(_langItem)) {
                    selectedLanguages.add(_langItem);
                }
            } else {
                if (selectedLanguages != null && selectedLanguages.size() > 0 && selectedLanguages.contains(_langItem)) {
                    selectedLanguages.remove(_langItem);
                }
            }
        }

        // send updates to parent fragment.
        if (getParentFragment() != null) {
            // The parent disables its buttons only when both the counter and the list show nothing
            // chosen. The genre argument is always null here.
            if (selectedCount <= 0 && (selectedLanguages == null || selectedLanguages.size() <= 0)) {
                ((FilterFragment) getParentFragment()).updateSelection(false, null, selectedLanguages);
            } else {
                ((FilterFragment) getParentFragment()).updateSelection(true, null, selectedLanguages);
            }
        }
    }

    @Override
    public void onSearchStarted() {
    }

    @Override
    public void showAssets(LanguagesResponse languagesResponse) {
        setLoading(false);

        if (null != languagesResponse && !languagesResponse.getAssets().isEmpty()) {
            if (getParentFragment() != null) {
                ((FilterFragment) getParentFragment()).setLanguageCount(languagesResponse.getAssets().size());
            }

            // Pre-checking compares every asset with every preselected item by name, and
            // selectedCount is reset to the number of preselected items.
            if (null != preselectedLanguages && preselectedLanguages.size() > 0) {
                selectedCount = preselectedLanguages.size();
                for (LanguageItem langItem : languagesResponse.getAssets()) {
                    for (LanguageItem item : preselectedLanguages) {
                        if (langItem.getName().equals(item.getName())) {
                            langItem.setSelected(true);
                        }
                    }
                }
            }
            // A new adapter replaces any earlier row each time assets arrive. Items are checked
            // again only from preselectedLanguages, not from earlier clicks.
            languageAdapter = new CardAdapter(getActivity(), "language", 0);
            languageAdapter.setItems(languagesResponse.getAssets());
            rowAdapter.clear();
            rowAdapter.add(new ListRow(languageAdapter));
        }
        if (getView() != null) {
            getView().requestFocus();
        }
    }

    @Override
    public void setLoading(boolean loading) {
        // Does nothing without a view, because the bound progress bar belongs to the current view.
        if (getView() != null) {
            if (loading) {
                mProgressBar.setVisibility(View.VISIBLE);
            } else {
                mProgressBar.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onSearchFinished() {

    }

    @Override
    public void showNoResults() {
        setLoading(false);
        if (getView() != null) {
            mNoResultsTxt.setVisibility(View.VISIBLE);
        }
        if (getParentFragment() != null) {
            ((FilterFragment) getParentFragment()).updateSelection(false, null, preselectedLanguages);
        }
    }

    @Override
    public void onDetailsLoaded(GenreResponse genreResponse) {

    }

    /**
     * Unchecks every item and redraws the whole row with one range notification. It does not call
     * updateSelection, so the parent's buttons keep their current state.
     */
    public void clearSelection() {
        selectedLanguages.clear();
        selectedCount = 0;
        if (null != languageAdapter) {
            for (int i = 0; i < languageAdapter.size(); i++) {
                LanguageItem langItem = (LanguageItem) languageAdapter.get(i);
                langItem.setSelected(false);
            }
            languageAdapter.notifyItemRangeChanged(0, languageAdapter.size());
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The empty list is replaced by the bundle's value, which can be null. When nothing was
        // preselected, the parent's buttons are disabled right away.
        Bundle bundle = getArguments();
        if (bundle != null) {
            preselectedLanguages = new ArrayList<>();
            preselectedLanguages = bundle.getParcelableArrayList("SelectedLists");
        }

        if (preselectedLanguages != null && !preselectedLanguages.isEmpty()) {
            selectedCount = preselectedLanguages.size();
        } else if (getParentFragment() != null) {
            ((FilterFragment) getParentFragment()).updateSelection(false, null, preselectedLanguages);
        }

        assert getArguments() != null;
        filterUrl = getArguments().getString("filter_url");

        rowAdapter = new ArrayObjectAdapter(new CardPresenter(3));
        // apiService and schedulerProvider are fields provided by BaseRowFragment.
        presenter = new LanguageListPresenter(this, apiService, schedulerProvider);
        setAdapter(rowAdapter);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binds to the root built by the base class, so that layout must contain txt_no_results
        // and pb.
        View root = super.onCreateView(inflater, container, savedInstanceState);
        if (null != root) {
            unbinder = ButterKnife.bind(this, root);
            root.setBackgroundColor(getResources().getColor(R.color.card_background));
        }
        setOnItemViewClickedListener(this);
        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The presenter is stopped and released along with the view, and onResume starts it again.
        if (null != presenter) {
            presenter.stop();
            presenter.release();
        }
        if (null != unbinder) {
            unbinder.unbind();
        }
    }

    @Override
    public void onItemClicked(Presenter.ViewHolder itemViewHolder, Object item,
                              RowPresenter.ViewHolder rowViewHolder, Object row) {
        toggleSelection(itemViewHolder, item, rowViewHolder, (Row) row);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (null != presenter) {
            presenter.start();
            presenter.load(filterUrl);
        }
        if (getView() != null) {
            getView().requestFocus();
        }
    }
}
