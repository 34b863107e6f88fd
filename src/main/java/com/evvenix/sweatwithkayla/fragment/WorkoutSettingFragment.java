/*
 * Shows a full-screen transparent dialog holding a card of workout settings, with the theme,
 * accent color, switch labels and visible rows set by the workout type (1, 2 or 3). popUp stores
 * the type and shows the dialog. onCreateDialog builds it and calls initUI, which colors the
 * buttons, relabels or hides rows and then calls initSwitch to bind each switch to a field of the
 * shared Global settings object. The card starts invisible and slides up on a spring once both the
 * root and the card have been measured, and mShowing lets that start only once per resume. Tapping
 * OK slides the card back down and then dismisses the dialog.
 */
package com.evvenix.sweatwithkayla.fragment;

import android.animation.Animator;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import androidx.fragment.app.FragmentManager;
import androidx.appcompat.app.AppCompatDialog;
import androidx.appcompat.widget.SwitchCompat;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.facebook.rebound.SimpleSpringListener;
import com.facebook.rebound.Spring;
import com.evvenix.sweatwithkayla.entities.Settings;
import com.evvenix.sweatwithkayla.Global;
import com.evvenix.sweatwithkayla.IntroTourActivity;
import com.evvenix.sweatwithkayla.R;
import com.evvenix.sweatwithkayla.SupportActivity;
import com.evvenix.sweatwithkayla.ui.widget.LayoutListener;
import com.evvenix.sweatwithkayla.ui.widget.SweatLinearLayout;
import com.evvenix.sweatwithkayla.ui.widget.SweatRelativeLayout;
import com.evvenix.sweatwithkayla.utils.ImageUtils;

public class WorkoutSettingFragment extends SweatDialog {
	/**
	 * Workout type: 1 resistance, 2 cardio, 3 recovery and rehab, as the branch comments below
	 * say. Any other value makes onCreateDialog return null. It is kept in saved state so a
	 * recreated dialog picks the same theme and switch mapping.
	 */
	private int type = 0;

	public static WorkoutSettingFragment popUp(FragmentManager manager, int type) {
		WorkoutSettingFragment sf = new WorkoutSettingFragment();
		sf.setType(type);
		// The type must be set before show, because onCreateDialog reads it when the dialog is
		// built.
		sf.show(manager, "sweat_popup");
		return sf;
	}

	@Override
	public void onResume() {
		super.onResume();

		panel.getMeasuredHeight();
		window.getMeasuredHeight();
		// Clearing the flag lets the next onSize callback from the root or the card run the
		// slide-in again.
		mShowing = false;

	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Saved so onCreateDialog can restore it. An instance recreated by the system would
		// otherwise keep the field's initial 0 and get no dialog.
		outState.putInt("type", type);
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		if(savedInstanceState != null)
			type = savedInstanceState.getInt("type", type);
		AppCompatDialog dialog = null;
		if(type == 1)
			dialog = new AppCompatDialog(getActivity(), R.style.ActivityTheme_NoActionBar_Transparent_Red);
		else if(type == 2)
			dialog = new AppCompatDialog(getActivity(), R.style.ActivityTheme_NoActionBar_Transparent_Cardio);
		else if(type == 3)
			dialog = new AppCompatDialog(getActivity(), R.style.ActivityTheme_NoActionBar_Transparent_Rehab);

		// Types outside 1 to 3 leave dialog null, and it is returned before any view is touched.
		if(dialog == null)
			return dialog;

		dialog.setContentView(R.layout.resistance_workout_setting);

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
			dialog.getWindow().setStatusBarColor(Color.TRANSPARENT);

		// Together with the transparent status bar, these flags let the layout extend behind the
		// status bar so the root can fill the whole screen.
		dialog.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);

		// initUI runs before panel and window are assigned; it only reads them inside the OK click
		// handler, which runs at tap time.
		initUI(dialog);

		panel = (SweatLinearLayout) dialog.findViewById(R.id.setting_panel);
		// Kept hidden until the listener has moved it below the window, so it never shows at its
		// plain layout position.
		panel.setVisibility(View.INVISIBLE);
		panel.setLayoutListener(new LayoutListener() {
			@Override
			public void onSize(int w, int h) {
				// Both size listeners hold the same code: whichever one fires when the other view
				// already has a height starts the entrance, and mShowing stops a second start.
				// This one reads window, which is assigned a few lines below.
				if(window.getMeasuredHeight() > 0 && !mShowing){

					panel.setY(window.getMeasuredHeight());
					panel.setVisibility(View.VISIBLE);
					ImageUtils.stretch(panel, 5, 4, new SimpleSpringListener() {
						@Override
						public void onSpringUpdate(Spring spring) {
							float mappedValue = (float) spring.getCurrentValue();
							// With window height H and card height h, the card goes from y = H
							// (just below the bottom) toward H/2 - h/2, which centers it. For H =
							// 1000 and h = 400, spring value 0 gives 1000 and value 1 gives 1000 -
							// 700 = 300, so the card spans 300 to 700.
							panel.setY(window.getMeasuredHeight()
									- (window.getMeasuredHeight()/2 + panel.getMeasuredHeight()/2)* mappedValue);
						}
					});
					mShowing = true;
				}
			}
		});

		window = (SweatRelativeLayout) dialog.findViewById(R.id.setting_dialog_window);
		window.setLayoutListener(new LayoutListener() {
			@Override
			public void onSize(int w, int h) {
				// Mirror of the card's listener, covering the case where the root is measured
				// after the card.
				if(panel.getMeasuredHeight() > 0 && !mShowing){
					panel.setY(window.getMeasuredHeight());
					panel.setVisibility(View.VISIBLE);
					ImageUtils.stretch(panel, 5, 4, new SimpleSpringListener() {
						@Override
						public void onSpringUpdate(Spring spring) {
							float mappedValue = (float) spring.getCurrentValue();
							panel.setY(window.getMeasuredHeight()
									- (window.getMeasuredHeight()/2 + panel.getMeasuredHeight()/2)* mappedValue);
						}
					});
					mShowing = true;
				}
			}
		});
		return dialog;
	}

	private void initUI(Dialog dialog){
		TextView ok = (TextView) dialog.findViewById(R.id.rsist_ok);
		// Stays 0 only for a type outside 1 to 3, which cannot reach here because onCreateDialog
		// returns before initUI for those types.
		int color = 0;
		if(type == 1) {
			color = getResources().getColor(R.color.setting_red);
		}
		else if(type == 2) {
			color = getResources().getColor(R.color.cardio_base_color);
		}
		else if(type == 3)
			color = getResources().getColor(R.color.recovery_base_color);
		ImageUtils.changeDrawableColor(getActivity(), ok.getBackground(), color, false);
		ok.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Moves the card down by H/2 + h/2, which takes it from the centered position back
				// to y = H below the window (700 pixels for H = 1000, h = 400). The move lasts 200
				// ms at constant speed, and the dialog is dismissed only when it ends.
				panel.animate()
						.yBy(window.getMeasuredHeight()/2 + panel.getMeasuredHeight()/2)
						.setDuration(200)
						.setInterpolator(new LinearInterpolator())
						.setListener(new Animator.AnimatorListener() {
							@Override
							public void onAnimationStart(Animator animator) {

							}

							@Override
							public void onAnimationEnd(Animator animator) {
								// Dismissal that tolerates state loss, since the animation can end
								// after the host has saved its state.
								dismissAllowingStateLoss();
							}

							@Override
							public void onAnimationCancel(Animator animator) {

							}

							@Override
							public void onAnimationRepeat(Animator animator) {

							}
						}).start();
			}
		});
		ok.setTextColor(Color.WHITE);
		TextView support = (TextView) dialog.findViewById(R.id.help_support);
		ImageUtils.changeDrawableColor(getActivity(), support.getBackground(), color, true);
		support.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				startActivity(new Intent(getActivity(), SupportActivity.class));
			}
		});

		if(type == 1) { // Resistance
			TextView aboutWorkout = (TextView) dialog.findViewById(R.id.about_workout);
			ImageUtils.changeDrawableColor(getActivity(),aboutWorkout.getBackground(), color, true);
			aboutWorkout.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					// One tap both shows the resistance tour text popup and starts the intro tour
					// activity with type 1.
					launch(type);
				    startActivity(new Intent(getActivity(), IntroTourActivity.class).putExtra("type", 1));
				}
			});
		}else if(type == 2) { // Cardio
			TextView textv2 = (TextView) dialog.findViewById(R.id.switch_two_title);
			textv2.setText(getString(R.string.notifications));
			// The steps row appears only when the shared setting cardio_step is 1; otherwise its
			// whole layout is hidden.
			if(Global.getSetting().getCardio_step() == 1){
				TextView textv3 = (TextView) dialog.findViewById(R.id.switch_three_title);
				textv3.setText(getString(R.string.steps));
			}else{
				dialog.findViewById(R.id.switch_three_layout).setVisibility(View.GONE);
			}
			// Cardio and recovery use at most three switches and have no about-workout button.
			dialog.findViewById(R.id.switch_four_layout).setVisibility(View.GONE);
			((TextView)dialog.findViewById(R.id.about_workout)).setVisibility(View.GONE);
		}else if(type == 3) { //Recovery and rehab
			TextView textv2 = (TextView) dialog.findViewById(R.id.switch_two_title);
			textv2.setText(getString(R.string.notifications));
			TextView textv3 = (TextView) dialog.findViewById(R.id.switch_three_title);
			textv3.setText(getString(R.string.tutorial));
			dialog.findViewById(R.id.switch_four_layout).setVisibility(View.GONE);
			((TextView)dialog.findViewById(R.id.about_workout)).setVisibility(View.GONE);
		}

		// Switches are wired after labels and visibility are settled. Hidden switches are still
		// bound.
		initSwitch(dialog);
	}

	/**
	 * Binds the four switches to Settings fields by type. Switch one is siren for all types.
	 * Switch two is laps for type 1 and notification for types 2 and 3. Switch three is
	 * notification, steps or tutorial for types 1, 2 and 3. Switch four is tutorial for type 1 and
	 * writes nothing otherwise. Values are stored as 1 or 0, and any stored value other than 1
	 * shows as off.
	 */
	private void initSwitch(Dialog dialog){
		SwitchCompat switchOne  = (SwitchCompat) dialog.findViewById(R.id.switch_one);
		switchOne.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
				// Settings are fetched again on each toggle rather than captured, so the change
				// goes to whatever object Global returns at that moment.
				Settings ss = Global.getSetting();
				ss.setSiren(b ? 1 : 0);
			}
		});

		// Each listener is attached before its setChecked call, so setting the initial state can
		// fire it; for a stored 1 it then writes 1 back.
		Settings ss = Global.getSetting();
		if(ss.getSiren() == 1)
			switchOne.setChecked(true);
		else
			switchOne.setChecked(false);

		SwitchCompat switchTwo  = (SwitchCompat) dialog.findViewById(R.id.switch_two);
		switchTwo.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
				Settings ss = Global.getSetting();
				if(type == 1)
					ss.setLaps(b?1:0);
				else if(type ==2 || type == 3)
					ss.setNotification(b?1:0);
			}
		});

		// state stays 0 for an unmatched type, which shows the switch off.
		int state = 0;
		if(type == 1){
			state = ss.getLaps();
		}else if(type == 2 || type == 3){
			state = ss.getNotification();
		}
		if(state == 1)
			switchTwo.setChecked(true);
		else
			switchTwo.setChecked(false);

		SwitchCompat switchThree  = (SwitchCompat) dialog.findViewById(R.id.switch_three);
		switchThree.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
				Settings ss = Global.getSetting();
				if(type == 1)
					ss.setNotification(b?1:0);
				else if(type ==2)
					ss.setSteps(b?1:0);
				else if(type == 3)
					ss.setTutorial(b?1:0);
			}
		});

		state = 0;
		if(type == 1){
			state = ss.getNotification();
		}else if(type == 2){
			state = ss.getSteps();
		}else if(type == 3){
			state = ss.getTutorial();
		}
		if(state == 1)
			switchThree.setChecked(true);
		else
			switchThree.setChecked(false);

		SwitchCompat switchFour  = (SwitchCompat) dialog.findViewById(R.id.switch_four);
		switchFour.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
				Settings ss = Global.getSetting();
				if(type == 1)
					ss.setTutorial(b?1:0);
				else if(type ==2)
					{}
			}
		});
		// For every type but 1 the fourth switch is set off; for types 2 and 3 its row is hidden
		// anyway.
		state = 0;
		if(type == 1){
			state = ss.getTutorial();
		}else if(type == 2){

		}
		if(state == 1)
			switchFour.setChecked(true);
		else
			switchFour.setChecked(false);
	}

	public void setType(int type){
		this.type = type;
	}

	/**
	 * Builds HTML-like text from string resources, using paragraph and bullet-list tags, plus a
	 * title for the given type, then shows both with SweatPopupFragment. Indexes 1, 3, 21 and 22
	 * have text; any other index shows the popup with an empty title and content. In this class it
	 * is called only from the type 1 about-workout tap.
	 */
	private void launch(int index){
		String content = "";
		String title = "";
		switch(index){
			case 1: // Resistance
				String content1 = getString(R.string.resistance_tour_content1);
				String content2 = getString(R.string.resistance_tour_content2);
				String content3 = getString(R.string.resistance_tour_content3);
				content = content + "<p>" + content1 + "</p>";
				content = content + "<p>" + content2 + "</p>";
				content = content + "<p>" + content3 + "</p>";
				title = getString(R.string.resistance);
				break;
			case 3: // Recovery
				// content1, content2 and content3 were declared in case 1. The switch body is one
				// scope, so later cases assign them again before use.
				content1 = getString(R.string.rehab_tour_content1);
				content2 = getString(R.string.rehab_tour_content2);
				content = content + "<p>" + content1 + "</p>";
				content = content + "<p>" + content2 + "</p>";
				title = getString(R.string.recovery);
				break;
			case 21: // LISS
				content1 = getString(R.string.liss_tour_content1);
				content2 = getString(R.string.liss_tour_content2);
				String li1 = getString(R.string.liss_tour_content_li1);
				String li2 = getString(R.string.liss_tour_content_li2);
				String li3 = getString(R.string.liss_tour_content_li3);
				content3 = getString(R.string.liss_tour_content6);

				content = content + "<p>" + content1 + "</p>";
				content = content + "<p>" + content2 + "</p>";
				content = content + "<ul><li>" + li1 + "</li>";
				content = content + "<li>" + li2 + "</li>";
				content = content + "<li>" + li3 + "</li></ul>";
				content = content + "<p>" + content3 + "</p>";
				title = getString(R.string.liss);
				break;
			case 22:
				content1 = getString(R.string.hiit_tour_content1);
				content2 = getString(R.string.hiit_tour_content2);
				// li1 and li2 come from the case 21 declarations and are assigned here before use.
				li1 = getString(R.string.hiit_tour_content_li1);
				li2 = getString(R.string.hiit_tour_content_li2);
				content3 = getString(R.string.hiit_tour_content5);
				String content4 = getString(R.string.hiit_tour_content_note);

				content = content + "<p>" + content1 + "</p>";
				content = content + "<p>" + content2 + "</p>";
				content = content + "<ul><li>" + li1 + "</li>";
				content = content + "<li>" + li2 + "</li></ul>";
				content = content + "<p>" + content3 + "</p>";
				content = content + "<p>" + content4 + "</p>";
				title = getString(R.string.hiit);
				break;
		}

		SweatPopupFragment.popUp(getFragmentManager(), 5, title, content, false);
	}

	/**
	 * Full-screen root; its measured height is both the start and the end position of the card's
	 * slide.
	 */
	private SweatRelativeLayout window;
	/**
	 * Settings card that slides in on show and out on OK.
	 */
	private SweatLinearLayout panel;

	/**
	 * True once the slide-in has started; it blocks repeat starts from later layout passes until
	 * onResume clears it.
	 */
	private boolean mShowing;


}
