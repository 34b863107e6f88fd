/*
 * Shows a full-width dialog with an optional title, message and one optional action button, and
 * tells a listener whether the button or the close control ended it. popup packs the texts into an
 * argument bundle, and onCreateDialog reads them back to fill or hide each view, using an optional
 * colour for the close text and the button. The listener is set separately and fires at most once
 * on each path. It stays silent while the fragment is paused.
 */
package com.evvenix.sweatwithkayla.ui.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evvenix.sweatwithkayla.R;
import com.evvenix.sweatwithkayla.fragment.SweatDialog;
import com.evvenix.sweatwithkayla.utils.StateListCreator;

public class SingleButtonDialog extends SweatDialog
{
    /**
     * Keys in the argument bundle; ARG_COLOR is only read here, so a colour arrives solely through
     * the bundle the caller passes to popup.
     */
    private static final String ARG_TITLE = "title";
    private static final String ARG_MESSAGE = "message";
    private static final String ARG_BUTTON = "button";
    private static final String ARG_COLOR = "color";

    @BindView(R.id.close)
    TextView close;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.message)
    TextView message;
    @BindView(R.id.button)
    TextView button;

    /**
     * Held only in this field, not in the arguments, so a dialog rebuilt by the fragment manager
     * has no listener until setButtonTapListener is called again.
     */
    private ButtonTapListener buttonTapListener;

    /**
     * True between onPause and onResume; every listener call is skipped while it is set.
     */
    private boolean paused;

    /**
     * The caller's bundle is reused, so any extra entries in it, such as an int under "color",
     * survive; a null bundle is replaced by an empty one.
     */
    public static void popup(FragmentManager fragmentManager, String title, String message, String buttonText, String tag, Bundle parcelable)
    {
        SingleButtonDialog instance = new SingleButtonDialog();
        if (parcelable == null)
        {
            parcelable = new Bundle();
        }
        parcelable.putString(ARG_TITLE, title);
        parcelable.putString(ARG_MESSAGE, message);
        parcelable.putString(ARG_BUTTON, buttonText);
        instance.setArguments(parcelable);
        instance.show(fragmentManager, tag);
    }

    @OnClick(R.id.close)
    public void close()
    {
        // The listener is cleared after it runs so that onDismiss, when it follows, finds it null
        // and does not report the close a second time.
        dismissAllowingStateLoss();
        if (buttonTapListener != null && !paused)
        {
            buttonTapListener.onCloseTappedOrDismiss();
            buttonTapListener = null;
        }
    }

    @OnClick(R.id.button)
    public void button()
    {
        if (buttonTapListener != null && !paused)
        {
            // Cleared before dismissing so that the later onDismiss does not also report a close
            // after a button tap.
            buttonTapListener.onButtonTapped();
            buttonTapListener = null;
        }
        dismissAllowingStateLoss();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState)
    {
        // Binding happens before the views are used below; ButterKnife fills close, title, message
        // and button from the inflated layout.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.single_button_dialog, null);
        ButterKnife.bind(this, view);
        AppCompatDialog dialog = new AppCompatDialog(getContext(), R.style.FullScreenDialogTheme);
        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogUpDownAnimation;
        dialog.setContentView(view);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        Bundle args = getArguments();
        int color = 0;
        if (args != null)
        {
            color = args.getInt(ARG_COLOR, 0);
        }
        // A missing or zero colour falls back to sweat_pink, so a caller cannot ask for colour
        // value 0.
        if (color == 0)
        {
            color = getResources().getColor(R.color.sweat_pink);
        }
        close.setTextColor(StateListCreator.createColor(color));
        String title = args.getString(ARG_TITLE);
        // Each text view is hidden when its text is null or empty; with no button text the dialog
        // shows only the close control.
        if (TextUtils.isEmpty(title))
        {
            this.title.setVisibility(View.GONE);
        }
        else
        {
            this.title.setText(title);
        }
        String message = args.getString(ARG_MESSAGE);
        if (TextUtils.isEmpty(message))
        {
            this.message.setVisibility(View.GONE);
        }
        else
        {
            this.message.setText(message);
        }
        String button = args.getString(ARG_BUTTON);
        if (TextUtils.isEmpty(button))
        {
            this.button.setVisibility(View.GONE);
        }
        else
        {
            this.button.setText(button);
            this.button.setBackground(StateListCreator.createButtonBackground(color, getResources().getDimensionPixelSize(R.dimen.dimen_5dp)));
        }
        return dialog;
    }

    @Override
    public void onDismiss(DialogInterface dialog)
    {
        super.onDismiss(dialog);
        // Covers dismissals that pass through neither close nor button, for example a back press,
        // so the listener still hears onCloseTappedOrDismiss.
        if (buttonTapListener != null && !paused)
        {
            buttonTapListener.onCloseTappedOrDismiss();
        }
    }

    @Override
    public void onPause()
    {
        paused = true;
        super.onPause();
    }

    @Override
    public void onResume()
    {
        paused = false;
        super.onResume();
    }

    public void setButtonTapListener(ButtonTapListener buttonTapListener)
    {
        this.buttonTapListener = buttonTapListener;
    }

    /**
     * onButtonTapped is called for the action button; onCloseTappedOrDismiss is called for the
     * close control and for any other dismissal.
     */
    public interface ButtonTapListener
    {
        void onButtonTapped();

        void onCloseTappedOrDismiss();
    }
}
