package com.evvenix.sweatwithkayla.entities.subscription;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.evvenix.sweatwithkayla.R;
import com.evvenix.sweatwithkayla.utils.EncryptedSharedPreferences;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * One subscription of the user as the server reports it (receipt upload and the subscription
 * list). The list last received is kept in the encrypted preferences, so the state survives a
 * restart; get() picks the subscription that decides access. Every state here is the server's:
 * status, trial flag, expiry and billing problems are never made up locally.
 */
public class Subscription {

    public static final String STATUS_ACTIVE = "active";
    public static final String STATUS_CANCELLED = "cancelled";
    public static final String STATUS_EXPIRED = "expired";
    public static final String STATUS_ACCOUNT_HOLD = "account_hold";
    public static final String STATUS_PAUSED = "paused";

    public static final String PLATFORM_ANDROID = "android";
    public static final String PLATFORM_APPLE = "apple";
    public static final String PLATFORM_OPTUS = "optus";

    public static final String PERIOD_MONTHLY = "monthly";
    public static final String PERIOD_QUARTERLY = "quarterly";
    public static final String PERIOD_YEARLY = "yearly";

    private static final String PREFS_SUBSCRIPTIONS = "subscriptions";
    private static final Gson GSON = new Gson();

    private static EncryptedSharedPreferences sPreferences;
    private static ArrayList<Subscription> sSubscriptions;

    private long id;
    private String platform;
    private String period;
    @SerializedName("product_id")
    private String productId;
    private String status;
    private boolean trial;
    @SerializedName("billing_issue")
    private boolean billingIssue;
    @SerializedName("pending_purchase")
    private boolean pendingPurchase;
    /**
     * Seconds since the epoch.
     */
    @SerializedName("expires_at")
    private long expiresAt;

    /**
     * Must run before get or set; the stored list is read lazily on first use.
     */
    public static void init(Context context) {
        sPreferences = EncryptedSharedPreferences.getPreferences(context);
    }

    /**
     * Replaces the stored list with the server's answer. null or an empty list leaves no
     * subscription.
     */
    public static synchronized void set(List<Subscription> subscriptions) {
        sSubscriptions = subscriptions == null ? new ArrayList<>() : new ArrayList<>(subscriptions);
        if (sPreferences != null) {
            sPreferences.edit().putString(PREFS_SUBSCRIPTIONS, GSON.toJson(sSubscriptions)).apply();
        }
    }

    /**
     * Forgets every subscription, in memory and in storage; used on logout.
     */
    public static synchronized void clear() {
        sSubscriptions = new ArrayList<>();
        if (sPreferences != null) {
            sPreferences.edit().remove(PREFS_SUBSCRIPTIONS).apply();
        }
    }

    /**
     * The subscription that decides access: the one that runs longest among those not expired,
     * else the one that expired last. null when the server reported none.
     */
    public static synchronized Subscription get() {
        ArrayList<Subscription> subscriptions = load();
        Subscription current = null;
        for (Subscription subscription : subscriptions) {
            if (subscription == null) {
                continue;
            }
            if (current == null) {
                current = subscription;
            } else if (current.isExpired() && !subscription.isExpired()) {
                current = subscription;
            } else if (current.isExpired() == subscription.isExpired() && subscription.expiresAt > current.expiresAt) {
                current = subscription;
            }
        }
        return current;
    }

    public static Subscription current() {
        return get();
    }

    public static Subscription getCurrent() {
        return get();
    }

    private static ArrayList<Subscription> load() {
        if (sSubscriptions == null) {
            sSubscriptions = new ArrayList<>();
            String json = sPreferences == null ? null : sPreferences.getString(PREFS_SUBSCRIPTIONS, null);
            if (json != null) {
                try {
                    ArrayList<Subscription> stored = GSON.fromJson(json, new TypeToken<ArrayList<Subscription>>() {}.getType());
                    if (stored != null) {
                        sSubscriptions = stored;
                    }
                } catch (JsonParseException e) {
                    // an unreadable copy counts as no subscription
                }
            }
        }
        return sSubscriptions;
    }

    public long getId() {
        return id;
    }

    public String getPlatform() {
        return platform;
    }

    public String getProductId() {
        return productId;
    }

    public Date getExpiresDate() {
        return new Date(TimeUnit.SECONDS.toMillis(expiresAt));
    }

    /**
     * Expired when the server says so or when the expiry time has passed.
     */
    public boolean isExpired() {
        return STATUS_EXPIRED.equalsIgnoreCase(status) || System.currentTimeMillis() >= TimeUnit.SECONDS.toMillis(expiresAt);
    }

    /**
     * Auto-renew was turned off; the subscription may still run until it expires.
     */
    public boolean isCancelled() {
        return STATUS_CANCELLED.equalsIgnoreCase(status);
    }

    public boolean isCancelledAndActive() {
        return isCancelled() && !isExpired();
    }

    public boolean isAccountHold() {
        return STATUS_ACCOUNT_HOLD.equalsIgnoreCase(status);
    }

    public boolean isPaused() {
        return STATUS_PAUSED.equalsIgnoreCase(status);
    }

    /**
     * Gives access now: not expired, not on hold and not paused.
     */
    public boolean isActive() {
        return !isExpired() && !isAccountHold() && !isPaused();
    }

    public boolean isTrial() {
        return trial;
    }

    public boolean hasBillingIssue() {
        return billingIssue;
    }

    public boolean hasPendingPurchase() {
        return pendingPurchase;
    }

    public boolean isMonthly() {
        return PERIOD_MONTHLY.equalsIgnoreCase(period);
    }

    public boolean isFromApple() {
        return PLATFORM_APPLE.equalsIgnoreCase(platform);
    }

    public boolean isFromOptus() {
        return PLATFORM_OPTUS.equalsIgnoreCase(platform);
    }

    public boolean isAppleSubscription() {
        return isFromApple();
    }

    public boolean isOptusSubscription() {
        return isFromOptus();
    }

    /**
     * Whole days until the expiry, rounded up; negative once expired.
     */
    public int daysLeftToExpire() {
        long millis = TimeUnit.SECONDS.toMillis(expiresAt) - System.currentTimeMillis();
        long days = TimeUnit.MILLISECONDS.toDays(millis);
        if (millis > 0 && millis % TimeUnit.DAYS.toMillis(1) != 0) {
            days++;
        }
        return (int) days;
    }

    /**
     * Whole days since the expiry; negative while the subscription still runs. For example, a
     * subscription that expired 36 hours ago gives 1.
     */
    public int daysPastExpire() {
        long millis = System.currentTimeMillis() - TimeUnit.SECONDS.toMillis(expiresAt);
        if (millis < 0) {
            return -daysLeftToExpire();
        }
        return (int) TimeUnit.MILLISECONDS.toDays(millis);
    }

    /**
     * The billing period as shown to the user; the raw period text when it is not one of the
     * known ones, "" without a period.
     */
    public String getPeriod(Context context) {
        if (period == null) {
            return "";
        }
        if (context != null) {
            switch (period.toLowerCase(java.util.Locale.ROOT)) {
                case PERIOD_MONTHLY:
                    return context.getString(R.string.monthly);
                case PERIOD_QUARTERLY:
                    return context.getString(R.string.quarterly);
                case PERIOD_YEARLY:
                    return context.getString(R.string.yearly);
                default:
                    break;
            }
        }
        return period;
    }
}
