/*
 * Exposes device contacts for referrals as LiveData that starts in the loading state and is later
 * replaced by the result of one repository fetch.
 */
package com.evvenix.sweatwithkayla.referrals.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.evvenix.sweatwithkayla.referrals.model.ContactRepository
import com.evvenix.sweatwithkayla.referrals.model.ReferralPerson
import com.evvenix.sweatwithkayla.utils.SweatResult
import kotlinx.coroutines.launch

class ContactListViewModel(private val contactRepository: ContactRepository) : ViewModel() {

    fun loadContacts(): MutableLiveData<SweatResult<List<ReferralPerson>>> {
        val result = MutableLiveData<SweatResult<List<ReferralPerson>>>(SweatResult.loading())

        // Each call creates a new LiveData and a new fetch, which is cancelled if the ViewModel is
        // cleared first.
        viewModelScope.launch {
            val contacts = contactRepository.getContacts()
            result.value = contacts
        }

        return result
    }
}
