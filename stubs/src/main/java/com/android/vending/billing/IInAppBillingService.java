/*
 * Stand-in for IInAppBillingService, the AIDL interface of the Play Store's old in-app billing
 * service (version 3 and later), which apps compiled from their own copy of the .aidl file; no
 * library here carries it. It keeps the AIDL shape: an IInterface whose Stub is a Binder, and
 * Stub.asInterface(binder).
 *
 * There is no Play Store here to talk to, so for any service binder asInterface gives a stand-in
 * that answers as an account that has bought nothing, from the same catalogue and purchases as the
 * BillingClient stand-in (com.android.billingclient.api.StandInPlayStore):
 * - isBillingSupported: 0 (OK) for "inapp" and "subs" from API 3 on, else 3 (BILLING_UNAVAILABLE);
 * - getSkuDetails: the catalogue's details of the ITEM_ID_LIST products (DETAILS_LIST);
 * - getPurchases: the account's purchases (none unless a test granted one through
 *   BillingClient.grantPurchaseForTest), as INAPP_PURCHASE_ITEM_LIST, INAPP_PURCHASE_DATA_LIST and
 *   INAPP_DATA_SIGNATURE_LIST;
 * - getBuyIntent, getBuyIntentToReplaceSkus: 3 (BILLING_UNAVAILABLE) and no BUY_INTENT, since
 *   there is no purchase screen to show.
 */
package com.android.vending.billing;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.StandInPlayStore;

import java.util.ArrayList;
import java.util.List;

public interface IInAppBillingService extends IInterface {

    int isBillingSupported(int apiVersion, String packageName, String type) throws RemoteException;

    Bundle getSkuDetails(int apiVersion, String packageName, String type, Bundle skusBundle) throws RemoteException;

    Bundle getBuyIntent(int apiVersion, String packageName, String sku, String type, String developerPayload)
            throws RemoteException;

    Bundle getPurchases(int apiVersion, String packageName, String type, String continuationToken)
            throws RemoteException;

    Bundle getBuyIntentToReplaceSkus(int apiVersion, String packageName, List<String> oldSkus, String newSku,
                                     String type, String developerPayload) throws RemoteException;

    abstract class Stub extends Binder implements IInAppBillingService {

        private static final String DESCRIPTOR = "com.android.vending.billing.IInAppBillingService";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * The service in this process behind the binder, or for any other binder the stand-in that
         * answers as an account without purchases; null for a null binder.
         */
        public static IInAppBillingService asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            if (local instanceof IInAppBillingService) {
                return (IInAppBillingService) local;
            }
            return new Unpaid();
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }

    /** The stand-in for the Play Store's service; see the top of this file. */
    final class Unpaid extends Stub {

        private static final int RESULT_OK = 0;
        private static final int RESULT_BILLING_UNAVAILABLE = 3;
        private static final int RESULT_DEVELOPER_ERROR = 5;

        @Override
        public int isBillingSupported(int apiVersion, String packageName, String type) {
            boolean knownType = "subs".equals(type) || "inapp".equals(type);
            return apiVersion >= 3 && knownType ? RESULT_OK : RESULT_BILLING_UNAVAILABLE;
        }

        @Override
        public Bundle getSkuDetails(int apiVersion, String packageName, String type, Bundle skusBundle) {
            Bundle result = new Bundle();
            ArrayList<String> productIds = skusBundle == null ? null : skusBundle.getStringArrayList("ITEM_ID_LIST");
            if (productIds == null) {
                result.putInt("RESPONSE_CODE", RESULT_DEVELOPER_ERROR);
                return result;
            }
            ArrayList<String> details = new ArrayList<>();
            for (String productId : productIds) {
                String json = StandInPlayStore.skuDetailsJson(productId, type);
                if (json != null) {
                    details.add(json);
                }
            }
            result.putInt("RESPONSE_CODE", RESULT_OK);
            result.putStringArrayList("DETAILS_LIST", details);
            return result;
        }

        @Override
        public Bundle getBuyIntent(int apiVersion, String packageName, String sku, String type, String developerPayload) {
            Bundle result = new Bundle();
            result.putInt("RESPONSE_CODE", RESULT_BILLING_UNAVAILABLE);
            return result;
        }

        @Override
        public Bundle getPurchases(int apiVersion, String packageName, String type, String continuationToken) {
            ArrayList<String> productIds = new ArrayList<>();
            ArrayList<String> purchaseData = new ArrayList<>();
            ArrayList<String> signatures = new ArrayList<>();
            for (Purchase purchase : StandInPlayStore.ownedPurchases(packageName, type)) {
                productIds.add(purchase.getSku());
                purchaseData.add(purchase.getOriginalJson());
                signatures.add(purchase.getSignature());
            }
            Bundle result = new Bundle();
            result.putInt("RESPONSE_CODE", RESULT_OK);
            result.putStringArrayList("INAPP_PURCHASE_ITEM_LIST", productIds);
            result.putStringArrayList("INAPP_PURCHASE_DATA_LIST", purchaseData);
            result.putStringArrayList("INAPP_DATA_SIGNATURE_LIST", signatures);
            return result;
        }

        @Override
        public Bundle getBuyIntentToReplaceSkus(int apiVersion, String packageName, List<String> oldSkus,
                                                String newSku, String type, String developerPayload) {
            return getBuyIntent(apiVersion, packageName, newSku, type, developerPayload);
        }
    }
}
