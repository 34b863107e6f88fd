/*
 * Builds the scrollable overview of one workout before it starts: it reads the workout held in
 * Global, flattens its warm-ups, optional challenge description, circuits plus burnouts and
 * cooldown into a list of Item records, then turns each Item into an OverviewItem view inside a
 * vertical list. The colour scheme comes from the category argument or from the assessment state
 * of ActiveWorkoutSession, and circuit colours alternate between a primary and a secondary colour.
 * A scroll listener drives two effects: the host's top bar and the banner take the colour of the
 * item at the middle of the viewport, and only videos inside the visible area play. Warm-up
 * choices are written into ActiveWorkoutSession and reported to an optional listener, exercise
 * taps open a glossary card, and onDestroyView tears down videos and listeners before the view
 * bindings are released.
 */
package com.evvenix.sweatwithkayla.workout;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.evvenix.sweatwithkayla.Global;
import com.evvenix.sweatwithkayla.R;
import com.evvenix.sweatwithkayla.entities.Circuit;
import com.evvenix.sweatwithkayla.entities.Exercise;
import com.evvenix.sweatwithkayla.entities.SubCircuit;
import com.evvenix.sweatwithkayla.entities.Workout;
import com.evvenix.sweatwithkayla.fragment.BaseFragment;
import com.evvenix.sweatwithkayla.fragment.SweatDialogFragment;
import com.evvenix.sweatwithkayla.utils.AppsFlyerTracking;
import com.evvenix.sweatwithkayla.utils.StringsKt;
import com.evvenix.sweatwithkayla.workout.activeworkout.ActiveWorkoutSession;
import com.evvenix.sweatwithkayla.workout.assessments.onerm.RpeInformationDialog;
import com.evvenix.sweatwithkayla.workout.overview.OverviewBurnoutItem;
import com.evvenix.sweatwithkayla.workout.overview.OverviewChallengeDescriptionItem;
import com.evvenix.sweatwithkayla.workout.overview.OverviewChallengeItem;
import com.evvenix.sweatwithkayla.workout.overview.OverviewCircuitItem;
import com.evvenix.sweatwithkayla.workout.overview.OverviewCooldownItem;
import com.evvenix.sweatwithkayla.workout.overview.OverviewItem;
import com.evvenix.sweatwithkayla.workout.overview.OverviewPwrActivationItem;
import com.evvenix.sweatwithkayla.workout.overview.OverviewPwrPyramidItem;
import com.evvenix.sweatwithkayla.workout.overview.OverviewWarmUpItem;
import com.evvenix.sweatwithkayla.workout.overview.OverviewYogaItem;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * Receives RPE-information taps from the circuit, pyramid and activation items it creates, and
 * shows the RPE dialog in response.
 */
public class WorkoutOverviewFragment extends BaseFragment implements OverviewItem.OnRpeInformationTappedListener
{
    /**
     * Key of the fragment argument holding the category code name; outside assessment workouts it
     * must be set, since a switch on a null String throws NullPointerException.
     */
    public static final String ARG_CATEGORY_CODE_NAME = "category_code_name";

    private static final String TAG = WorkoutOverviewFragment.class.getSimpleName();
    private static final int TYPE_WARM_UP = 0;
    private static final int TYPE_CIRCUIT_WORKOUT = 1;
    private static final int TYPE_SUBCIRCUIT_WORKOUT = 2;
    private static final int TYPE_COOLDOWN = 3;
    private static final int TYPE_PWR_ACTIVATION = 4;
    private static final int TYPE_PWR_PYRAMID = 5;
    private static final int TYPE_PWR_SUPERSET = 6;
    private static final int TYPE_PWR_BURNOUT = 7;
    private static final int TYPE_YOGA = 8;
    private static final int TYPE_CHALLENGE = 10;
    private static final int TYPE_DESCRIPTION = 11;

    /**
     * Vertical container that receives one OverviewItem view per Item, in the order the items were
     * built.
     */
    @BindView(R.id.workout_overview_list)
    protected LinearLayout mList;

    @BindView(R.id.scroll_view)
    protected ScrollView scrollView;

    /**
     * Banner shown for workouts that are not assessments; its background follows the current decor
     * colour.
     */
    @BindView(R.id.overview_already)
    protected TextView mBanner;

    @BindView(R.id.already_completed_container)
    View alreadyCompletedContainer;

    private Unbinder unbinder;
    private Circuit warmUpSelected;
    /**
     * Flattened display model built by initUI; each entry becomes one child of mList and is also
     * stored as that child's tag.
     */
    private ArrayList<Item> items;
    private OnWarmUpUpdatedListener warmUpUpdatedListener;
    private boolean optional;
    /**
     * Colour for even-indexed circuits and for most single-colour items; the secondary colour is
     * used for odd-indexed circuits.
     */
    private int mPrimaryColor;
    private int mSecondaryColor;
    /**
     * Set while a decor colour animation runs, so scroll events during those 200 ms do not start a
     * second animation.
     */
    boolean animatingDecorColor = false;
    /**
     * Every video in the list with its hit rectangle, rebuilt by updateVideoItems and read on each
     * scroll to start or stop playback.
     */
    private ArrayList<OverviewItem.ListVideoItem> videoItems = new ArrayList<>();
    /**
     * Last colour pushed to the top bar; 0 means none yet, which makes the first colour change
     * apply without animation.
     */
    private int currentDecorColor = 0;
    /**
     * Kept in a field so onDestroyView can unregister the same listener instance from the scroll
     * view's tree observer.
     */
    private ViewTreeObserver.OnScrollChangedListener scrollChangedListener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.fragment_workout_overview, container, false);

        // Binding must happen before any bound view is touched below; the returned Unbinder is
        // released in onDestroyView.
        unbinder = ButterKnife.bind(this, view);

        ActiveWorkoutSession activeWorkoutSession = ActiveWorkoutSession.getInstance();

        // Assessment workouts skip the category lookup and the banner setup and use the resistance
        // and blue colour pair.
        if (activeWorkoutSession.isAssessmentWorkout())
        {
            // Collapses the already-completed container to a 1dp height so the banner area stays
            // hidden for assessments.
            alreadyCompletedContainer.getLayoutParams().height = getContext().getResources().getDimensionPixelSize(R.dimen.dimen_1dp);

            mPrimaryColor = getResources().getColor(R.color.resistance_base_color);
            mSecondaryColor = getResources().getColor(R.color.sweat_blue);
        }
        else
        {
            int categoryType = -1;
            String categoryCodeName = getArguments().getString(ARG_CATEGORY_CODE_NAME);

            // Maps the category code name to a number; a name not listed here leaves -1, which
            // falls into the default colour branch below, as do 4 to 7.
            switch (categoryCodeName)
            {
                case "challenge":
                    categoryType = 0;
                    break;
                case "challenges":
                    categoryType = 1;
                    break;
                case "feeling_sore":
                    categoryType = 2;
                    break;
                case "recovery":
                    categoryType = 3;
                    break;
                case "quick_workouts":
                    categoryType = 4;
                    break;
                case "targeted_areas":
                    categoryType = 5;
                    break;
                case "something_different":
                    categoryType = 6;
                    break;
                case "resistance":
                    categoryType = 7;
                    break;
            }

            // Challenge categories (0, 1) and recovery categories (2, 3) use one colour for both
            // slots, so their circuits do not alternate colour.
            if (categoryType == 0 || categoryType == 1)
            {
                mPrimaryColor = getResources().getColor(R.color.challenge_base_color);
                mSecondaryColor = mPrimaryColor;
            }
            else if (categoryType == 2 || categoryType == 3)
            {
                mPrimaryColor = getResources().getColor(R.color.recovery_base_color);
                mSecondaryColor = mPrimaryColor;
            }
            else
            {
                mPrimaryColor = getResources().getColor(R.color.resistance_base_color);
                mSecondaryColor = getResources().getColor(R.color.sweat_blue);
            }

            mBanner.setBackgroundColor(mPrimaryColor);
            mBanner.setText(StringsKt.getWorkoutAlreadyCompleteBannerText(getActivity()));

            // Tapping the banner asks for confirmation; only the positive button marks the workout
            // complete.
            mBanner.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    SweatDialogFragment.popUp(getFragmentManager(), 6, getString(R.string.warning_complete_message), new SweatDialogFragment.DialogListener()
                    {
                        @Override
                        public void onPositiveButtonClicked()
                        {
                            // Reads the workout again at tap time from Global and opens the trophy
                            // screen for it, stamped with the current time, then records a
                            // workout-started tracking event.
                            final Workout work = Global.getWork();
                            final Intent intent = CompleteTrophyActivity.intentFromWorkoutType(getActivity(), work.getId(), work.getProgram().getProgramName(),
                                    work.getSubcategory_type(), work.getName(), work.getTrainerName(), work.getWeek(), Calendar.getInstance(), true);

                            getActivity().startActivity(intent);

                            AppsFlyerTracking.workoutStarted(getContext());
                        }

                        @Override
                        public void onNegativeButtonClicked()
                        {

                        }
                    });
                }
            });
        }

        // initUI needs the colours chosen above, so it runs last; Global.getWork() must already
        // hold the workout to show.
        initUI(Global.getWork());

        return view;
    }


    private void initUI(Workout work)
    {
        // Order of additions to items sets the on-screen order: warm-up, description, circuits,
        // burnouts, cooldown.
        ArrayList<Circuit> warmUps;
        ArrayList<Circuit> circuits;
        ArrayList<Circuit> cooldown;

        items = new ArrayList<>();

        // Used only as the default cooldown colour, independent of the category colours.
        int colorPrimary = getResources().getColor(R.color.sweat_blue);

        warmUps = work.getWarmUps();

        // The whole warm-up list becomes a single item; the warm-up view itself offers the choice
        // between them.
        if (warmUps != null && !warmUps.isEmpty())
        {
            items.add(new Item(TYPE_WARM_UP, mPrimaryColor, warmUps));
        }

        // Comparing from the literal keeps a null category type from throwing; it simply adds no
        // description.
        if ("challenge".equalsIgnoreCase(work.getWorkout_category_type()))
        {
            // The description is added only on API 24 and later, where the flag-taking
            // Html.fromHtml overload exists; older devices show no description item.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
            {
                items.add(new Item(TYPE_DESCRIPTION, mPrimaryColor, Html.fromHtml(work.getHtmlBody(), 0).toString()));
            }

        }

        // Copies the circuits so appending burnouts does not change the workout's own list;
        // burnouts therefore come after all regular circuits and take the next indices.
        circuits = new ArrayList<>(work.getCircuits());

        ArrayList<Circuit> burnouts = new ArrayList<>(work.getBurnouts());
        if (!burnouts.isEmpty())
        {
            circuits.addAll(burnouts);
        }

        String programCodeName = work.getProgram().getCodeName();

        // PWR resistance workouts: each sub-circuit becomes its own item, typed by its circuit's
        // code name, with the circuit's position choosing the colour.
        if (("pwr".equalsIgnoreCase(programCodeName) || "pwr_at_home".equalsIgnoreCase(programCodeName)) &&
                "resistance".equalsIgnoreCase(work.getWorkout_category_type())
                && !ActiveWorkoutSession.getInstance().isAssessmentWorkout())
        {
            for (int i = 0; i < circuits.size(); i++)
            {
                // Alternates by circuit position, e.g. circuits 0, 1, 2 get primary, secondary,
                // primary, and every sub-circuit of one circuit shares that colour.
                int color = i % 2 == 0 ? mPrimaryColor : mSecondaryColor;

                int type = TYPE_PWR_PYRAMID;

                // Code names not listed keep the pyramid type set just above.
                switch (circuits.get(i).getCircuitTypeCodeName())
                {
                    case "pre_fatigue":
                        type = TYPE_PWR_ACTIVATION;
                        break;
                    case "super_set":
                        type = TYPE_PWR_ACTIVATION;
                        break;
                    case "triset":
                        type = TYPE_PWR_ACTIVATION;
                        break;
                    case "pyramid":
                        type = TYPE_PWR_PYRAMID;
                        break;
                    case "burnout":
                        // Burnouts always use the secondary colour
                        color = mSecondaryColor;
                        type = TYPE_PWR_BURNOUT;
                        break;
                    case "tabata":
                        type = TYPE_PWR_PYRAMID;
                        break;
                }

                // A circuit with one sub-circuit shows number 0, which the item uses to hide its
                // name; with three sub-circuits the items get "1", "2", "3".
                boolean displayCircuitNames = true;
                if (circuits.get(i).getSubCircuits().size() == 1)
                {
                    displayCircuitNames = false;
                }
                int index = displayCircuitNames ? 1 : 0;
                for (SubCircuit subCircuit : circuits.get(i).getSubCircuits())
                {
                    items.add(new Item(type, color, index++, subCircuit));
                }
            }
        }
        else if (("build".equalsIgnoreCase(programCodeName) || "fierce".equalsIgnoreCase(programCodeName)) &&
                "resistance".equalsIgnoreCase(work.getWorkout_category_type())
                && !ActiveWorkoutSession.getInstance().isAssessmentWorkout())
        {
            for (int i = 0; i < circuits.size(); i++)
            {
                int type = TYPE_PWR_PYRAMID;

                switch (circuits.get(i).getCircuitTypeCodeName())
                {
                    case "pre_fatigue":
                        type = TYPE_PWR_ACTIVATION;
                        break;
                    case "super_set":
                        type = TYPE_PWR_ACTIVATION;
                        break;
                    case "triset":
                        type = TYPE_PWR_ACTIVATION;
                        break;
                    case "pyramid":
                        type = TYPE_PWR_PYRAMID;
                        break;
                    case "burnout":
                        type = TYPE_PWR_BURNOUT;
                        break;
                    case "tabata":
                        type = TYPE_PWR_PYRAMID;
                        break;
                }

                int color = i % 2 == 0 ? mPrimaryColor : mSecondaryColor;

                boolean displayCircuitNames = true;
                // In this branch the program is already BUILD or FIERCE, so a single sub-circuit
                // always yields display number 0.
                if (circuits.get(i).getSubCircuits().size() == 1
                        && (Global.getWork().getProgram().isBuild() || Global.getWork().getProgram().isFierce()))
                {
                    displayCircuitNames = false;
                }
                int index = displayCircuitNames ? 1 : 0;
                for (SubCircuit subCircuit : circuits.get(i).getSubCircuits())
                {
                    items.add(new Item(type, color, index++, subCircuit));
                }
            }
        }
        else if ("yoga".equalsIgnoreCase(programCodeName) && "resistance".equalsIgnoreCase(work.getWorkout_category_type()))
        {
            int i = 0;
            for (Circuit circuit : circuits)
            {
                for (SubCircuit subCircuit : circuit.getSubCircuits())
                {
                    // i counts sub-circuits over all circuits, so with circuits of 2 and 3
                    // sub-circuits the colours run primary, secondary, primary, secondary,
                    // primary.
                    int color = i % 2 == 0 ? mPrimaryColor : mSecondaryColor;
                    items.add(new Item(TYPE_YOGA, color, subCircuit));

                    i++;
                }
            }
        }
        else if (!circuits.isEmpty())
        {
            for (Circuit circuit : circuits)
            {
                boolean displayCircuitNames;
                switch (circuit.getCircuitTypeCodeName())
                {
                    case "super_set":
                    case "pre_fatigue":
                        displayCircuitNames = true;
                        if (circuit.getSubCircuits().size() == 1
                                && (Global.getWork().getProgram().isBuild() || Global.getWork().getProgram().isFierce()))
                        {
                            displayCircuitNames = false;
                        }
                        // This i is declared in the first case but its scope is the whole switch
                        // block, so the later cases assign and reuse it without redeclaring.
                        int i = displayCircuitNames ? 1 : 0;
                        for (SubCircuit subCircuit : circuit.getSubCircuits())
                        {
                            items.add(new Item(TYPE_PWR_ACTIVATION, mPrimaryColor, i++, subCircuit));
                        }
                        break;
                    case "assessment":
                    case "challenge":
                        // Challenge and assessment items always number from 1, even when there is
                        // only one sub-circuit.
                        i = 1;
                        for (SubCircuit subCircuit : circuit.getSubCircuits())
                        {
                            items.add(new Item(TYPE_CHALLENGE, mPrimaryColor, i++, subCircuit));
                        }
                        break;
                    case "circuit_training":
                        // Uses the constructor without a number, so these items keep an empty
                        // display number.
                        for (SubCircuit subCircuit : circuit.getSubCircuits())
                        {
                            items.add(new Item(TYPE_PWR_ACTIVATION, mPrimaryColor, subCircuit));
                        }
                        break;
                    case "volume_training":
                    case "tabata":
                        i = 1;
                        for (SubCircuit subCircuit : circuit.getSubCircuits())
                        {
                            items.add(new Item(TYPE_PWR_PYRAMID, mPrimaryColor, i++, subCircuit));
                        }
                        break;
                    case "resistance":
                    case "rehabilitation":
                        // indexOf gives the circuit's position in the combined circuit and burnout
                        // list, which picks the alternating colour for the whole circuit shown as
                        // one item.
                        int color = circuits.indexOf(circuit) % 2 == 0 ? mPrimaryColor : mSecondaryColor;
                        items.add(new Item(TYPE_CIRCUIT_WORKOUT, color, circuit));
                        break;
                    case "pyramid":
                    case "burnout":
                        // Pyramid and burnout share the flattening code and differ only in item
                        // type; the colour again alternates by circuit position.
                        int type = "pyramid".equals(circuit.getCircuitTypeCodeName()) ? TYPE_PWR_PYRAMID : TYPE_PWR_BURNOUT;
                        int circuitIndex = circuits.indexOf(circuit);
                        color = circuitIndex % 2 == 0 ? mPrimaryColor : mSecondaryColor;
                        displayCircuitNames = true;
                        if (circuits.get(circuitIndex).getSubCircuits().size() == 1
                                && (Global.getWork().getProgram().isBuild() || Global.getWork().getProgram().isFierce()))
                        {
                            displayCircuitNames = false;
                        }
                        i = displayCircuitNames ? 1 : 0;
                        for (SubCircuit subCircuit : circuits.get(circuitIndex).getSubCircuits())
                        {
                            items.add(new Item(type, color, i++, subCircuit));
                        }
                        break;
                }
            }
        }

        cooldown = work.getCooldown();
        // Only the first cooldown circuit is shown, coloured blue unless the subcategory is a
        // challenge.
        if (cooldown != null && !cooldown.isEmpty())
        {
            int color = colorPrimary;
            if ("challenge".equalsIgnoreCase(work.getSubCategoryType()))
            {
                color = getResources().getColor(R.color.challenge_base_color);
            }
            items.add(new Item(TYPE_COOLDOWN, color, cooldown.get(0)));
        }

        // Turns each Item into its view; types with no case here, such as the unused sub-circuit
        // and superset constants, produce no view.
        for (final Item item : items)
        {
            final OverviewItem listItem;
            switch (item.type)
            {
                case TYPE_CIRCUIT_WORKOUT:
                    OverviewCircuitItem circuitItem = new OverviewCircuitItem(getContext());
                    circuitItem.setIsYoga(work.getProgram().isYoga());
                    // Rehabilitation workouts title the circuit card with the workout name instead
                    // of its own title.
                    if ("rehabilitation".equals(work.getSubCategoryType()))
                    {
                        circuitItem.setCustomTitle(work.getName());
                    }

                    circuitItem.setData((Circuit) item.data, item.color);
                    circuitItem.setOnRpeTappedListener(this);
                    listItem = circuitItem;
                    break;
                case TYPE_COOLDOWN:
                    final OverviewCooldownItem coolDownItem = new OverviewCooldownItem(getContext());
                    coolDownItem.setCooldown((Circuit) item.data, item.color);
                    // When the cooldown expands or collapses, video positions change, so they are
                    // recomputed and the list scrolls to the cooldown's top.
                    coolDownItem.setLayoutChangedListener(new OverviewItem.OnLayoutChangedListener()
                    {
                        @Override
                        public void onLayoutChanged()
                        {
                            updateVideoItems(true);
                            final int finalY = (int) coolDownItem.getY();
                            scrollView.smoothScrollTo(scrollView.getScrollX(), finalY);
                        }
                    });
                    // Collapsed views start without animation so the first layout already has
                    // their closed height.
                    coolDownItem.collapseWithoutAnimation();
                    listItem = coolDownItem;
                    break;
                case TYPE_WARM_UP:
                    OverviewWarmUpItem warmUpItem = new OverviewWarmUpItem(getContext());
                    warmUpItem.setWarmUpSelectedListener(new OverviewWarmUpItem.WarmUpSelectedListener()
                    {
                        @Override
                        public void warmUpSelected(Circuit warmUp, OverviewWarmUpItem.WarmUpType type)
                        {
                            warmUpSelected = warmUp;
                            if (warmUp != null)
                            {
                                ActiveWorkoutSession.getInstance().setStep(1);
                                ActiveWorkoutSession.getInstance().chooseWarmup(warmUp);
                                ActiveWorkoutSession.getInstance().setWarmupType(type);
                            }
                            else
                            {
                                ActiveWorkoutSession.getInstance().setStep(2);
                                ActiveWorkoutSession.getInstance().setWarmupType(type);
                            }
                            // The host is told after the session is updated, so it reads the new
                            // warm-up state.
                            if (warmUpUpdatedListener != null)
                            {
                                warmUpUpdatedListener.onWarmUpUpdated();
                            }
                        }
                    });
                    warmUpItem.setWarmUps((ArrayList<Circuit>) item.data, item.color);
                    warmUpItem.setLayoutChangedListener(new OverviewItem.OnLayoutChangedListener()
                    {
                        @Override
                        public void onLayoutChanged()
                        {
                            updateVideoItems(true);
                        }
                    });
                    warmUpItem.collapseWithoutAnimation();
                    listItem = warmUpItem;
                    break;
                case TYPE_CHALLENGE:
                    listItem = new OverviewChallengeItem(getContext());
                    ((OverviewChallengeItem) listItem).setData((SubCircuit) item.data, item.color, item.displayNumber);
                    break;
                case TYPE_DESCRIPTION:
                    listItem = new OverviewChallengeDescriptionItem(getContext());
                    ((OverviewChallengeDescriptionItem) listItem).setDescription((String) item.data, item.color);
                    ((OverviewChallengeDescriptionItem) listItem).setTitle(work.getName());
                    break;
                case TYPE_PWR_PYRAMID:
                    listItem = new OverviewPwrPyramidItem(getContext());
                    ((OverviewPwrPyramidItem) listItem).setSubCircuit((SubCircuit) item.data, item.color, item.displayNumber);
                    listItem.setOnRpeTappedListener(this);
                    break;
                case TYPE_PWR_BURNOUT:
                    listItem = new OverviewBurnoutItem(getContext());
                    ((OverviewBurnoutItem) listItem).setSubCircuit((SubCircuit) item.data, item.color, item.displayNumber);
                    break;
                case TYPE_PWR_ACTIVATION:
                    listItem = new OverviewPwrActivationItem(getContext());
                    ((OverviewPwrActivationItem) listItem).setSubCircuit((SubCircuit) item.data, item.color, item.displayNumber);
                    listItem.setOnRpeTappedListener(this);
                    break;
                case TYPE_YOGA:
                    listItem = new OverviewYogaItem(getContext());
                    ((OverviewYogaItem) listItem).setSubCircuit((SubCircuit) item.data, item.color);
                    break;
                default:
                    listItem = null;
                    break;
            }
            if (listItem != null)
            {
                // The tag lets updateDecorColor read the item's colour straight from the child
                // view.
                listItem.setTag(item);
                listItem.setExerciseSelectedListener(new OverviewItem.OnExerciseSelectedListener()
                {
                    @Override
                    public void onExerciseSelected(Exercise e, int displayNumber)
                    {
                        // The display number passed here becomes the glossary card's position
                        // argument.
                        openGlossary(e, displayNumber);
                    }
                });
                mList.addView(listItem);
            }
        }

        // Runs on every scroll of the scroll view; yPos is the content coordinate of the
        // viewport's bottom edge.
        scrollChangedListener = new ViewTreeObserver.OnScrollChangedListener()
        {
            @Override
            public void onScrollChanged()
            {
                // The listener can fire after unbinding has cleared scrollView, so it does nothing
                // then.
                if (scrollView != null)
                {
                    final int yPos = scrollView.getScrollY() + scrollView.getMeasuredHeight();

                    updateDecorColor(yPos);

                    updateVideoPlayers();
                }
            }
        };
        scrollView.getViewTreeObserver().addOnScrollChangedListener(scrollChangedListener);

        // One-shot hook before the first draw, when children have been laid out and their
        // positions are known for the video hit rectangles.
        mList.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener()
        {
            @Override
            public boolean onPreDraw()
            {
                // Returning false while the list is unbound cancels that draw pass and leaves the
                // listener registered.
                if (mList == null)
                {
                    return false;
                }
                mList.getViewTreeObserver().removeOnPreDrawListener(this);
                updateVideoItems(true);
                return true;
            }
        });
    }

    /**
     * Rebuilds videoItems from every OverviewItem child; passing false only refreshes positions
     * and avoids calling back into updateVideoPlayers.
     */
    public void updateVideoItems(boolean updatePlayers)
    {
        videoItems.clear();

        for (int i = 0; i < mList.getChildCount(); i++)
        {
            if (mList.getChildAt(i) instanceof OverviewItem)
            {
                OverviewItem item = (OverviewItem) mList.getChildAt(i);

                videoItems.addAll(item.getVideoItems(mList));
            }
        }

        if (updatePlayers)
        {
            updateVideoPlayers();
        }
    }


    public void setWarmUpUpdatedListener(OnWarmUpUpdatedListener warmUpUpdatedListener)
    {
        this.warmUpUpdatedListener = warmUpUpdatedListener;
    }

    /**
     * Starts each video whose hit rectangle overlaps the visible area and stops every other one.
     */
    private void updateVideoPlayers()
    {
        final boolean positionsRequireRecalculation = videoPositionsRequireRecalculation();

        if (positionsRequireRecalculation)
        {
            // Refreshes positions without updating players, so this call does not recurse.
            updateVideoItems(false);
        }

        // Visible area in scroll-content coordinates, e.g. scrollY 400 and height 1000 give top
        // 400 and bottom 1400.
        Rect rect = new Rect(0, scrollView.getScrollY(), scrollView.getMeasuredWidth(), scrollView.getScrollY() + scrollView.getMeasuredHeight());
        for (OverviewItem.ListVideoItem videoItem : videoItems)
        {
            // In a pass where positions had to be recomputed, every video is stopped, even visible
            // ones; the next scroll or layout change starts them.
            if (isRectVisible(rect, videoItem.hitRect) && !positionsRequireRecalculation)
            {
                videoItem.video.start();
            }
            else
            {
                videoItem.video.stop();
            }
        }
    }

    /**
     * If three or more videos report a top position of 0, their positions are treated as not yet calculated.
     */
    private boolean videoPositionsRequireRecalculation()
    {
        // Counts across the whole list, so tops of 0, 350, 0, 0 reach 3 at the fourth video and
        // return true; a single video at top 0 never triggers it.
        int videosAtTopLeft = 0;
        for (OverviewItem.ListVideoItem videoItem : videoItems)
        {
            if (videoItem.hitRect.top == 0)
            {
                videosAtTopLeft++;
            }

            // Returns as soon as the third zero is found instead of scanning the rest.
            if (videosAtTopLeft >= 3)
            {
                return true;
            }
        }

        return false;
    }

    /**
     * True when the rect's top lies inside bounds, its bottom lies inside, or it spans bounds
     * entirely; edges count, so with bounds 400 to 1400 a rect of 1300 to 1700 and one of 200 to
     * 2000 are both visible.
     */
    private boolean isRectVisible(Rect bounds, Rect rect)
    {
        return rect.top >= bounds.top && rect.top <= bounds.bottom
                || rect.bottom >= bounds.top && rect.bottom <= bounds.bottom
                || rect.top <= bounds.top && rect.bottom >= bounds.bottom;
    }

    /**
     * Picks the last child whose top lies above the viewport's vertical middle and animates the
     * decor towards that item's colour.
     */
    private void updateDecorColor(int bottomCutoff)
    {
        if (mList.getChildCount() == 0)
        {
            // Nothing loaded in yet.
            return;
        }

        // Moves the cutoff from the bottom edge to the middle: scrollY 400 and height 1000 give
        // 1400 - 500 = 900.
        int numYPos = bottomCutoff - scrollView.getHeight() / 2;
        // Defaults to the first child, so before anything reaches the middle the first item's
        // colour is used.
        View v = mList.getChildAt(0);


        for (int i = 1; i < mList.getChildCount(); i++)
        {
            if (mList.getChildAt(i).getY() < numYPos)
            {
                v = mList.getChildAt(i);
            }
        }

        // Every child added by initUI carries its Item as tag, so this cast holds for the list it
        // built.
        WorkoutOverviewFragment.Item item = (WorkoutOverviewFragment.Item) v.getTag();
        // A change that arrives during a running animation is skipped; a later scroll event
        // applies it once the flag clears.
        if (currentDecorColor != item.color && !animatingDecorColor)
        {
            animatingDecorColor = true;
            ValueAnimator valueAnimator = new ValueAnimator();
            valueAnimator.setIntValues(currentDecorColor, item.color);
            valueAnimator.setEvaluator(new ArgbEvaluator());
            valueAnimator.addListener(new AnimatorListenerAdapter()
            {
                @Override
                public void onAnimationEnd(Animator animation)
                {
                    animatingDecorColor = false;
                }
            });
            valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener()
            {
                @Override
                public void onAnimationUpdate(ValueAnimator animation)
                {
                    setTopColor((int) animation.getAnimatedValue());
                }
            });
            // From the initial 0 the first colour is applied at once; later changes blend over 200
            // ms through ArgbEvaluator.
            valueAnimator.setDuration(currentDecorColor == 0 ? 0 : 200);
            valueAnimator.start();
        }
    }

    /**
     * Records the colour for the next comparison in updateDecorColor, then pushes it to the host
     * activity and the banner.
     */
    public void setTopColor(int topBarColor)
    {
        currentDecorColor = topBarColor;

        if (getActivity() != null)
        {
            ((OverViewActivity) getActivity()).changeTopColor(topBarColor);
        }

        if (mBanner != null)
        {
            mBanner.setBackgroundColor(topBarColor);
        }
    }

    private void openGlossary(Exercise exercise, int position)
    {
        // Opening only while resumed keeps the dialog from being shown after the fragment has
        // stopped.
        if (getActivity() != null && isResumed())
        {
            // Workouts whose program id is 3 open no glossary.
            if (Global.getWork().getProgram().getId() == 3)
            {
                return;
            }
            ArrayList<GlossaryCard.Glossary> glossaries = new ArrayList<>();
            Exercise.getGlossaryListFromExercse(getContext(), glossaries, exercise);

            // Stays null when the exercise has no alternative, and is passed to the card that way.
            ArrayList<GlossaryCard.Glossary> glossaries2 = null;
            if (exercise.hasAlternativeExercise())
            {
                glossaries2 = new ArrayList<>();
                Exercise.getGlossaryListFromExercse(getContext(), glossaries2, exercise.getAlternativeExercise());
            }
            GlossaryCard.popUp(getChildFragmentManager(), position, glossaries, glossaries2);
        }
    }

    /**
     * Releases each item's videos and the scroll listener before the views are unbound, since the
     * listener reads scrollView.
     */
    @Override
    public void onDestroyView()
    {
        if (mList != null)
        {
            for (int i = 0; i < mList.getChildCount(); i++)
            {
                ((OverviewItem) mList.getChildAt(i)).destroyVideos();
            }
        }
        if (scrollView != null && scrollChangedListener != null)
        {
            scrollView.getViewTreeObserver().removeOnScrollChangedListener(scrollChangedListener);
        }
        super.onDestroyView();
        // Unbinding after super clears the bound view fields, which is why the listeners and
        // setTopColor check them for null.
        unbinder.unbind();
    }

    @Override
    public void onRpeInformationTapped()
    {
        // Showing a dialog after the state was saved would commit a fragment transaction too late,
        // so the tap is ignored then.
        if (!getChildFragmentManager().isStateSaved())
        {
            RpeInformationDialog.popup(getChildFragmentManager());
        }
    }

    /**
     * Implemented by the host to learn that the warm-up choice in ActiveWorkoutSession has
     * changed.
     */
    public interface OnWarmUpUpdatedListener
    {
        void onWarmUpUpdated();
    }

    /**
     * One row of the overview; data holds a Circuit, the warm-up list, a SubCircuit or the
     * description String depending on type, and is cast back accordingly when the view is built.
     */
    static class Item
    {
        int type;
        Object data;
        int color;
        /**
         * Stays empty for items built with the three-argument constructor, such as warm-ups,
         * cooldown, yoga and circuit training.
         */
        String displayNumber = "";

        Item(int type, int color, int displayNumber, Object data)
        {
            this.type = type;
            this.data = data;
            this.color = color;
            // Number 0 becomes the text "0", which the sub-circuit items receive when a circuit
            // has a single sub-circuit.
            this.displayNumber = String.valueOf(displayNumber);
        }

        Item(int type, int color, Object data)
        {
            this.type = type;
            this.data = data;
            this.color = color;
        }
    }
}
