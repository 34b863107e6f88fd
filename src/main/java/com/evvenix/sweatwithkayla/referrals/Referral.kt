/*
 * Gson-mapped referral entry: id and read use their property names as JSON keys, and the rest use
 * snake_case keys.
 */
package com.evvenix.sweatwithkayla.referrals

import com.google.gson.annotations.SerializedName

data class Referral(
        var id: Int,
        @SerializedName("referee_name")
        var refereeName: String,
        @SerializedName("referee_image_url")
        var refereeImage: String,
        var read: Boolean,
        @SerializedName("attribution_date")
        var attributionDate: Long
) {
    /**
     * Declared outside the constructor, so it is not part of equals, hashCode or copy, and it
     * starts empty.
     */
    var attributionTime: String = ""
}
