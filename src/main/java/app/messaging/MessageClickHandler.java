/*
 * Click listener with two behaviours picked by kind. Kind 0 builds a zendesk n event from the w0_2
 * listener and a value derived from the a0_2 observable's a field, then sends it to the c0_2
 * observable. Kind 1 consumes a one-shot flag on an l0_2 item state: when b is set, it clears it
 * and, if a is non-null, posts an aa.d1_2 task to the holder's item view.
 */
package app.messaging;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.messaging.l0_2;

import zendesk.classic.messaging.d1_2;
import zendesk.classic.messaging.w0_2;

public final class MessageClickHandler implements View.OnClickListener {
    public final int kind;
    /**
     * For kind 1 these fields hold the item state, view holder and item, whatever their names say.
     */
    public final Object clickActionListener;
    public final Object conversationActionObservable;
    public final Object messagePaginationObservable;

    public MessageClickHandler(l0_2 itemState, RecyclerView.ViewHolder holder, d1_2 item) {
        this.kind = 1;
        this.clickActionListener = itemState;
        this.conversationActionObservable = holder;
        this.messagePaginationObservable = item;
    }

    public MessageClickHandler(zendesk.classic.messaging.c0_2 conversationActionObservable, zendesk.classic.messaging.a0_2 messagePaginationObservable, w0_2 clickActionListener) {
        this.kind = 0;
        this.conversationActionObservable = conversationActionObservable;
        this.messagePaginationObservable = messagePaginationObservable;
        this.clickActionListener = clickActionListener;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                {
                    zendesk.classic.messaging.c0_2 observable = (zendesk.classic.messaging.c0_2) conversationActionObservable;
                    zendesk.classic.messaging.a0_2 pagination = (zendesk.classic.messaging.a0_2) messagePaginationObservable;
                    w0_2 listener = (w0_2) clickActionListener;
                    observable.onEvent(new zendesk.classic.messaging.n(listener, a1.c_2.w(pagination.a)));
                    return;
                }
            default:
                {
                    l0_2 itemState = (l0_2) clickActionListener;
                    if (itemState.b) {
                        if (itemState.a != null) {
                            ((RecyclerView.ViewHolder) conversationActionObservable).itemView.post(new aa.d1_2(this, 7));
                        }
                        // Clearing b means repeated clicks post at most once until b is set again.
                        itemState.b = false;
                    }
                    return;
                }
        }
    }
}
