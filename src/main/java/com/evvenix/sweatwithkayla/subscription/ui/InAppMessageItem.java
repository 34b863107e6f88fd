/*
 * Shows one in-app message card: it inflates its layout, binds the title, close icon, description
 * and program button, and fills them from an InAppMessage in setBodyInfo. Close clicks and
 * program-button clicks go to an OnAppMessageClickEvents listener. The lambdas read the listener
 * field only at click time, so the listener can be set before or after setBodyInfo, and a null
 * listener makes clicks do nothing.
 */
package com.evvenix.sweatwithkayla.subscription.ui;

import android.content.Context;
import android.text.Html;
import android.util.AttributeSet;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evvenix.sweatwithkayla.R;
import com.evvenix.sweatwithkayla.entities.dashboard.InAppMessage;
import com.evvenix.sweatwithkayla.ui.widget.SweatTextView;

public class InAppMessageItem extends ConstraintLayout {
    @BindView(R.id.message_title)
    SweatTextView messageTitle;
    @BindView(R.id.button_close)
    ImageView buttonClose;
    @BindView(R.id.message_description)
    SweatTextView messageDescription;
    @BindView(R.id.message_button)
    NewMessageButton messageButton;
    private OnAppMessageClickEvents onAppMessageClickEvents;

    public InAppMessageItem(Context context) {
        super(context);
        init(context);
    }

    public InAppMessageItem(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public InAppMessageItem(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * The layout is inflated into this view before binding, because the bound ids only exist once
     * the children are attached.
     */
    private void init(Context context) {
        inflate(context, R.layout.layout_in_app_message, this);
        ButterKnife.bind(this,this);
    }

    public void setBodyInfo(InAppMessage message) {
        messageTitle.setText(message.getTitle());
        // Stripping the paragraph tags keeps Html.fromHtml from adding paragraph breaks. toString
        // then drops the styling and trim removes the outer whitespace, so "<p>Hi <b>you</b></p>"
        // becomes "Hi you".
        String htmlText = message.getMessage().replace("<p>","").replace("</p>","");
        messageDescription.setText(Html.fromHtml(htmlText).toString().trim());
        if (message.getProgramSummary() != null) {
            // isProgram is true only for a type exactly equal to "program", case included.
            messageButton.setButtonInfo(message.getProgramSummary(),message.getType().equals("program"));
            messageButton.setOnNewMessageClickedListener(() -> {
                if (onAppMessageClickEvents != null) {
                    onAppMessageClickEvents.onMessageBodyClicked(message);
                }
            });
        } else {
            messageButton.setVisibility(GONE);
        }
        // Only the message id is passed on close, while a body click passes the whole message.
        buttonClose.setOnClickListener(view -> {
            if (onAppMessageClickEvents != null)
                onAppMessageClickEvents.onCloseClicked(message.getId());
        });
    }

    public void setOnAppMessageClickEvents(OnAppMessageClickEvents onAppMessageClickEvents) {
        this.onAppMessageClickEvents = onAppMessageClickEvents;
    }

    public interface OnAppMessageClickEvents {
        void onCloseClicked(int messageId);
        void onMessageBodyClicked(InAppMessage message);
    }
}
