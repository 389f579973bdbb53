/*
 * Base for focusable card views that receive events while they are on screen. The constructor
 * makes the card focusable, including in touch mode, and injects dataSource from the application
 * component. Attaching to a window subscribes the card to dataSource through a new
 * EventSubscriber. Detaching unsubscribes before the superclass handles the detach, so events
 * arrive only while the card is attached.
 */
package app.cards;

import android.content.Context;
import android.view.View;

import androidx.leanback.widget.Presenter;

import com.quanoza.tv.voot.R;
import com.quanoza.voottv.VootTVApplication;

import app.event.EventListener;
import app.event.EventSource;
import app.event.EventSubscriber;
import app.util.DebugLog;
import app.util.ViewAnimations;

import javax.inject.Inject;

public abstract class BaseCardView extends androidx.leanback.widget.BaseCardView implements EventListener {

    public static final String TAG = BaseCardView.class.getSimpleName();
    /**
     * Passed as the duration for both the raise and the lower animation in animateFocus.
     */
    public static final int ANIMATION_DURATION = 160;
    public EventSubscriber subscriber;

    @Inject
    public EventSource dataSource;

    public static class CardViewHolder extends Presenter.ViewHolder {
        public CardViewHolder(View view) {
            super(view);
        }
    }

    public BaseCardView(Context context) {
        super(context);
        setFocusable(true);
        setFocusableInTouchMode(true);
        // Injection happens in the constructor, so dataSource is set before any attach can call
        // subscribe.
        VootTVApplication.getInstance().getAppComponent().injectBaseCardView(this);
    }


    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        subscribe();
    }

    @Override
    public void onDetachedFromWindow() {
        unsubscribe();
        super.onDetachedFromWindow();
    }

    public void subscribe() {
        // A new subscriber is made on every attach; the previous one was released by unsubscribe
        // on detach.
        subscriber = new EventSubscriber();
        subscriber.subscribe(dataSource, TAG, this);
    }

    public void animateFocus(boolean show) {
        try {
            if (isAttachedToWindow()) {
                // The dimension is negated so that a focused card moves up: show animates from 0
                // to this value, and hide animates back to 0.
                float translateValue = getResources().getDimensionPixelSize(R.dimen.card_focus_translation_y) * -1.f;
                if (show) {
                    ViewAnimations.animateTranslationY(this, ANIMATION_DURATION, 0.f, translateValue);
                } else {
                    ViewAnimations.animateTranslationY(this, ANIMATION_DURATION, translateValue, 0);
                }
            }
        } catch (Exception ex) {
            DebugLog.errorTaggedWithThrowable(TAG, ex.getMessage(), ex);
        }
    }

    /**
     * Raises the card when it gains focus and lowers it when it loses focus (animateFocus).
     */
    public void updateFocusState(boolean hasFocus) {
        animateFocus(hasFocus);
    }

    /**
     * Same as updateFocusState: the focused card is raised, the unfocused one lowered.
     */
    public void setSelectedState(boolean selected) {
        animateFocus(selected);
    }

    public void unsubscribe() {
        // Guards against a detach with no earlier attach, when no subscriber exists yet.
        if (null != subscriber) {
            subscriber.unsubscribe();
        }
    }

    public void onContextAttached(Context context) {
    }

    public void initView(Context context) {
    }

    public void inflateLayout(Context context) {
    }

    @Override
    public void onEvent(Object event) {

    }


}
