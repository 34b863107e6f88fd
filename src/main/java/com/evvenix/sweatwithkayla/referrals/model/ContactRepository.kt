/*
 * Reads phone numbers from the contacts provider on the IO dispatcher and turns them into
 * ReferralPerson entries for the invite list. getContacts asks for name and number sorted by
 * display name and drops rows missing either. It keeps the first contact seen for each trimmed
 * number. The outcome comes back as a SweatResult: empty when nothing is left, success with the
 * list otherwise, and error when the query throws a SecurityException.
 */
package com.evvenix.sweatwithkayla.referrals.model

import android.content.ContentResolver
import android.provider.ContactsContract
import com.evvenix.sweatwithkayla.utils.SweatResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The phone's contacts that have a phone number, sorted by name, each number once. Reading them
 * needs the contacts permission; without it the result is an error.
 */
class ContactRepository(private val contentResolver: ContentResolver) {

    suspend fun getContacts(): SweatResult<List<ReferralPerson>> = withContext(Dispatchers.IO) {
        try {
            // Keyed by the trimmed number, so a later contact with the same number is skipped;
            // insertion order keeps the name sort from the query.
            val people = LinkedHashMap<String, ReferralPerson>()
            contentResolver.query(
                ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                arrayOf(
                    ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
                    ContactsContract.CommonDataKinds.Phone.NUMBER
                ),
                null,
                null,
                ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME + " ASC"
            )?.use { cursor ->
                while (cursor.moveToNext()) {
                    // Columns 0 and 1 follow the projection order above: name, then number.
                    val name = cursor.getString(0) ?: continue
                    val number = cursor.getString(1)?.trim() ?: continue
                    if (number.isNotEmpty() && !people.containsKey(number)) {
                        people[number] = ReferralPerson(name, number)
                    }
                }
            }
            if (people.isEmpty()) SweatResult.empty() else SweatResult.success(people.values.toList())
        } catch (e: SecurityException) {
            SweatResult.error(e.message)
        }
    }
}
