/*
 * Builds the settings screen from Global's current user and today record. It fills a header with
 * name, program week, version and profile image, and a cancel/manage button whose text and action
 * depend on the user's current step. Two TableView lists get adapters that supply row titles and
 * click listeners that send each row to another activity or dialog fragment. onCreate builds views
 * only when both user and today are present; onResumeFragments finishes the activity in that same
 * case and otherwise refreshes the profile image and the button on every resume. Both the up
 * button and the back key return to TodayActivity instead of simply finishing.
 */
package com.evvenix.sweatwithkayla;

import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Build;
import android.os.Bundle;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.evvenix.sweatwithkayla.fragment.LogoutConfirmationFragment;
import com.evvenix.sweatwithkayla.fragment.PolicyFragment;
import com.evvenix.sweatwithkayla.ui.widget.CircleImageView;
import com.evvenix.sweatwithkayla.ui.widget.TableView;
import com.evvenix.sweatwithkayla.ui.widget.TableViewAdapter;
import com.evvenix.sweatwithkayla.utils.FontUtils;
import com.evvenix.sweatwithkayla.utils.ImageUtils;

public class SettingActivity extends SweatActivity
{
    /**
     * Red resolved in onCreate and reused for the window background, the name and week text, and
     * the button tint.
     */
    private int mColor;
	private CircleImageView circularImageView;
	/**
	 * Kept as a field because the button is rebound both in onCreate and on each resume in
	 * onResumeFragments.
	 */
	private TextView cancel;
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        boolean handled = false;
        switch(id)
        {
        	case android.R.id.home:
        		handled = true;
        		// FLAG_ACTIVITY_CLEAR_TOP removes every activity above an existing TodayActivity,
        		// this one included, and SINGLE_TOP hands the intent to that instance instead of
        		// creating a new one, so up returns to the existing screen.
        		startActivity(new Intent(SettingActivity.this, TodayActivity.class).setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP));
        		break;
        	default:
        		handled = super.onOptionsItemSelected(item);
        		break;
        }
        
	    return handled;
	}
	
	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		 boolean handled = false;
		 // Returning true without calling super skips the framework's own back handling in
		 // onKeyUp, so back takes the same TodayActivity route as the up button; other keys fall
		 // through to super.
		 if (keyCode == KeyEvent.KEYCODE_BACK) {
			 handled = true;
			 startActivity(new Intent(SettingActivity.this, TodayActivity.class).setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP));
		 } else {
			 handled = super.onKeyUp(keyCode, event);
		 }
		 return handled;
	}

	@Override
	protected String getActivityName() {
		// Name this screen reports to SweatActivity through this override.
		return "ViewedSettings";
	}

	@Override
	public void onCreate(android.os.Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(com.evvenix.sweatwithkayla.R.layout.activity_setting);
		
		// With no user or no today record nothing is set up here; onResumeFragments checks the
		// same condition and finishes.
		if(Global.getUser() == null || Global.getToday() == null){
		} else {
			
			mColor =  getResources().getColor(R.color.setting_red);
			getWindow().getDecorView().setBackgroundColor(mColor);
			
			Toolbar toolbar = (Toolbar) findViewById(R.id.setting_tool_bar);
	        setSupportActionBar(toolbar);
	        final ActionBar ab = getSupportActionBar();
	        // The action bar comes from the toolbar installed just above, so it is present here.
	        ab.setDisplayHomeAsUpEnabled(true);
	        ab.setDisplayShowTitleEnabled(false);
	        // The title is shown in the toolbar's own TextView, which is why the built-in action
	        // bar title is turned off.
	        TextView title = (TextView)findViewById(R.id.setting_toolbar_title); 
	        title.setText(getString(R.string.settings));
	        
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
				getWindow().setStatusBarColor(getResources().getColor(R.color.status_bar_dark));
			}
			 
			TextView userNameText = (TextView) findViewById(R.id.setting_user_name);
			userNameText.setTypeface(FontUtils.getBebasNeueBold(SettingActivity.this));
			userNameText.setTextColor(mColor);
			userNameText.setText(Global.getUser().getFirst_name() + " " + Global.getUser().getLast_name());
			
			TextView workoutNameText = (TextView) findViewById(R.id.setting_workout_name);
			workoutNameText.setTypeface(FontUtils.getBebasNeueBook(SettingActivity.this));
			workoutNameText.setTextColor(mColor);
			
			// Case-insensitive match on the workout type; for example "Standard" with week 3 shows
			// the week string followed by " 3". A type matching none of the three keeps whatever
			// text the layout gives the view.
			if(Global.getToday().getWorkout_type().equalsIgnoreCase("standard")){
				workoutNameText.setText(getString(R.string.week) + " " + Global.getToday().getWeek());
			} else if(Global.getToday().getWorkout_type().equalsIgnoreCase("training")){
				workoutNameText.setText(getString(R.string.beginner_training) + " " + getString(R.string.week) + " " + Global.getToday().getWeek());
			} else if(Global.getToday().getWorkout_type().equalsIgnoreCase("introduction")){
				workoutNameText.setText(getString(R.string.introduction_week));
			}
			
			TextView companyClaimText = (TextView) findViewById(R.id.setting_company_claim);
			companyClaimText.setTypeface(FontUtils.getOpenSansRegular(SettingActivity.this));
			
			TextView versionText = (TextView) findViewById(R.id.setting_version_code);
			versionText.setTypeface(FontUtils.getOpenSansRegular(SettingActivity.this));
			versionText.setText(Global.getAppVersion());
			
			cancel = (TextView) findViewById(R.id.setting_cancel_account);
			cancel.setTypeface(FontUtils.getBebasNeueBold(SettingActivity.this));
			// Tints the button background red; on Lollipop and later the background must be a
			// LayerDrawable holding a GradientDrawable layer with id rounded_rectangle, or the
			// casts below fail.
			ImageUtils.changeDrawableColor(this, cancel.getBackground(), mColor, false);
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
				LayerDrawable drawable = (LayerDrawable) cancel.getBackground();
				GradientDrawable shape = (GradientDrawable) drawable.findDrawableByLayerId(R.id.rounded_rectangle);
				shape.setCornerRadius(getResources().getDimensionPixelSize(R.dimen.general_round_corner));
			}
			// An empty or null current step leaves the button's text and click behaviour as the
			// layout defines them.
			if(TextUtils.isEmpty(Global.getUser().getCurrent_step())){
			} else {
				// Step "cancel", in any case, turns the button into a subscriptions entry that
				// opens EndOfTrialActivity with reason EXPIRED; any other step opens
				// CancelAccountActivity. onResumeFragments repeats this same choice.
				if(Global.getUser().getCurrent_step().equalsIgnoreCase("cancel")){
					cancel.setText(getString(R.string.manage_subscriptions));
					cancel.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							showUserExpiredPopup();
						}
					});
				} else {
					cancel.setText(getString(R.string.cancel_account));
					cancel.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							startActivity(new Intent(SettingActivity.this, CancelAccountActivity.class));
						}
					});
				}
			}
			
			circularImageView = (CircleImageView)findViewById(R.id.setting_profile_image);
			circularImageView.setDefaultImageResId(R.drawable.kayla_user_img);
			// Shows a local placeholder and the cached profile bitmap until onResumeFragments sets
			// the image URL.
			circularImageView.setDefaultBitmap(Global.getProfileImage());
			circularImageView.setBorderColor(getResources().getColor(R.color.white));
			circularImageView.setBorderWidth(10);
			circularImageView.addShadow();

			TableView tableView = (TableView) findViewById(R.id.setting_table1);
			tableView.setItemHeight(getResources().getDimensionPixelSize(R.dimen.setting_item_height));
			tableView.setTitleLeft(getResources().getDimensionPixelSize(R.dimen.setting_item_left));
			tableView.setRightMargin(getResources().getDimensionPixelSize(R.dimen.setting_item_left));
			// Row positions here must match the titles the adapter below returns: 0 is the
			// profile, 1 is program management.
			tableView.setOnTableClickListener(new TableView.OnTableItemClickListener() {
				@Override
				public void onTableItemClick(int position) {
					if (position == 0) {
						startActivity(new Intent(SettingActivity.this, ProfileActivity.class));
					} else if (position == 1) {
						// An expired account gets EndOfTrialActivity with reason
						// RESTRICTED_FEATURE instead of the program screen.
						if (Global.isAccountExpired()) {
							showSignupDialog();
						} else {
							startActivity(new Intent(SettingActivity.this, ManageProgramActivity.class));
						}
					}
				}

				@Override
				public void onSwitchChange(int position, boolean isChecked) {

				}
			});
			// Fixed two-row list; getType returns 1 for every row.
			tableView.setAdapter(new TableViewAdapter() {
				@Override
				public int getCount() {
					return 2;
				}

				@Override
				public int getType(int position) {
					return 1;
				}

				@Override
				public String getTitle(int position) {
					return position == 0 ? getString(R.string.my_profile) : getString(R.string.manage_my_program);
				}

				// Each row's trailing content uses the FontAwesome typeface at the setting icon
				// size, with a new Content built on every call.
				@Override
				public Content getDimContent(int position) {
					Content content = new Content();
					content.typeface = FontUtils.getFontAwesome(SettingActivity.this);
					content.size = getResources().getDimensionPixelSize(R.dimen.setting_open_icon_size);
					return content;
				}
			});

			// The second list reuses the same variable and the same sizing as the first.
			tableView = (TableView) findViewById(R.id.setting_table2);
			tableView.setItemHeight(getResources().getDimensionPixelSize(R.dimen.setting_item_height));
			tableView.setTitleLeft(getResources().getDimensionPixelSize(R.dimen.setting_item_left));
			tableView.setRightMargin(getResources().getDimensionPixelSize(R.dimen.setting_item_left));
			tableView.setOnTableClickListener(new TableView.OnTableItemClickListener() {
				@Override
				public void onTableItemClick(int position) {
					switch (position) {
						case 0:
							startActivity(new Intent(SettingActivity.this, SupportActivity.class));
							break;
						case 1:
							// Policy popups open only while isShown() is true; position 1 passes 1
							// and position 2 passes 2 to PolicyFragment.popUp.
							if (isShown()) {
								PolicyFragment.popUp(getSupportFragmentManager(), 1);
							}
							break;
						case 2:
							if (isShown()) {
								PolicyFragment.popUp(getSupportFragmentManager(), 2);
							}
							break;
						case 3:
							// Logout does not happen here; this only shows the confirmation
							// fragment.
							LogoutConfirmationFragment.popup(getSupportFragmentManager());
							break;
					}
				}

				@Override
				public void onSwitchChange(int position, boolean isChecked) {

				}
			});
			tableView.setAdapter(new TableViewAdapter() {
				@Override
				public int getCount() {
					return 4;
				}

				@Override
				public int getType(int position) {
					return 1;
				}

				@Override
				public String getTitle(int position) {
					String title;
					// Title order must stay aligned with the click switch above; positions outside
					// 0 to 3 get an empty title.
					switch (position) {
						case 0:
							// support
							title = getString(R.string.support);
							break;
						case 1:
							// privacy policy
							title = getString(R.string.privacy_policy);
							break;
						case 2:
							// terms of service
							title = getString(R.string.terms_of_service);
							break;
						case 3:
							// logout
							title = getString(R.string.logout);
							break;
						default:
							title = "";
							break;
					}
					return title;
				}

				@Override
				public Content getDimContent(int position) {
					Content content = new Content();
					content.typeface = FontUtils.getFontAwesome(SettingActivity.this);
					content.size = getResources().getDimensionPixelSize(R.dimen.setting_open_icon_size);
					return content;
				}
			});
		}
		
	}
	
	private void showSignupDialog() {
	    EndOfTrialActivity.start(this, EndOfTrialActivity.Reason.RESTRICTED_FEATURE);
	}

	private void showUserExpiredPopup() {
		EndOfTrialActivity.start(this, EndOfTrialActivity.Reason.EXPIRED);
	}

	@Override
	public void onResumeFragments() {
		// Runs on every resume, after fragments resume, so changes made on other screens show when
		// the user returns.
		super.onResumeFragments();
		if(Global.getUser() == null || Global.getToday() == null){
			// Leaves the screen when there is no user or today record, the case in which onCreate
			// built nothing.
			finish();
		} else {
			// Loads the user's current image URL on each resume, so a changed URL appears on
			// return.
			circularImageView.setImageUrl(Global.getUser().getImage_url());
			// Repeats onCreate's choice so the button follows any change to the current step made
			// while this screen was hidden.
			if(TextUtils.isEmpty(Global.getUser().getCurrent_step())){
			} else {
				if(Global.getUser().getCurrent_step().equalsIgnoreCase("cancel")){
					cancel.setText(getString(R.string.manage_subscriptions));
					cancel.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							showUserExpiredPopup();
						}
					});
				} else {
					cancel.setText(getString(R.string.cancel_account));
					cancel.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							startActivity(new Intent(SettingActivity.this, CancelAccountActivity.class));
						}
					});
				}
			}
		}
	}
}
