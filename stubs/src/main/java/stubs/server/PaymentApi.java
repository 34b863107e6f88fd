// Stand-in for the app's REST API server: memberships (the Play receipt upload and its verification, the
// subscription list, cancelling, offers and the "open the gates" free trial).
package stubs.server;

import static stubs.server.ApiServer.Auth.REQUIRED;

import com.google.gson.JsonObject;

import java.time.Instant;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;

final class PaymentApi {
    private PaymentApi() {
    }

    static void register(ApiServer s, Store store) {
        s.route("GET", "/api/*/user/subscriptions", REQUIRED, c -> {
            JsonObject o = new JsonObject();
            o.add("subscriptions", store.subscriptionsJson(c.account));
            return o;
        });

        s.route("GET", "/api/*/user/subscriptions/offer", REQUIRED, c -> {
            JsonObject offer = store.findBy("subscription_offers", "offer_guid", c.require("offer_guid"));
            if (offer == null) {
                throw ApiException.notFound("No offer " + c.param("offer_guid"));
            }
            return offer.deepCopy();
        });

        s.route("POST", "/api/*/android-receipt", REQUIRED, c -> {
            String orderId = c.require("android_receipt[transaction_id]");
            String productId = c.require("android_receipt[subscription_id]");
            String token = c.require("android_receipt[token]");
            JsonObject product = store.product(productId);
            if (product == null) {
                throw ApiException.invalid("Unknown subscription product " + productId);
            }
            JsonObject purchase = PurchaseTokens.verify(token, orderId, productId);
            if (store.claimOrder(c.account, orderId)) {
                long bought = Math.min(purchase.get("purchaseTime").getAsLong(), store.now());
                boolean firstPurchase = true;
                for (JsonObject sub : c.account.subscriptions) {
                    if (sub.get("platform").getAsString().equals("android")) {
                        firstPurchase = false;
                    }
                }
                int trialDays = product.has("trial_days") ? product.get("trial_days").getAsInt() : 0;
                boolean trial = firstPurchase && trialDays > 0;
                long ends = trial ? bought + trialDays * Store.DAY_MS
                        : ZonedDateTime.ofInstant(Instant.ofEpochMilli(bought), ZoneOffset.UTC)
                                .plusMonths(product.get("months").getAsInt()).toInstant().toEpochMilli();
                JsonObject record = new JsonObject();
                record.addProperty("platform", "android");
                record.addProperty("product_id", productId);
                record.addProperty("order_id", orderId);
                String offer = c.param("android_receipt[base_plan_or_offer_id]");
                if (offer != null) {
                    record.addProperty("base_plan_or_offer_id", offer);
                }
                record.addProperty("period", product.get("period").getAsString());
                record.addProperty("trial", trial);
                store.addSubscription(c.account, record, ends);
                if (!store.isExpired(c.account)) {
                    c.account.profile.addProperty("current_step", "complete");
                }
            }
            return store.subscriptionsJson(c.account);
        });

        s.route("DELETE", "/api/*/user/subscriptions/{id}/cancel", REQUIRED, c -> {
            long id = c.longVar("id");
            for (JsonObject sub : c.account.subscriptions) {
                if (sub.get("id").getAsLong() == id) {
                    // auto-renew stops; the membership runs until its end date
                    sub.addProperty("status", "cancelled");
                    return null;
                }
            }
            throw ApiException.notFound("No subscription " + id);
        });

        s.route("POST", "/api/*/start-free-trial", REQUIRED, c -> {
            Integer days = c.intParam("days");
            if (days == null || days < 1 || days > 30) {
                throw ApiException.invalid("Days must be between 1 and 30");
            }
            for (JsonObject sub : c.account.subscriptions) {
                if (!sub.get("trial").getAsBoolean()) {
                    throw new ApiException(403, "AlreadySubscribed", "This account already has a membership");
                }
            }
            if (c.account.freeTrialStarted) {
                throw new ApiException(403, "TrialAlreadyUsed", "The free trial was already used");
            }
            c.account.freeTrialStarted = true;
            JsonObject record = new JsonObject();
            record.addProperty("platform", "free_trial");
            record.addProperty("period", "trial");
            record.addProperty("trial", true);
            JsonObject sub = store.addSubscription(c.account, record, store.now() + days * Store.DAY_MS);
            c.account.profile.addProperty("current_step", "freetrial");
            JsonObject o = new JsonObject();
            o.addProperty("days", days);
            o.add("subscription_expires_at", sub.get("expires_at"));
            return o;
        });
    }
}
