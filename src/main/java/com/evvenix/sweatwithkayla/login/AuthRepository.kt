/*
 * Signs up an email account by building a multipart form from SignupDetails and an optional JPEG
 * profile photo, then sending it through users.emailSignup. The shared call helper in the
 * companion object suspends the coroutine until the SweatCall callback answers and turns that
 * answer into a SweatResult. FacebookRepository uses the same helper, so both signup paths store
 * an answered user in GlobalUser the same way. An answered user gives success, an empty answer
 * gives SweatResult.empty(), and an error gives SweatResult.failed.
 */
package com.evvenix.sweatwithkayla.login

import android.graphics.Bitmap
import com.evvenix.sweatwithkayla.entities.ApiError
import com.evvenix.sweatwithkayla.entities.User
import com.evvenix.sweatwithkayla.globals.GlobalUser
import com.evvenix.sweatwithkayla.network.Apis
import com.evvenix.sweatwithkayla.network.SweatCall
import com.evvenix.sweatwithkayla.network.SweatCallback
import com.evvenix.sweatwithkayla.payment.model.SweatResult
import java.io.ByteArrayOutputStream
import java.util.Locale
import java.util.TimeZone
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * Creates email accounts. A new account is stored as the logged-in user, the same way a login
 * stores it.
 */
class AuthRepository(private val users: Apis.Users) {

    /**
     * The details a new account is created with; dob is "yyyy-MM-dd".
     */
    data class SignupDetails(
        val firstName: String,
        val lastName: String,
        val email: String,
        val password: String,
        val dob: String?,
        val emailOptIn: Boolean,
        val thirdPartyOptIn: Boolean,
        val locale: String,
        val profileImage: Bitmap? = null
    )

    /**
     * Any null or empty value is left out of the form instead of being sent blank. A null dob, for
     * example, sends no user[dob] part at all.
     */
    suspend fun signup(details: SignupDetails): SweatResult<User> {
        val fields = HashMap<String, RequestBody>()
        /**
         * Only non-null, non-empty strings become text parts. The opt-in booleans always become
         * "true" or "false", so those two fields are always present.
         */
        fun put(key: String, value: String?) {
            if (!value.isNullOrEmpty()) {
                fields[key] = value.toRequestBody(TEXT)
            }
        }
        put("user[email]", details.email)
        put("user[password]", details.password)
        put("user[first_name]", details.firstName)
        put("user[last_name]", details.lastName)
        put("user[dob]", details.dob)
        /**
         * Country and time zone come from the device defaults at call time, not from details. A
         * device in Australia/Sydney with an AU locale sends "AU" and "Australia/Sydney", while an
         * empty country is skipped by put.
         */
        put("user[country]", Locale.getDefault().country)
        put("user[time_zone]", TimeZone.getDefault().id)
        put("user[locale]", details.locale)
        put("user[email_opt_in]", details.emailOptIn.toString())
        put("user[third_party_opt_in]", details.thirdPartyOptIn.toString())
        put("android_user", "true")
        /**
         * The bitmap is compressed to JPEG at quality 90 in memory and sent as a separate part
         * named user[image]. With no bitmap, image is null and emailSignup gets null.
         */
        val image = details.profileImage?.let { bitmap ->
            val bytes = ByteArrayOutputStream().also { bitmap.compress(Bitmap.CompressFormat.JPEG, 90, it) }.toByteArray()
            MultipartBody.Part.createFormData("user[image]", "profile.jpg", bytes.toRequestBody(JPEG))
        }
        /**
         * The result comes from the shared helper below, which suspends until the callback
         * answers.
         */
        return call(SweatCall(null, users.emailSignup(image, fields), null))
    }

    companion object {
        /**
         * Media types for the plain text form fields and for the photo part.
         */
        private val TEXT = "text/plain".toMediaType()
        private val JPEG = "image/jpeg".toMediaType()

        /**
         * Runs the call; an answered user becomes the logged-in user. The token of the stored
         * user is kept when the answer leaves it out.
         */
        internal suspend fun call(sweatCall: SweatCall<User>): SweatResult<User> {
            // The coroutine resumes exactly once, from whichever callback fires first. If the
            // caller is cancelled, isActive is false and both callbacks return early, so a late
            // answer neither resumes nor stores a user.
            return suspendCancellableCoroutine { continuation ->
                sweatCall.makeCall(object : SweatCallback<User> {
                    override fun onCallSuccess(result: User?) {
                        if (!continuation.isActive) {
                            return
                        }
                        if (result == null) {
                            continuation.resume(SweatResult.empty())
                            return
                        }
                        // The stored user's token is carried into the answer when the answer has
                        // none. If the stored token is "abc" and the answer has no token, the new
                        // user keeps "abc"; with no stored user it stays null.
                        if (result.accessToken.isNullOrEmpty()) {
                            result.access_token = GlobalUser.getUser()?.accessToken
                        }
                        // The user is stored before resuming, so the caller already sees it in
                        // GlobalUser when the success arrives.
                        GlobalUser.setUser(result)
                        continuation.resume(SweatResult.success(result = result))
                    }

                    override fun onCallError(error: ApiError?) {
                        if (continuation.isActive) {
                            // A null error falls back to code -1 and an empty message.
                            continuation.resume(SweatResult.failed(error?.code ?: -1, error?.message ?: ""))
                        }
                    }
                })
            }
        }
    }
}
