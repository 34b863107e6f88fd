/*
 * Empty ViewModel with no state or behaviour of its own.
 */
package com.evvenix.sweatwithkayla.referrals.viewmodel

import androidx.lifecycle.ViewModel

class ReferralsViewModel : ViewModel()
