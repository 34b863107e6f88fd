/*
 * A rounded button that springs between a folded size of startWidth square, which shows a white
 * indeterminate ProgressBar, and an expanded width of endWidth, which shows a main label and an
 * optional sub label. init creates the three children and loads the background drawable that
 * setColor and toggle later change. setText measures the labels, because this class has no
 * onMeasure, and onLayout centres whatever is visible. toggle picks the direction by comparing the
 * current width with startWidth or mLatestWidth. Each spring update then rewrites the layout
 * params, position and corner radius.
 */
package com.evvenix.sweatwithkayla.ui.widget;

import android.animation.Animator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.facebook.rebound.SimpleSpringListener;
import com.facebook.rebound.Spring;
import com.evvenix.sweatwithkayla.R;
import com.evvenix.sweatwithkayla.utils.FontUtils;
import com.evvenix.sweatwithkayla.utils.ImageUtils;
import com.evvenix.sweatwithkayla.utils.LogUtils;

public class LoginButton extends ViewGroup {

	/**
	 * Folded size in pixels, used as both width and height when folded. The progress spinner is
	 * half of it.
	 */
	private int startWidth;
	private int endWidth;
	private ProgressBar mProgress;
	private TextView main;
	private TextView sub;
	/**
	 * Width written by the latest spring update. toggle folds the button only when the current
	 * width matches it.
	 */
	private int mLatestWidth = 0;
	private boolean mLayout = false;
	private EducationListener mListener;
	private Spring mSpring;
	/**
	 * Kept so the expanding spring shows the sub label only when there is text for it.
	 */
	private String subText;

	public LoginButton(Context context) {
		super(context);
		init(context);
	}

	public LoginButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public void setText(String mainText, String secondText) {
		main.setText(mainText);
		// Measured with UNSPECIFIED so onLayout can use the label's natural size.
		main.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));

		subText = secondText;
		if (TextUtils.isEmpty(secondText)) {
			sub.setVisibility(GONE);

		} else {
			sub.setText(secondText);
			sub.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
		}
	}

	public boolean isFold() {
		return getWidth() == startWidth;
	}

	public void setColor(int color) {
		// Works only while the background is a GradientDrawable, the mutated drawable set up in
		// init.
		GradientDrawable drawable = (GradientDrawable) getBackground();
		drawable.setColor(color);
	}

	private void init(Context context) {
		setBackgroundResource(R.drawable.login_button);
		// mutate() gives this button its own drawable state, so color and corner-radius changes do
		// not reach other users of the same resource.
		getBackground().mutate();

		startWidth = getResources().getDimensionPixelSize(R.dimen.login_button_start_width);
		endWidth = getResources().getDimensionPixelSize(R.dimen.login_button_end_width);


		mProgress = new ProgressBar(context);
		mProgress.setIndeterminate(true);
		ImageUtils.changeDrawableColor(context, mProgress.getIndeterminateDrawable(), Color.WHITE, false);

		// For example, a startWidth of 100 gives a 50×50 spinner, measured exactly once here and
		// only centred afterwards.
		int progress = startWidth / 2;
		addViewInLayout(mProgress, 0, new ViewGroup.LayoutParams(progress, progress), true);
		mProgress.measure(MeasureSpec.makeMeasureSpec(progress, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(progress, MeasureSpec.EXACTLY));
		mProgress.setVisibility(View.INVISIBLE);


		main = new TextView(context);
		main.setTypeface(FontUtils.getBebasNeueBold(context));
		main.setTextColor(Color.WHITE);
		main.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.login_button_main_size));
		main.setVisibility(View.INVISIBLE);
		addViewInLayout(main, 0, new ViewGroup.LayoutParams(startWidth, startWidth), true);


		sub = new TextView(context);
		sub.setTypeface(FontUtils.getBebasNeueBold(context));
		sub.setTextColor(getResources().getColor(R.color.light_white_text));
		sub.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.login_button_sub_size));
		sub.setVisibility(View.INVISIBLE);
		addViewInLayout(sub, 0, new ViewGroup.LayoutParams(startWidth, startWidth), true);

	}


	public void toggle(Animator.AnimatorListener listener) {
		int d = startWidth;
		// Top position when the call starts; each spring update offsets from it.
		float y = getY();

		LogUtils.log("Education", "latestWidth : " + mLatestWidth + " current width : " + getWidth());
		// A folded button expands. When the width matches neither startWidth nor mLatestWidth, the
		// call does nothing.
		if (getWidth() == startWidth) {
			mProgress.setVisibility(GONE);
			if (mSpring != null) {
				// The previous spring is destroyed so that two springs never write the layout
				// params at once.
				mSpring.destroy();
			}

			mSpring = ImageUtils.stretch(this, 100, 10, new SimpleSpringListener() {
				@Override
				public void onSpringUpdate(Spring spring) {
					float value = (float) spring.getCurrentValue();

					ViewGroup.LayoutParams p = getLayoutParams();
					// With startWidth 100 and endWidth 300, a spring value of 0.5 gives 200. A
					// value of 1.1 gives 320, which passes endWidth, so the height becomes 100 +
					// 320 − 300 = 120 and the labels appear.
					p.width = (int) (startWidth + (endWidth - startWidth) * value);

					if (p.width > endWidth) {
						p.height = startWidth + p.width - endWidth;

						main.setVisibility(VISIBLE);

						if (!TextUtils.isEmpty(subText)) {
							sub.setVisibility(View.VISIBLE);
						}

					} else {
						p.height = startWidth;
					}
					// Moving up by half the extra height keeps the vertical centre fixed; a height
					// of 120 with d = 100 sets y − 10.
					setY(y - (p.height - d) / 2);
					GradientDrawable drawable = (GradientDrawable) getBackground();
					// A radius of half the height keeps both ends fully round.
					drawable.setCornerRadius(p.height / 2);
					mLatestWidth = p.width;
					requestLayout();
				}
			});

		} else if (getWidth() == mLatestWidth) {
			mProgress.setVisibility(VISIBLE);
			if (mSpring != null) {
				mSpring.destroy();
			}

			main.setVisibility(View.INVISIBLE);
			sub.setVisibility(View.INVISIBLE);

			mSpring = ImageUtils.stretch(this, 100, 10, new SimpleSpringListener() {
				@Override
				public void onSpringUpdate(Spring spring) {
					float value = (float) spring.getCurrentValue();

					ViewGroup.LayoutParams p = getLayoutParams();
					// Shrinks back from endWidth. Once the width drops below startWidth, the
					// height follows it, so the button shrinks as a circle.
					p.width = (int) (endWidth - (endWidth - startWidth) * value);

					if (p.width < startWidth) {
						p.height = p.width;
					} else {
						p.height = startWidth;
					}
					setY(y - (p.height - d) / 2);
					GradientDrawable drawable = (GradientDrawable) getBackground();
					drawable.setCornerRadius(p.height / 2);
					mLatestWidth = p.width;
					requestLayout();
				}
			});
		}
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {

		int width = r - l;
		int height = b - t;
		mProgress.layout((width - mProgress.getMeasuredWidth()) / 2, (height - mProgress.getMeasuredHeight()) / 2, (mProgress.getMeasuredWidth() + width) / 2, (mProgress.getMeasuredHeight() + height) / 2);

		// The labels overlap by login_button_gap. Heights of 50 and 30 with a gap of 10 give a
		// block 70 px tall.
		int textHeight = main.getMeasuredHeight() + sub.getMeasuredHeight() - getResources().getDimensionPixelSize(R.dimen.login_button_gap);
		if (sub.getVisibility() != View.VISIBLE) {
			textHeight = main.getMeasuredHeight();
		}

		// In a view 120 px high with that 70 px block, main spans 25 to 75, and sub then starts 10
		// px above main's bottom, at 65.
		main.layout((width - main.getMeasuredWidth()) / 2, (height - textHeight) / 2, (main.getMeasuredWidth() + width) / 2, (height - textHeight) / 2 + main.getMeasuredHeight());

		if (sub.getVisibility() == View.VISIBLE) {
			sub.layout((width - sub.getMeasuredWidth()) / 2, main.getBottom() - getResources().getDimensionPixelSize(R.dimen.login_button_gap), (sub.getMeasuredWidth() + width) / 2, main.getBottom() + sub.getMeasuredHeight() - getResources().getDimensionPixelSize(R.dimen.login_button_gap));
		}
	}


	public interface EducationListener {

		void onChapterOpen();

		void onPreviousPressed();

		void onNextPressed();

		void onButtonReturn();

		void onButtonClose();

		void onBookOpen();

	}
}
