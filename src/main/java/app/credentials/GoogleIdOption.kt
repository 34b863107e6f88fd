package app.credentials

import android.os.Bundle

import bundles.GoogleIdBundles

class GoogleIdOption constructor(
    /** The client identifier of the app's backend server. */
    val serverClientId: String,

    /** A cryptographic nonce used to authenticate the user.  */
    val nonce: String?,
) {
    val requestData: Bundle
            = GoogleIdBundles.toBundle(serverClientId, nonce)
    val candidateQueryData: Bundle
            = GoogleIdBundles.toBundle(serverClientId, nonce)

    /** Providers to which the request may be sent; empty by default. */
    val allowedProviders: Set<String>
            = emptySet()

    init {
        // Both bundles get the same keys: auto-select off and type priority 500.
        requestData.putBoolean("androidx.credentials.BUNDLE_KEY_IS_AUTO_SELECT_ALLOWED", false)
        candidateQueryData.putBoolean("androidx.credentials.BUNDLE_KEY_IS_AUTO_SELECT_ALLOWED", false)
        requestData.putInt("androidx.credentials.BUNDLE_KEY_TYPE_PRIORITY_VALUE", 500)
        candidateQueryData.putInt("androidx.credentials.BUNDLE_KEY_TYPE_PRIORITY_VALUE", 500)
        // Property initializers run first, so both bundles are built and filled before this check;
        // an empty serverClientId still throws IllegalArgumentException.
        if (serverClientId.length <= 0) {
            throw IllegalArgumentException("serverClientId should not be empty")
        }
    }
}
