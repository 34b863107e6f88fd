/*
 * A DashboardViewModel holds the dashboard items as a loading, success or error result.
 * onViewCreated observes it and hands each success to showDashboard, which rebuilds the list with
 * a fresh TabListStacker and adds the community event banner and any in-app messages.
 * reloadDashboard reloads both the items and the community events, and the events' answer redraws
 * the cards when they are already shown. EventBus subscriptions, registered from onStart to
 * onStop, open workouts picked in the cards and redraw when an A/B test is assigned. The stacker
 * receives this fragment, and getEventBanner and getDashboardItemView build the views it shows.
 */
package com.evvenix.sweatwithkayla.dashboard;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.evvenix.sweatwithkayla.R;
import com.evvenix.sweatwithkayla.abtest.abtests.DashboardMessagingTest;
import com.evvenix.sweatwithkayla.dashboard.adapters.RecyclerViewMarginDecoration;
import com.evvenix.sweatwithkayla.dashboard.items.OnDemandWorkouts;
import com.evvenix.sweatwithkayla.dashboard.items.OpenWorkoutOverviewEvent;
import com.evvenix.sweatwithkayla.dashboard.items.OtherPrograms;
import com.evvenix.sweatwithkayla.dashboard.items.OtherWorkouts;
import com.evvenix.sweatwithkayla.Global;
import com.evvenix.sweatwithkayla.dashboard.dialog.CompleteOneRmAssessmentDialog;
import com.evvenix.sweatwithkayla.dashboard.view.DashboardClickListener;
import com.evvenix.sweatwithkayla.dashboard.view.TabListStacker;
import com.evvenix.sweatwithkayla.communityevent.EventDescriptionPopupActivity;
import com.evvenix.sweatwithkayla.communityevent.EventProgramConfirmationActivity;
import com.evvenix.sweatwithkayla.entities.ABTest;
import com.evvenix.sweatwithkayla.entities.ApiError;
import com.evvenix.sweatwithkayla.entities.CommunityEvent;
import com.evvenix.sweatwithkayla.network.Apis;
import com.evvenix.sweatwithkayla.utils.NetworkCallback;
import com.evvenix.sweatwithkayla.utils.NetworkUtils;
import com.evvenix.sweatwithkayla.entities.Trainer;
import com.evvenix.sweatwithkayla.entities.dashboard.DashboardItem;
import com.evvenix.sweatwithkayla.entities.dashboard.InAppMessage;
import com.evvenix.sweatwithkayla.entities.dashboard.WorkoutSummary;
import com.evvenix.sweatwithkayla.fragment.BaseFragment;
import com.evvenix.sweatwithkayla.globals.GlobalCommunity;
import com.evvenix.sweatwithkayla.globals.GlobalDashboard;
import com.evvenix.sweatwithkayla.subscription.ui.InAppMessageItem;
import com.evvenix.sweatwithkayla.trainer.TrainerBioActivity;
import com.evvenix.sweatwithkayla.ui.DashboardNestedScrollView;
import com.evvenix.sweatwithkayla.ui.widget.SweatTextView;
import com.evvenix.sweatwithkayla.utils.Images;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;


/**
 * The workouts tab of the main screen: the dashboard cards in two tabs, My Program and Browse,
 * with the current community event's banner above the user's program.
 */
public class DashboardFragment extends BaseFragment {

    @BindView(R.id.container)
    CoordinatorLayout container;
    @BindView(R.id.dashboard_scrollview)
    DashboardNestedScrollView dashboardScrollView;
    @BindView(R.id.dashboard_list)
    LinearLayout dashboardList;
    @BindView(R.id.loading_gauge)
    ProgressBar loadingGauge;
    @BindView(R.id.retry)
    View retry;

    /**
     * Released in onDestroyView, since the fragment can outlive its views.
     */
    private Unbinder unbinder;
    /**
     * Scoped to this fragment, so its result survives view recreation and onViewCreated reloads
     * only when it holds nothing yet.
     */
    private DashboardViewModel viewModel;
    /**
     * Non-null only while a dashboard is drawn; several methods test it before redrawing or
     * switching tabs.
     */
    private TabListStacker tabListStacker;
    /**
     * Set when My Program should be shown as soon as the cards are in place.
     */
    private boolean showMyProgramWhenLoaded;
    /**
     * The in-app messages of this dashboard, null until they are asked for.
     */
    private List<InAppMessage> inAppMessages;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewModel = new ViewModelProvider(this).get(DashboardViewModel.class);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_dashboard_tabs, parent, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A loading result shows the gauge and a success hides retry and redraws. An error shows
        // retry and clears the list only when it carries no data, so cards already on screen stay
        // after a failed refresh.
        viewModel.getDashboardItems().observe(getViewLifecycleOwner(), result -> {
            if (result.isLoading()) {
                showLoading(true);
            } else if (result.isSuccess()) {
                showLoading(false);
                retry.setVisibility(View.GONE);
                showDashboard(result.getData());
            } else if (result.isError()) {
                showLoading(false);
                if (result.getData() == null) {
                    dashboardList.removeAllViews();
                    retry.setVisibility(View.VISIBLE);
                }
            }
        });
        // A recreated view whose view model already has a result reuses it instead of loading
        // again.
        if (viewModel.getDashboardItems().getValue() == null) {
            reloadDashboard();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Because the workout event is sticky, one posted while the fragment was stopped is
        // delivered when this registration runs again.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The flag is cleared before reloading, so one refresh request from elsewhere causes
        // exactly one reload.
        if (GlobalDashboard.needRefresh()) {
            GlobalDashboard.setNeedRefresh(false);
            reloadDashboard();
        }
        // A program that works from 1RM values reminds a member without them once a workout week.
        if (Global.showCompleteOneRmAssessmentPopup()) {
            CompleteOneRmAssessmentDialog.popup(getChildFragmentManager());
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // A hidden fragment can be shown again without onResume, so the same refresh check runs
        // when it becomes visible.
        if (!hidden && GlobalDashboard.needRefresh()) {
            GlobalDashboard.setNeedRefresh(false);
            reloadDashboard();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The stacker belongs to the old views; clearing it stops later callbacks from redrawing
        // into destroyed views.
        tabListStacker = null;
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    @OnClick(R.id.retry)
    public void reloadDashboard() {
        // retry is null once the views are unbound.
        if (retry != null) {
            retry.setVisibility(View.GONE);
        }
        // Clearing the messages makes the next showDashboard fetch them again when the messaging
        // test is active.
        inAppMessages = null;
        viewModel.loadDashboard();
        loadCommunityEvents();
    }

    /**
     * The current community events; the banner shows the one the member takes part in, else one
     * still open to join.
     */
    private void loadCommunityEvents() {
        NetworkUtils.getRetrofit().create(Apis.CommunityEvents.class).getCurrentCommunityEvents()
                .enqueue(new NetworkCallback<ArrayList<CommunityEvent>>(this) {
                    @Override
                    public void onResult(ArrayList<CommunityEvent> result) {
                        // The events are stored first. The cards are redrawn only over a
                        // successful dashboard already on screen; otherwise the coming success
                        // draws them.
                        GlobalCommunity.setCommunityEvents(result);
                        if (tabListStacker != null && viewModel.getDashboardItems().getValue() != null
                                && viewModel.getDashboardItems().getValue().isSuccess()) {
                            showDashboard(viewModel.getDashboardItems().getValue().getData());
                        }
                    }

                    // A failed request leaves the stored events and the drawn cards as they were.
                    @Override
                    public void handleError(ApiError error) {
                    }
                });
    }

    /**
     * Opens the My Program tab, for example after the user confirmed a new program.
     */
    public void showMyProgram(String programCodeName) {
        // Without a drawn dashboard, the request is remembered and carried out by the next
        // showDashboard.
        if (tabListStacker != null && viewModel.getDashboardItems().getValue() != null
                && viewModel.getDashboardItems().getValue().isSuccess()) {
            tabListStacker.selectTab(TabListStacker.DashboardTab.MY_PROGRAM_TAB);
        } else {
            showMyProgramWhenLoaded = true;
        }
    }

    /**
     * Opens a workout picked in one of the cards. Posted sticky by the cards, so it is removed
     * once handled.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onOpenWorkoutOverview(OpenWorkoutOverviewEvent event) {
        // The sticky event is removed first, so it is not delivered again on the next
        // registration, even when a hidden fragment then ignores it.
        EventBus.getDefault().removeStickyEvent(event);
        if (getActivity() == null || isHidden()) {
            return;
        }
        WorkoutSummary.openWorkoutSummary(getActivity(), event.getWorkout(), event.getDashboardItem(), event.getDashboardWorkoutAttribution());
    }

    /**
     * An A/B test answer that came after the cards read its fallback (the first dashboard after
     * log-in): the cards are drawn again with it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTestAssigned(ABTest test) {
        // Redraws only over a successful result already shown; before that, the first success
        // draws with the assigned test.
        if (tabListStacker != null && viewModel.getDashboardItems().getValue() != null
                && viewModel.getDashboardItems().getValue().isSuccess()) {
            showDashboard(viewModel.getDashboardItems().getValue().getData());
        }
    }

    private void showLoading(boolean show) {
        if (loadingGauge != null) {
            loadingGauge.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }

    private void showDashboard(List<DashboardItem> items) {
        if (dashboardList == null || items == null) {
            return;
        }
        // Each draw starts from an empty list and a new stacker, so repeated calls do not stack
        // cards twice.
        dashboardList.removeAllViews();
        tabListStacker = new TabListStacker(this, dashboardList);
        tabListStacker.setDashboardItems(items);
        CommunityEvent event = GlobalCommunity.getActiveEvent();
        // The event the member takes part in wins; otherwise the general event is used only while
        // joining is still open.
        if (event == null && GlobalCommunity.getCommunityEvent() != null && GlobalCommunity.getCommunityEvent().isParticipationOpen()) {
            event = GlobalCommunity.getCommunityEvent();
        }
        // The banner tells of an event to come or running; one that has ended is closed by changing program.
        if (event != null && event.isActive()) {
            tabListStacker.setCommunityEvent(event);
        }
        // A pending showMyProgram request is consumed here once.
        if (showMyProgramWhenLoaded) {
            showMyProgramWhenLoaded = false;
            tabListStacker.selectTab(TabListStacker.DashboardTab.MY_PROGRAM_TAB);
        }
        // Messages already fetched are redrawn above the new cards; otherwise they are fetched
        // only when the messaging test is active.
        if (inAppMessages != null) {
            showInAppMessages();
        } else if (DashboardMessagingTest.getDashboardMessaging().isTestActive()) {
            loadInAppMessages();
        }
    }

    /**
     * Fetched once per dashboard; an empty list stands until the answer comes.
     */
    private void loadInAppMessages() {
        // The empty list set before the request makes a redraw during the request show nothing
        // instead of fetching a second time.
        inAppMessages = new ArrayList<>();
        NetworkUtils.getRetrofit().create(Apis.UserWorkoutProgram.class).getInAppMessages()
                .enqueue(new NetworkCallback<ArrayList<InAppMessage>>(this) {
                    @Override
                    public void onResult(ArrayList<InAppMessage> result) {
                        // A null result is stored as null, so nothing is drawn and a later
                        // showDashboard fetches again.
                        inAppMessages = result;
                        showInAppMessages();
                    }

                    // An error keeps the empty list, so no messages show and none are fetched
                    // until reloadDashboard clears it.
                    @Override
                    public void handleError(ApiError error) {
                    }
                });
    }

    /**
     * The in-app messages go above the tabs. A program message opens that program; closing one
     * hides it.
     */
    private void showInAppMessages() {
        if (dashboardList == null || getContext() == null || inAppMessages == null) {
            return;
        }
        // Each message is inserted at index 0, so they end up above the tabs in reverse order: [A,
        // B] shows B above A.
        for (InAppMessage message : inAppMessages) {
            InAppMessageItem item = new InAppMessageItem(requireContext());
            item.setBodyInfo(message);
            item.setOnAppMessageClickEvents(new InAppMessageItem.OnAppMessageClickEvents() {
                @Override
                public void onCloseClicked(int messageId) {
                    // Removing the message from the list keeps it from returning on a redraw,
                    // which reuses the list until the next reload.
                    if (inAppMessages != null) {
                        inAppMessages.remove(message);
                    }
                    dashboardList.removeView(item);
                }

                @Override
                public void onMessageBodyClicked(InAppMessage message) {
                    OtherProgramWorkoutsActivity.launch(requireContext(), message.getProgramSummary(), message.getType(), "in_app_messaging", "dashboard");
                }
            });
            dashboardList.addView(item, 0);
        }
    }

    public View getEventBanner(CommunityEvent communityEvent) {
        EventBanner banner = new EventBanner(requireContext(), communityEvent);
        // A member already in the event sees its description with source 0; anyone else goes to
        // the program confirmation to join.
        banner.setOnShowEventDescriptionListener(() -> {
            if (communityEvent.isMemberParticipating()) {
                EventDescriptionPopupActivity.popUp(getActivity(), communityEvent, 0);
            } else {
                EventProgramConfirmationActivity.start(getActivity(), communityEvent);
            }
        });
        return banner;
    }

    /**
     * The card that shows a dashboard item, or null for an item the dashboard does not show.
     */
    public View getDashboardItemView(DashboardItem item) {
        if (getContext() == null) {
            return null;
        }
        // The type falls back to the code name, and an item with neither gets no view.
        String type = item.getType() != null ? item.getType() : item.getCodeName();
        if (type == null) {
            return null;
        }
        switch (type) {
            case DashboardItem.TYPE_OTHER_PROGRAMS:
            case DashboardItem.TYPE_SWEAT_PROGRAMS:
            case DashboardItem.TYPE_START_PROGRAM:
                return new OtherPrograms(requireContext(), item);
            case DashboardItem.TYPE_MEET_YOUR_TRAINERS:
                return trainersView(item);
            case "on_demand":
                // An on-demand item without categories is not shown.
                return item.getCategories() == null ? null : new OnDemandWorkouts(requireContext(), item);
            case DashboardItem.TYPE_SEARCH:
                return searchView(item);
            // Any other type, including unknown ones, is drawn as a workout list.
            default:
                return new OtherWorkouts(requireContext(), item);
        }
    }

    /**
     * A search field look-alike; tapping it opens the workout search. It goes first in the Browse
     * column, so its top padding leaves room for the filter button drawn over it.
     */
    private View searchView(DashboardItem item) {
        LinearLayout layout = new LinearLayout(requireContext());
        int padding = getResources().getDimensionPixelSize(R.dimen.dimen_16dp);
        layout.setPadding(padding, getResources().getDimensionPixelSize(R.dimen.dimen_54dp), padding, padding / 2);
        SweatTextView search = new SweatTextView(requireContext());
        search.setPadding(padding, padding / 2, padding, padding / 2);
        search.setBackgroundResource(R.color.background_grey);
        search.setTextColor(ContextCompat.getColor(requireContext(), R.color.text_grey));
        search.setText(item.getName() != null ? item.getName() : getString(R.string.search));
        search.setOnClickListener(new DashboardClickListener(requireContext(), 1));
        layout.addView(search, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return layout;
    }

    /**
     * A row of the trainers' portraits; tapping one opens the trainer's story.
     */
    private View trainersView(DashboardItem item) {
        LinearLayout layout = new LinearLayout(requireContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        SweatTextView title = new SweatTextView(requireContext());
        int padding = getResources().getDimensionPixelSize(R.dimen.dimen_16dp);
        title.setPadding(padding, padding, padding, padding / 2);
        title.setTextSize(20);
        title.setText(item.getName());
        layout.addView(title);
        // A null trainer list becomes an empty one, which shows the title over an empty row.
        List<Trainer> trainers = item.getTrainers() == null ? new ArrayList<>() : item.getTrainers();
        RecyclerView list = new RecyclerView(requireContext());
        list.setLayoutManager(new LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false));
        list.addItemDecoration(new RecyclerViewMarginDecoration(requireContext(), R.dimen.dimen_8dp, R.dimen.dimen_16dp, R.dimen.dimen_16dp));
        list.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                // Each cell is a 120dp square image above a name, and onBindViewHolder finds them
                // as children 0 and 1, so the order of the addView calls matters.
                LinearLayout cell = new LinearLayout(parent.getContext());
                cell.setOrientation(LinearLayout.VERTICAL);
                int size = parent.getResources().getDimensionPixelSize(R.dimen.dimen_120dp);
                ImageView image = new ImageView(parent.getContext());
                image.setScaleType(ImageView.ScaleType.CENTER_CROP);
                cell.addView(image, new LinearLayout.LayoutParams(size, size));
                cell.addView(new SweatTextView(parent.getContext()));
                return new RecyclerView.ViewHolder(cell) {
                };
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                Trainer trainer = trainers.get(position);
                LinearLayout cell = (LinearLayout) holder.itemView;
                Images.loadImage(trainer.getProfileImageUrl(), (ImageView) cell.getChildAt(0), Images.TRANSPARENT_DEFAULT);
                ((SweatTextView) cell.getChildAt(1)).setText(trainer.getName());
                cell.setOnClickListener(v -> TrainerBioActivity.launch(v.getContext(), trainer.getId(), 0, "dashboard", false));
            }

            @Override
            public int getItemCount() {
                return trainers.size();
            }
        });
        NestedHorizontalListOptimiser.smoothScrolling(list);
        layout.addView(list);
        return layout;
    }
}
