/*
 * Connects the activity's annotated fields and click handlers to views in its layout. Each field
 * is looked up by id under the source view and cast to its declared type, and the four clickable
 * views get debouncing listeners that call the matching handler on the target. The view references
 * kept here let unbind detach those listeners later. unbind clears every bound field and listener
 * and may run only once; a second call throws IllegalStateException.
 */
package com.evvenix.sweatwithkayla.workout.newactiveworkout;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvenix.sweatwithkayla.R;
import com.evvenix.sweatwithkayla.ui.DropLoadingGauge;

public class PauseConfirmationActivity_ViewBinding implements Unbinder
{
	private PauseConfirmationActivity target;

	private View topBackArrowView;
	private View toolbarRightButtonView;
	private View feedbackButtonView;
	private View retryButtonView;

	public PauseConfirmationActivity_ViewBinding(PauseConfirmationActivity target)
	{
		// The one-argument form binds against the window's decor view, so it must run after
		// setContentView has filled the window.
		this(target, target.getWindow().getDecorView());
	}

	public PauseConfirmationActivity_ViewBinding(final PauseConfirmationActivity target, View source)
	{
		this.target = target;

		View view;
		// Fails with an exception if the id is missing from the layout. The description string
		// names the field and method so the error shows which binding broke.
		view = Utils.findRequiredView(source, R.id.top_back_arrow, "field 'topBackArrow' and method 'onTopBackPressed'");
		target.topBackArrow = Utils.castView(view, R.id.top_back_arrow, "field 'topBackArrow'", AppCompatImageView.class);
		topBackArrowView = view;
		// The debouncing listener filters out rapid repeated clicks, so a quick double tap does
		// not call the handler twice.
		view.setOnClickListener(new DebouncingOnClickListener()
		{
			@Override
			public void doClick(View v)
			{
				target.onTopBackPressed();
			}
		});
		view = Utils.findRequiredView(source, R.id.right_text_button, "field 'toolbarRightButton' and method 'onToolbarRightButtonClicked'");
		target.toolbarRightButton = Utils.castView(view, R.id.right_text_button, "field 'toolbarRightButton'", TextView.class);
		toolbarRightButtonView = view;
		view.setOnClickListener(new DebouncingOnClickListener()
		{
			@Override
			public void doClick(View v)
			{
				target.onToolbarRightButtonClicked();
			}
		});
		target.icon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'icon'", AppCompatImageView.class);
		target.title = Utils.findRequiredViewAsType(source, R.id.white_toolbar_title, "field 'title'", TextView.class);
		target.question = Utils.findRequiredViewAsType(source, R.id.question, "field 'question'", TextView.class);
		target.buttonList = Utils.findRequiredViewAsType(source, R.id.buttons_list, "field 'buttonList'", LinearLayout.class);
		view = Utils.findRequiredView(source, R.id.feedback_button, "field 'feedBackButton' and method 'onFeedbackButtonClicked'");
		target.feedBackButton = Utils.castView(view, R.id.feedback_button, "field 'feedBackButton'", SweatButton.class);
		feedbackButtonView = view;
		view.setOnClickListener(new DebouncingOnClickListener()
		{
			@Override
			public void doClick(View v)
			{
				target.onFeedbackButtonClicked();
			}
		});
		target.feedbackTitle = Utils.findRequiredView(source, R.id.feedback_title, "field 'feedbackTitle'");
		target.loadingGauge = Utils.findRequiredViewAsType(source, R.id.loading_icon, "field 'loadingGauge'", DropLoadingGauge.class);
		target.retry = Utils.findRequiredView(source, R.id.retry, "field 'retry'");
		view = Utils.findRequiredView(source, R.id.retry_button, "field 'retryButton' and method 'onRetryButtonClicked'");
		// retryButton is declared as a plain View, so no cast is needed.
		target.retryButton = view;
		retryButtonView = view;
		view.setOnClickListener(new DebouncingOnClickListener()
		{
			@Override
			public void doClick(View v)
			{
				target.onRetryButtonClicked();
			}
		});
	}

	@Override
	public void unbind()
	{
		PauseConfirmationActivity target = this.target;
		// A null target marks a binding that is already unbound, which stops a second unbind from
		// clearing anything.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.topBackArrow = null;
		target.toolbarRightButton = null;
		target.icon = null;
		target.title = null;
		target.question = null;
		target.buttonList = null;
		target.feedBackButton = null;
		target.feedbackTitle = null;
		target.loadingGauge = null;
		target.retry = null;
		target.retryButton = null;

		// Detaching the listeners lets the anonymous listeners, which hold the activity, be
		// released along with the views.
		topBackArrowView.setOnClickListener(null);
		topBackArrowView = null;
		toolbarRightButtonView.setOnClickListener(null);
		toolbarRightButtonView = null;
		feedbackButtonView.setOnClickListener(null);
		feedbackButtonView = null;
		retryButtonView.setOnClickListener(null);
		retryButtonView = null;
	}
}
