/*
 * Robolectric tests of the app's shared UI pieces: the dialog and bottom sheet factories, a
 * data-bound layout, a view-width helper, the GradientCircle ring and DynamicSizeViewPager. Most
 * tests build ComponentsLibraryActivity to get a themed context and a fragment manager, then idle
 * the main looper so fragment transactions commit before they inspect the views. The ring test
 * renders real pixels, and the pager test measures and lays out by hand instead of waiting for a
 * layout pass.
 */
package com.evvenix.sweatwithkayla.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.PagerAdapter;

import com.evvenix.sweatwithkayla.R;
import com.evvenix.sweatwithkayla.databinding.ActivityExternalWorkoutSummaryBinding;
import com.evvenix.sweatwithkayla.fragment.SweatDialogFragment;
import com.evvenix.sweatwithkayla.planner.entities.db.PlannerExternalEvent;
import com.evvenix.sweatwithkayla.ui.components.bottomsheets.BaseBottomSheet;
import com.evvenix.sweatwithkayla.ui.components.bottomsheets.DefaultBottomSheet;
import com.evvenix.sweatwithkayla.ui.components.library.ComponentsLibraryActivity;
import com.evvenix.sweatwithkayla.ui.widget.DynamicSizeViewPager;
import com.evvenix.sweatwithkayla.ui.widget.GradientCircle;
import com.evvenix.sweatwithkayla.utils.extensions.ViewExtensions;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.List;

/** The shared dialogs, bottom sheets and bindings, over and in compiled screens. */
@RunWith(RobolectricTestRunner.class)
public class SharedUiTest {

    @Test
    public void aDialogAndABottomSheetAnswerATap() {
        // The activity serves only as a themed host and as the source of the fragment manager.
        ComponentsLibraryActivity screen = Robolectric.buildActivity(ComponentsLibraryActivity.class).setup().get();
        FragmentManager manager = screen.getSupportFragmentManager();
        // Records the callbacks in the order they fire; the final assert expects "yes" then
        // "start", so a negative click or a missing primary click fails it.
        List<String> taps = new ArrayList<>();

        SweatDialogFragment dialog = SweatDialogFragment.popUpCustomPopup(manager, "Leave?", "Your changes are lost.", "Yes", "No",
                new SweatDialogFragment.DialogListener() {
                    @Override
                    public void onPositiveButtonClicked() {
                        taps.add("yes");
                    }

                    @Override
                    public void onNegativeButtonClicked() {
                        taps.add("no");
                    }
                }, "leave");
        // The dialog fragment is shown through a transaction that commits on the main looper;
        // before this idle, getDialog() returns null.
        shadowOf(Looper.getMainLooper()).idle();
        ((AlertDialog) dialog.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        DefaultBottomSheet sheet = DefaultBottomSheet.show(manager, "Start?", "Ready when you are.", null, "Start");
        // The listener is set after show() but before the click, so it is already in place when
        // the primary button fires.
        sheet.setListener(new DefaultBottomSheet.BottomSheetListener() {
            @Override
            public void onPrimaryAction(DefaultBottomSheet bottomSheet) {
                taps.add("start");
            }
        });
        // Idling commits the sheet's transaction, so its dialog and primary button exist to be
        // found.
        shadowOf(Looper.getMainLooper()).idle();
        sheet.getDialog().findViewById(R.id.primary_button).performClick();

        // List equality compares both order and contents.
        assertEquals(List.of("yes", "start"), taps);
    }

    @Test
    public void aDataBoundScreenShowsItsValues() {
        ComponentsLibraryActivity screen = Robolectric.buildActivity(ComponentsLibraryActivity.class).setup().get();
        // Inflated with no parent and not attached, so only the binding's own views are exercised.
        ActivityExternalWorkoutSummaryBinding binding = DataBindingUtil.inflate(LayoutInflater.from(screen),
                R.layout.activity_external_workout_summary, null, false);
        PlannerExternalEvent event = new PlannerExternalEvent();
        event.setName("Morning run");
        event.setNotes("Easy pace");
        // 90 is expected to show as "1 min 30", since 90 = 1 × 60 + 30.
        event.setDuration(90);

        binding.setExternalEvent(event);
        // Bindings are otherwise applied on a later frame; this forces them now so the texts can
        // be read at once.
        binding.executePendingBindings();

        assertEquals("Morning run", binding.workoutName.getText().toString());
        assertEquals("Easy pace", binding.notesText.getText().toString());
        // startsWith leaves room for any text the layout adds after the minutes and seconds.
        assertTrue(binding.durationText.getText().toString().startsWith("1 min 30"));
    }

    @Test
    public void aSheetOpenedLoadingHidesItsContentAndFooter() {
        ComponentsLibraryActivity screen = Robolectric.buildActivity(ComponentsLibraryActivity.class).setup().get();
        DefaultBottomSheet sheet = DefaultBottomSheet.show(screen.getSupportFragmentManager(), "Start?", "Ready when you are.",
                "Takes a minute.", "Start");
        // The flag goes into the arguments before the looper is idled, so it is already there when
        // the pending show commits and the sheet's views are built.
        sheet.getArguments().putBoolean(BaseBottomSheet.ARG_BOTTOM_SHEET_CONTENT_LOADING, true);
        shadowOf(Looper.getMainLooper()).idle();

        ViewGroup layout = sheet.getDialogLayout();
        // The sheet's content is taken to be the last child of its dialog layout.
        View content = layout.getChildAt(layout.getChildCount() - 1);
        assertEquals(View.VISIBLE, sheet.getDialog().findViewById(R.id.loading_indicator).getVisibility());
        // INVISIBLE keeps the content's space while hiding it, whereas the footer is GONE and
        // takes no space.
        assertEquals(View.INVISIBLE, content.getVisibility());
        assertEquals(View.GONE, sheet.getDialog().findViewById(R.id.footer_text).getVisibility());
    }

    @Test
    public void aViewOfAFixedWidthMeasuresThatWidthBeforeLayout() {
        ComponentsLibraryActivity screen = Robolectric.buildActivity(ComponentsLibraryActivity.class).setup().get();
        View badge = new View(screen);
        // A fixed width of 120 px in the layout params, with no measure or layout pass run on the
        // view.
        badge.setLayoutParams(new ViewGroup.LayoutParams(120, ViewGroup.LayoutParams.WRAP_CONTENT));

        assertEquals(120, ViewExtensions.getViewWidth(badge));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aRingTakesNewColoursAtTheSameSize() {
        GradientCircle ring = new GradientCircle(RuntimeEnvironment.getApplication());
        int side = View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY);
        ring.setColor(Color.RED, Color.RED);
        ring.measure(side, side);
        // The ring is first measured and laid out at 100 × 100 in red, so it already has a size
        // when it is recoloured.
        ring.layout(0, 0, 100, 100);

        ring.setColor(Color.BLUE, Color.BLUE);
        // Measured again with the same 100 px spec, with no new layout call, before drawing in the
        // new colour.
        ring.measure(side, side);
        Bitmap bitmap = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        ring.draw(new Canvas(bitmap));

        // The pixel at (50, 3) sits 3 px below the top centre, a point the test expects the ring
        // to cover; it must now be blue, not red.
        assertEquals(Color.BLUE, bitmap.getPixel(50, 3));
    }

    @Test
    public void aPagerTakesTheHeightOfAFarPage() {
        ComponentsLibraryActivity screen = Robolectric.buildActivity(ComponentsLibraryActivity.class).setup().get();
        // No attribute set, so the pager uses its defaults.
        DynamicSizeViewPager pager = new DynamicSizeViewPager(screen, null);
        screen.setContentView(pager);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                // Six pages, with minimum heights of 10, 20, 30, 40, 50 and 60 px.
                return 6;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                View page = new View(container.getContext());
                // A page at position p has a minimum height of 10 × (p + 1), so page 3 is 40 px
                // tall.
                page.setMinimumHeight(10 * (position + 1));
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        int width = View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY);
        // AT_MOST lets the pager choose its own height, up to 1000 px.
        int height = View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.AT_MOST);
        pager.measure(width, height);
        pager.layout(0, 0, 300, pager.getMeasuredHeight());

        // false jumps straight to page 3 with no scroll animation, so the current page changes
        // before the next measure.
        pager.setCurrentItem(3, false);
        pager.measure(width, height);

        // 40 = 10 × (3 + 1): the pager must take the height of page 3, which the ViewPager's
        // default offscreen limit of one page left unbuilt during the first measure around page 0.
        assertEquals(40, pager.getMeasuredHeight());
    }
}
