/*
 * Exposes static flags over muscleGroupsTest variants, where variant 3 makes both the 1-or-3 and
 * 2-or-3 flags true.
 */
package com.evvenix.sweatwithkayla.abtest.abtests

import kotlin.jvm.JvmStatic

object MuscleGroups {
    @JvmStatic
    val isTest1Or3Active: Boolean
            get() = muscleGroupsTest.isTestActive(MG_TEST_1) || isTest3Active

    @JvmStatic
    val isTest2Or3Active: Boolean
            get() = muscleGroupsTest.isTestActive(MG_TEST_2) || isTest3Active

    @JvmStatic
    private val isTest3Active: Boolean
            get() = muscleGroupsTest.isTestActive(MG_TEST_3)
}
