/*
 * Shows a channel as a card with its image, a show count and a name that is visible only while the
 * card has focus. setData formats the count with a plural or singular suffix taken from string
 * resources.
 */
package com.quanoza.voottv.ui.cards;

import android.content.Context;
import android.graphics.Rect;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.quanoza.tv.voot.R;
import com.quanoza.voottv.data.model.media.MediaItem;
import com.quanoza.voottv.data.model.media.TrayData;
import com.quanoza.voottv.utils.ImageLoader;

public class ChannelCardView extends BaseCard {

    @BindView(R.id.img_channel)
    ImageView mImgChannel;

    @BindView(R.id.txt_show_count_channel)
    TextView mTxtShowCount;

    @BindView(R.id.txt_name_channel)
    TextView mTxtName;

    @BindString(R.string.channel_show_count_suffix)
    String mSuffix;

    @BindString(R.string.channel_single_show_suffix)
    String mSingleShowSuffix;


    /**
     * Inflates and binds the layout right after the BaseCard constructor returns.
     */
    public ChannelCardView(Context context) {
        super(context);
        initView(context);
    }

    @Override
    protected void initView(Context context) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.card_channel, this);
        ButterKnife.bind(this, view);
    }


    /**
     * INVISIBLE rather than GONE keeps the name's space, so the layout does not shift when focus
     * moves.
     */
    @Override
    protected void onFocusChanged(boolean focused, int direction, @Nullable Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        if (focused) {
            mTxtName.setVisibility(View.VISIBLE);
        } else {
            mTxtName.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void setData(MediaItem data) {
        mTxtName.setText(data.getChannelName());
        if (data.getTotalChannelCount() != null) {
            // Throws NumberFormatException if the count is not an integer; "3" gives "3 " plus
            // mSuffix, while "1" or "0" take mSingleShowSuffix. A null count leaves the previous
            // text in place.
            if (Integer.parseInt(data.getTotalChannelCount()) > 1) {
                mTxtShowCount.setText(String.format("%s %s", data.getTotalChannelCount(), mSuffix));
            } else {
                mTxtShowCount.setText(String.format("%s %s", data.getTotalChannelCount(), mSingleShowSuffix));
            }
        }
        ImageLoader.loadImage(getContext(), mImgChannel, data);
    }

    @Override
    public void setTrayData(TrayData data) {

    }
}
