// Stand-in for Google Play's purchase-token verification behind the app's REST API server. The Play Billing
// stand-in (com.android.billingclient.api.StandInPlayStore) issues each purchase's token as
//   "stubtoken." + b64(payload) + "." + b64(HMAC-SHA256(key, payload)),  payload = "orderId|productId|packageName|
//   purchaseTime" (UTF-8), b64 = URL-safe Base64 without padding, key = StandInPlayStore.SIGNING_KEY;
// the receipt upload (/api/v8/android-receipt) checks the HMAC and that the token names the order id and product id
// the app sends, so a token the billing stand-in did not issue, an altered one, or one sent with another order or
// product is refused.
package stubs.server;

import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.util.Base64;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

final class PurchaseTokens {
    private static final String PREFIX = "stubtoken.";
    /** The same key as StandInPlayStore.SIGNING_KEY. */
    private static final byte[] STORE_KEY = "stubs-play-billing-v1".getBytes(StandardCharsets.UTF_8);

    private PurchaseTokens() {
    }

    /** Checks the token's signature and that it was issued for this order and product; returns its payload. */
    static JsonObject verify(String token, String orderId, String productId) throws ApiException {
        String[] parts = token == null || !token.startsWith(PREFIX) ? null : token.substring(PREFIX.length()).split("\\.");
        if (parts == null || parts.length != 2) {
            throw ApiException.invalid("Receipt token is malformed");
        }
        byte[] payload;
        byte[] signature;
        try {
            payload = Base64.getUrlDecoder().decode(parts[0]);
            signature = Base64.getUrlDecoder().decode(parts[1]);
        } catch (IllegalArgumentException e) {
            throw ApiException.invalid("Receipt token is malformed");
        }
        if (!MessageDigest.isEqual(sign(payload), signature)) {
            throw ApiException.invalid("Receipt token signature is not valid");
        }
        String[] fields = new String(payload, StandardCharsets.UTF_8).split("\\|", -1);
        if (fields.length != 4 || !fields[3].matches("\\d+")) {
            throw ApiException.invalid("Receipt token is malformed");
        }
        if (!fields[0].equals(orderId)) {
            throw ApiException.invalid("Receipt token does not belong to order " + orderId);
        }
        if (!fields[1].equals(productId)) {
            throw ApiException.invalid("Receipt token does not belong to product " + productId);
        }
        JsonObject o = new JsonObject();
        o.addProperty("orderId", fields[0]);
        o.addProperty("productId", fields[1]);
        o.addProperty("packageName", fields[2]);
        o.addProperty("purchaseTime", Long.parseLong(fields[3]));
        return o;
    }

    private static byte[] sign(byte[] payload) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(STORE_KEY, "HmacSHA256"));
            return mac.doFinal(payload);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }
}
