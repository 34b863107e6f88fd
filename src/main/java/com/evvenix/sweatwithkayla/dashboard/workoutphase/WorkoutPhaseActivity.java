/*
 * Shows a full-screen page for a workout phase: the program image under an overlay tinted by
 * trainer, the phase trophy, the phase name with its week range, and a two-page pager. The current
 * and next phases arrive as Parceler-wrapped extras and are saved back to the instance state under
 * the same keys. The Next button moves to page 1 and the toolbar up arrow moves back to page 0;
 * page changes switch which of the two is shown. A sticky share event, received while the activity
 * is started, opens the share screen with the current phase, image, tint and trainer name.
 */
package com.evvenix.sweatwithkayla.dashboard.workoutphase;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evvenix.sweatwithkayla.R;
import com.evvenix.sweatwithkayla.SweatActivity;
import com.evvenix.sweatwithkayla.entities.WeekGroupData;
import com.evvenix.sweatwithkayla.globals.GlobalUser;
import com.evvenix.sweatwithkayla.utils.Images;
import com.evvenix.sweatwithkayla.utils.WindowHelper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.parceler.Parcels;

public class WorkoutPhaseActivity extends SweatActivity {
  private static final int PAGE_COUNT = 2;

  @BindView(R.id.background_image)
  protected ImageView backgroundImage;
  @BindView(R.id.overlay)
  protected View overlay;
  @BindView(R.id.workout_trophy_pager)
  protected ViewPager pager;
  @BindView(R.id.workout_trophy_toolbar)
  protected Toolbar toolbar;
  @BindView(R.id.workout_phase_trophy)
  protected AppCompatImageView trophy;
  @BindView(R.id.workout_phase_next)
  protected TextView nextTextView;
  @BindView(R.id.program_name)
  TextView programNameView;

  private WeekGroupData current;
  private WeekGroupData next;
  private int overlayColor;
  private String backgroundImageUrl;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_workout_phase);
    ButterKnife.bind(this);
    WindowHelper.setUpImmersiveFullScreenAndStatusBar(this, 0);
    WindowHelper.setupToolbar(this, toolbar, "", false);

    // After recreation the saved state is read instead of the intent extras, so both phases come
    // from the same source.
    if (savedInstanceState != null) {
      current = Parcels.unwrap(savedInstanceState.getParcelable("current"));
      next = Parcels.unwrap(savedInstanceState.getParcelable("next"));
    } else {
      current = Parcels.unwrap(getIntent().getParcelableExtra("current"));
      next = Parcels.unwrap(getIntent().getParcelableExtra("next"));
    }
    // Must be set before setUI, which loads this URL into the background; the share event also
    // forwards it.
    this.backgroundImageUrl = GlobalUser.getUser().getProgram().getImage();
    setUI();
    Images.loadImage(current.getTrophyImage(), trophy, Images.IMAGE_LOADER_OPTIONS_WITH_FADE_IN_TRANSPARENT_DEFAULT);
    nextTextView.setOnClickListener((view) -> {
      if (pager.getCurrentItem() != 1) {
        pager.setCurrentItem(1);
      }
    });

    setupViewPager();
  }

  @Override
  protected void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    outState.putParcelable("current", Parcels.wrap(current));
    outState.putParcelable("next", Parcels.wrap(next));
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    int id = item.getItemId();
    if (id == android.R.id.home) {
      // Up goes from page 1 back to page 0 and is always consumed, even when already on page 0.
      if (pager.getCurrentItem() == 1) {
        pager.setCurrentItem(0);
      }
      return true;
    }
    return super.onOptionsItemSelected(item);
  }

  @Override
  protected boolean isDeeplinkHandler() {
    return true;
  }

  /**
   * Not calling super leaves the back button with no effect on this screen.
   */
  @Override
  public void onBackPressed() {
    // do nothing override
  }

  @Override
  public void onStart() {
    super.onStart();
    // Registration lasts from onStart to onStop; since share is sticky, an event posted while
    // stopped is delivered on the next register.
    EventBus.getDefault().register(this);
  }

  @Override
  public void onStop() {
    super.onStop();
    EventBus.getDefault().unregister(this);
  }

  @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
  public void share(WorkoutPhaseFragment.ShareEvent event) {
    startActivity(new Intent(this, WorkoutPhaseShareActivity.class)
        .putExtra("current", Parcels.wrap(current))
        .putExtra("image", backgroundImageUrl)
        .putExtra("color", overlayColor)
        .putExtra("trainer_name", event.trainerName));
    // Removing the sticky event keeps it from being delivered again, and the share screen from
    // reopening, on the next onStart.
    EventBus.getDefault().removeStickyEvent(event);
  }

  private void setupViewPager() {
    pager.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager()) {
      @Override
      public int getCount() {
        return PAGE_COUNT;
      }

      @Override
      public Fragment getItem(int position) {
        switch (position) {
          case 0:
            return new WorkoutPhaseFragment();
          case 1:
            return new WorkoutPhaseContinueFragment();
        }
        return null;
      }
    });

    // A limit of 1 keeps the other of the two pages alive, so neither fragment is rebuilt when
    // swiping between them.
    pager.setOffscreenPageLimit(1);
    pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
      @Override
      public void onPageScrolled(int i, float v, int i2) {

      }

      @Override
      public void onPageSelected(int i) {
        // Page 1 hides and disables Next and shows the up arrow; page 0 does the reverse, so one
        // way of moving is offered at a time.
        if (1 == i) {
          nextTextView.setEnabled(false);
          nextTextView.setVisibility(View.INVISIBLE);
          getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        } else if (i == 0) {
          nextTextView.setEnabled(true);
          nextTextView.setVisibility(View.VISIBLE);
          getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        }
      }

      @Override
      public void onPageScrollStateChanged(int i) {

      }
    });
  }

  private void setUI() {
    Images.loadImageWithWhiteDefault(backgroundImageUrl, backgroundImage, false);
    // A code name outside these five cases leaves overlayColor at its field default of 0, which
    // the next step turns into translucent black.
    switch (GlobalUser.getUser().getProgram().getTrainer().getCodeName()) {
      case "amber":
        overlayColor = getResources().getColor(R.color.sweat_kelsey_color);
        break;
      case "bella":
        overlayColor = getResources().getColor(R.color.sweat_kayla_color);
        break;
      case "carla":
        overlayColor = getResources().getColor(R.color.sweat_sjana_color);
        break;
      case "dana":
        overlayColor = getResources().getColor(R.color.sweat_chontel_color);
        break;
      case "erin":
        overlayColor = getResources().getColor(R.color.sweat_steph_color);
        break;
    }

    // Alpha 178 of 255 gives about 70% opacity and keeps the trainer colour's RGB; for example
    // 0xFF112233 becomes 0xB2112233.
    overlayColor = Color.argb(178, Color.red(overlayColor), Color.green(overlayColor), Color.blue(overlayColor));
    overlay.setBackgroundColor(overlayColor);

    // Builds text like Name • Week 1 - 4 and dims the week part with white at alpha 125, about
    // 49%; the span runs from the end of the name prefix to the end of the string.
    String currentWeek = current.getName() + " \u2022 ";
    String tempString = getString(R.string.week) + " " + current.getStartWeek() + " - " + current.getEndWeek();
    SpannableString programName = new SpannableString(currentWeek + tempString);
    programName.setSpan(new ForegroundColorSpan(Color.argb(125, Color.red(Color.WHITE), Color.green(Color.WHITE), Color.blue(Color.WHITE))),
        currentWeek.length(),
        currentWeek.length()+tempString.length(),
        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    programNameView.setText(programName);
  }
}
