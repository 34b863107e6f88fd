/*
 * Shows the member's community notifications in a paged list, reloading from page 1 each time the
 * screen resumes and adding later pages on scroll. onResume and the scroll listener both call
 * load, whose callback fills the shared notifications list that the nested NotificationAdapter
 * reads directly through its activity field. Once the final page has arrived, the unread entries
 * in the whole list are counted, stored in default shared preferences and posted on the default
 * EventBus as a NotificationsUpdateEvent. getUnreadCount and setUnreadCount let other code read
 * and write that stored count.
 */
package com.evvenix.sweatwithkayla.community;

import android.content.Context;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evvenix.sweatwithkayla.R;
import com.evvenix.sweatwithkayla.SweatActivity;
import com.evvenix.sweatwithkayla.entities.ApiError;
import com.evvenix.sweatwithkayla.entities.community.CommunityNotification;
import com.evvenix.sweatwithkayla.ui.components.navigation.NavigationBar;
import com.evvenix.sweatwithkayla.utils.CommunityApis;
import com.evvenix.sweatwithkayla.utils.NetworkCallback;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;

/**
 * The member's forum notifications, newest first: comments and replies on the posts she follows.
 * A tap opens the post and marks the notification read; the number still unread is kept and
 * posted as a NotificationsUpdateEvent for the badges.
 */
public class NotificationsActivity extends SweatActivity {

    /**
     * The preference key for the stored unread count; within this class, setUnreadCount is the
     * only code that writes it.
     */
    private static final String PREF_UNREAD_COUNT = "community_notifications_unread_count";
    private static final int PAGE_SIZE = 20;

    /**
     * Shared with NotificationAdapter, which reads it by position; in this class only load's
     * callback changes it, and each change is followed by notifyDataSetChanged.
     */
    private final ArrayList<CommunityNotification> notifications = new ArrayList<>();
    private NotificationAdapter adapter;
    private View loadingView;
    private TextView emptyView;
    private boolean loading;
    private boolean lastPage;
    /**
     * The last page that loaded; it starts at 0, so a scroll-triggered load before any success
     * asks for page 1.
     */
    private int page;

    /**
     * Posted when the number of unread notifications changed.
     */
    public static class NotificationsUpdateEvent {
        public final int unreadCount;

        public NotificationsUpdateEvent(int unreadCount) {
            this.unreadCount = unreadCount;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewWithNavigationBar(R.layout.community_list_activity, new NavigationBar.Builder()
                .title(R.string.community_notifications)
                .titleAlwaysVisible()
                .backButton(v -> navigateBack())
                .build(this));
        loadingView = findViewById(R.id.community_list_loading);
        emptyView = findViewById(R.id.community_list_empty);
        emptyView.setText(R.string.community_no_notifications);
        RecyclerView list = findViewById(R.id.community_list);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        list.setLayoutManager(layoutManager);
        // The list stays empty here; the first request comes from onResume, which runs after
        // onCreate.
        adapter = new NotificationAdapter(this);
        list.setAdapter(adapter);
        list.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                if (!loading && !lastPage && layoutManager.findLastVisibleItemPosition() >= adapter.getItemCount() - 1) {
                    load(page + 1);
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // The posts opened from here may have new comments by now.
        load(1);
    }

    @Override
    protected boolean isDeeplinkHandler() {
        return true;
    }

    private void load(int page) {
        loading = true;
        // The spinner shows only while nothing is listed yet, so a reload on resume keeps the
        // current rows visible instead of covering them.
        loadingView.setVisibility(notifications.isEmpty() ? View.VISIBLE : View.GONE);
        getRetrofit().create(CommunityApis.Notifications.class).getNotifications(page)
                .enqueue(new NetworkCallback<ArrayList<CommunityNotification>>(this) {
                    @Override
                    public void onResult(ArrayList<CommunityNotification> result) {
                        loading = false;
                        loadingView.setVisibility(View.GONE);
                        if (result == null) {
                            return;
                        }
                        NotificationsActivity.this.page = page;
                        // A page under 20 items ends paging: 20 followed by 7 means two pages and
                        // no more scroll loads.
                        lastPage = result.size() < PAGE_SIZE;
                        // Page 1 replaces the list, so coming back to the screen refreshes the
                        // read states instead of adding the same rows twice.
                        if (page == 1) {
                            notifications.clear();
                        }
                        notifications.addAll(result);
                        adapter.notifyDataSetChanged();
                        // The empty text is set here only after a successful response, so it does
                        // not change while the first load is pending or after an error.
                        emptyView.setVisibility(notifications.isEmpty() ? View.VISIBLE : View.GONE);
                        // The unread total is counted only when every page is in memory, because a
                        // partial list would count too few; pages of 20 and 5 holding 3 unread
                        // entries store and post 3.
                        if (lastPage) {
                            int unread = 0;
                            for (CommunityNotification notification : notifications) {
                                unread += notification.isRead() ? 0 : 1;
                            }
                            setUnreadCount(NotificationsActivity.this, unread);
                            // Subscribers get the same value that was just stored, so the badges
                            // and getUnreadCount agree.
                            EventBus.getDefault().post(new NotificationsUpdateEvent(unread));
                        }
                    }

                    @Override
                    public void handleError(ApiError error) {
                        loading = false;
                        loadingView.setVisibility(View.GONE);
                    }

                    @Override
                    public void onSubscriptionExpired(int flag) {
                        loading = false;
                        loadingView.setVisibility(View.GONE);
                        super.onSubscriptionExpired(flag);
                    }
                });
    }

    /**
     * The number of unread notifications last known.
     */
    static int getUnreadCount(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getInt(PREF_UNREAD_COUNT, 0);
    }

    static void setUnreadCount(Context context, int count) {
        // Negative counts are stored as 0.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putInt(PREF_UNREAD_COUNT, Math.max(0, count)).apply();
    }

    /**
     * The notifications; unread ones carry a dot.
     */
    public static class NotificationAdapter extends RecyclerView.Adapter<NotificationAdapter.NotificationViewHolder> {
        final NotificationsActivity activity;

        NotificationAdapter(NotificationsActivity activity) {
            this.activity = activity;
        }

        @Override
        public NotificationViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new NotificationViewHolder(activity.getLayoutInflater().inflate(R.layout.community_notification_item, parent, false));
        }

        @Override
        public void onBindViewHolder(NotificationViewHolder holder, int position) {
            // The activity's list is read directly, so any change to it needs a notify call before
            // rows are bound again.
            CommunityNotification notification = activity.notifications.get(position);
            holder.message.setText(notification.getMessage());
            // INVISIBLE rather than GONE keeps the dot's space, so read and unread messages stay
            // aligned.
            holder.unread.setVisibility(notification.isRead() ? View.INVISIBLE : View.VISIBLE);
            // Notifications without a post get no listener, and passing null also clears a
            // listener left on a recycled row.
            holder.itemView.setOnClickListener(notification.getPost() == null ? null
                    : new CommunityClickListener(3, this, notification));
        }

        @Override
        public int getItemCount() {
            return activity.notifications.size();
        }

        static class NotificationViewHolder extends RecyclerView.ViewHolder {
            final TextView message;
            final View unread;

            NotificationViewHolder(View itemView) {
                super(itemView);
                message = itemView.findViewById(R.id.notification_message);
                unread = itemView.findViewById(R.id.notification_unread);
            }
        }
    }
}
