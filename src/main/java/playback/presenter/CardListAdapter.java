/*
 * Shows a row of asset cards in a RecyclerView-style list and sends each card's focus and click to
 * one CardActionListener. The holder's view class depends on railType when the holder is created:
 * clip cards for one rail layout and standard cards for every other. On bind, the holder stores
 * the asset and passes it to its card, first applying any forced standard card type. maxItems caps
 * how many items the list reports, without trimming the stored list.
 */
package playback.presenter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.quanoza.voottv.base.cards.VTClipsCardView;
import com.quanoza.voottv.base.cards.VTStandardCardView;

import app.asset.model.Asset;
import app.ui.base.BaseViewHolder;

import java.util.ArrayList;

public class CardListAdapter extends CardAdapterBase<BaseViewHolder> {
    public CardActionListener listener;
    public Context context;
    // Layout of the rail being shown ("ContentAroundContentRail" shows clip cards).
    public String railType;
    // Standard card type to force on each card; -1 keeps the card's own.
    public int cardType = -1;
    // Most items shown; -1 shows all.
    public int maxItems = -1;

    /**
     * Starts with an empty list; items come later through setItems or the base class's add
     * methods.
     */
    public CardListAdapter(Context context, CardActionListener listener) {
        super(new ArrayList<>());
        this.context = context;
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        // Position is always below getItemCount, which may be capped by maxItems, so it always
        // points into the stored list.
        holder.bind(items.get(position), position);
    }

    @Override
    @NonNull
    public BaseViewHolder onCreateViewHolder(
            @NonNull ViewGroup parent, int viewType) {
        // viewType is ignored and the choice is made here, once per holder. Changing railType
        // later only affects holders created after the change, not recycled ones.
        if ("ContentAroundContentRail".equalsIgnoreCase(railType)) {
            return new CardItemViewHolder(new VTClipsCardView(context, true));
        } else {
            return new CardItemViewHolder(new VTStandardCardView(context, VTStandardCardView.TYPE_STANDARD, false));
        }
    }

    public void setLayout(String layout) {
        this.railType = layout;
    }

    public int getCardType() {
        return cardType;
    }

    /**
     * Notifies right away because the reported item count changes even though the stored list does
     * not.
     */
    public void setMaxItems(int maxItems) {
        this.maxItems = maxItems;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        int count = super.getItemCount();
        // A negative cap shows everything. For example, 12 items with maxItems 5 report 5,
        // maxItems 0 reports 0, and maxItems -1 reports 12.
        return maxItems >= 0 ? Math.min(count, maxItems) : count;
    }

    /**
     * Replaces the contents by clearing and then appending, so earlier assets never mix with the
     * new ones.
     */
    public void setItems(java.util.List<Asset> assets) {
        clearItems();
        addItems(assets);
    }

    public void clear() {
        clearItems();
        notifyDataSetChanged();
    }

    /**
     * One card view per holder. It reports clicks and focus gains for whichever asset it last
     * bound.
     */
    public class CardItemViewHolder extends BaseViewHolder implements View.OnClickListener, View.OnFocusChangeListener {
        public Asset item;

        public CardItemViewHolder(View view) {
            super(view);
            view.setClickable(true);
            view.setOnClickListener(this);
            view.setOnFocusChangeListener(this);
        }

        @Override
        public <T> void bind(T item, int position) {
            // Items that are not Asset leave the holder and its card unchanged.
            if (item instanceof Asset) {
                this.item = (Asset) item;
                final View view = getView();
                if (view instanceof VTClipsCardView) {
                    ((VTClipsCardView) view).setData((Asset) item);
                } else if (view instanceof VTStandardCardView) {
                    int standardCardType = CardListAdapter.this.getCardType();
                    // The forced type is set before setData so the card renders the asset in that
                    // type. At -1 the card keeps its existing type.
                    if (standardCardType != -1) {
                        ((VTStandardCardView) view)
                                .setStandardCardType(standardCardType);
                    }
                    ((VTStandardCardView) view).setData((Asset) item);
                }
            }
        }

        @Override
        public void onClick(View v) {
            // Reads the adapter's listener field at click time, so a listener replaced after
            // binding still gets the event.
            if (getListener(CardListAdapter.this) != null) {
                getListener(CardListAdapter.this).onItemClicked(item);
            }
        }

        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            // Focus loss is not reported; only a card gaining focus triggers onItemFocused.
            if (hasFocus) {
                if (getListener(CardListAdapter.this) != null) {
                    getListener(CardListAdapter.this).onItemFocused(item);
                }
            }
        }
    }

    public static CardActionListener getListener(CardListAdapter adapter) {
        return adapter.listener;
    }

    public interface CardActionListener {
        void onItemFocused(Asset item);

        void onItemClicked(Asset item);
    }
}
