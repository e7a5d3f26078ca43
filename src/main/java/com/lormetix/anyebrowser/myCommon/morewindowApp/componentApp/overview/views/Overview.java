/*
 * Vertical list of swipe-to-dismiss cards: a ScrollView holds a LinearLayout, and setTaskStack
 * puts one card per adapter entry into it. onInterceptTouchEvent records the touched card and
 * claims the gesture once it turns sideways. onTouchEvent then moves the card with the finger and,
 * on release, either dismisses it or snaps it back. touchedCard, downX, downY and dragging carry
 * one gesture across both methods, and dismiss keeps cards, remaining and the callbacks in step.
 */
package com.lormetix.anyebrowser.myCommon.morewindowApp.componentApp.overview.views;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.lormetix.anyebrowser.myCommon.morewindowApp.componentApp.overview.model.OverviewAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the cards of an OverviewAdapter top to bottom in a vertical scrolling list. Dragging a
 * card sideways moves it; let go beyond a third of its width, it is removed and the callbacks are
 * told. The adapter's list is never changed.
 */
public class Overview extends FrameLayout {

    public interface RecentsViewCallbacks {
        /** position is the card's adapter position. */
        void onCardDismissed(int position);

        void onAllCardsDismissed();
    }

    private final LinearLayout stack;
    /**
     * Minimum sideways movement, in px, before a drag starts.
     */
    private final int touchSlop;
    // Indexed by adapter position; a dismissed card leaves null.
    private final List<View> cards = new ArrayList<>();
    /**
     * Cards not yet dismissed; onAllCardsDismissed fires when it reaches 0.
     */
    private int remaining;
    private RecentsViewCallbacks callbacks;

    private View touchedCard;
    private float downX, downY;
    private boolean dragging;

    public Overview(Context context, AttributeSet attrs) {
        super(context, attrs);
        ScrollView scroll = new ScrollView(context);
        stack = new LinearLayout(context);
        stack.setOrientation(LinearLayout.VERTICAL);
        // WRAP_CONTENT height lets the stack grow past the view, so the ScrollView can scroll it.
        scroll.addView(stack, new ScrollView.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(scroll, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setCallbacks(RecentsViewCallbacks callbacks) {
        this.callbacks = callbacks;
    }

    /** Replaces all cards with one card per adapter entry. */
    public void setTaskStack(OverviewAdapter<?, ?> adapter) {
        stack.removeAllViews();
        cards.clear();
        // Touch state is reset so a gesture in progress can't refer to a removed card.
        touchedCard = null;
        dragging = false;
        for (int i = 0; i < adapter.getItemCount(); i++) {
            View card = adapter.createViewHolder(getContext(), stack, i).itemView;
            cards.add(card);
            stack.addView(card);
        }
        remaining = cards.size();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                touchDown(ev);
                break;
            case MotionEvent.ACTION_MOVE:
                startDragIfSideways(ev);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                touchedCard = null;
                break;
        }
        // Only a sideways drag is taken from the children; taps and vertical moves pass on to the
        // ScrollView and the cards.
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Comes here when no view inside the card took the touch.
                touchDown(ev);
                // Claims the rest of the gesture only when the touch landed on a card.
                return touchedCard != null;
            case MotionEvent.ACTION_MOVE:
                startDragIfSideways(ev);
                if (dragging) {
                    // For example, down at x 100 and now at 160 shifts the card 60 px right.
                    touchedCard.setTranslationX(ev.getX() - downX);
                }
                break;
            case MotionEvent.ACTION_UP:
                if (dragging) {
                    View card = touchedCard;
                    // For example, a 900 px card needs more than 300 px of travel; touchSlop is
                    // the floor for very narrow cards.
                    if (Math.abs(ev.getX() - downX) > Math.max(card.getWidth() / 3f, touchSlop)) {
                        dismiss(card);
                    } else {
                        card.setTranslationX(0);
                    }
                }
                touchedCard = null;
                dragging = false;
                break;
            case MotionEvent.ACTION_CANCEL:
                if (touchedCard != null) {
                    // A cancelled drag puts the card back where it was.
                    touchedCard.setTranslationX(0);
                }
                touchedCard = null;
                dragging = false;
                break;
        }
        return true;
    }

    private void touchDown(MotionEvent ev) {
        downX = ev.getX();
        downY = ev.getY();
        dragging = false;
        touchedCard = null;
        Rect rect = new Rect();
        for (View card : cards) {
            if (card == null) {
                continue;
            }
            rect.set(0, 0, card.getWidth(), card.getHeight());
            // Maps the card's bounds into this view's coordinates, scroll offset included, to
            // match the event's x and y.
            offsetDescendantRectToMyCoords(card, rect);
            if (rect.contains((int) downX, (int) downY)) {
                touchedCard = card;
                // The first card containing the point wins.
                return;
            }
        }
    }

    private void startDragIfSideways(MotionEvent ev) {
        if (dragging || touchedCard == null) {
            return;
        }
        float dx = Math.abs(ev.getX() - downX);
        // For example, with slop 24, dx 30 and dy 10 start a drag, but dx 30 and dy 40 do not.
        if (dx > touchSlop && dx > Math.abs(ev.getY() - downY)) {
            dragging = true;
            if (getParent() != null) {
                // Keeps ancestors from taking the gesture while the card is dragged.
                getParent().requestDisallowInterceptTouchEvent(true);
            }
        }
    }

    private void dismiss(View card) {
        int position = cards.indexOf(card);
        // The slot becomes null rather than being removed, so later cards keep their adapter
        // positions; for example, dismissing B from [A, B, C] leaves C at 2.
        cards.set(position, null);
        stack.removeView(card);
        remaining--;
        // Without callbacks the card is still removed and counted, just not reported.
        if (callbacks != null) {
            callbacks.onCardDismissed(position);
            if (remaining == 0) {
                callbacks.onAllCardsDismissed();
            }
        }
    }
}
