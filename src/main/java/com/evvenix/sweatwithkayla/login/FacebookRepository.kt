package com.evvenix.sweatwithkayla.login

import com.evvenix.sweatwithkayla.Global
import com.evvenix.sweatwithkayla.entities.User
import com.evvenix.sweatwithkayla.network.Apis
import com.evvenix.sweatwithkayla.network.SweatCall
import com.evvenix.sweatwithkayla.payment.model.SweatResult
import java.util.Locale
import java.util.TimeZone

/**
 * Signs up or logs in with a Facebook access token: the server finds the account linked to the
 * Facebook user or creates one, and the answered user becomes the logged-in user.
 */
class FacebookRepository(private val users: Apis.Users) {

    suspend fun login(facebookToken: String, locale: String): SweatResult<User> {
        val call = users.facebookLogin(
            facebookToken,
            null,
            Locale.getDefault().country,
            TimeZone.getDefault().id,
            "true",
            Global.getAdId(),
            locale
        )
        return AuthRepository.call(SweatCall(null, call, null))
    }
}
