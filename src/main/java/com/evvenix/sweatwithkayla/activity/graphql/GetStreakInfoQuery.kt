package com.evvenix.sweatwithkayla.activity.graphql

import a4.f_2
import com.evvenix.sweatwithkayla.activity.graphql.adapter.GetStreakInfoQuery_ResponseAdapter
import sc.c_2
import sc.i_2
import sc.t_2
import sc.z_2

class GetStreakInfoQuery : z_2<GetStreakInfoQuery.Data> {
    override fun b(): String {
        return OPERATION_ID
    }

    override fun c(): String {
        return OPERATION_DOCUMENT
    }

    override fun name(): String {
        return OPERATION_NAME
    }

    override fun d(writer: wc.f_2, customScalarAdapters: i_2) {
        // no variables
    }

    override fun a(): f_2<Data> {
        return c_2.c(GetStreakInfoQuery_ResponseAdapter.Data, false)
    }

    /**
     * Equality is by class alone since no variables distinguish instances.
     */
    override fun equals(other: Any?): Boolean {
        return other != null && other::class == GetStreakInfoQuery::class
    }

    override fun hashCode(): Int = GetStreakInfoQuery::class.hashCode()

    companion object {
        const val OPERATION_ID = "5f2ff0205aae70f1621b3bb9f53e34d0e8d9c1e50c32caaeeb174d597efbbf19"
        const val OPERATION_NAME = "GetStreakInfo"
        val OPERATION_DOCUMENT: String = "query GetStreakInfo { streak { current longest } }"
    }

    /**
     * The streak object and both of its counts may be null, so callers need a fallback for each
     * rather than assuming zero.
     */
    data class Data(
        val streak: Streak?,
    ) : t_2
    data class Streak(
        val current: Int?,
        val longest: Int?,
    )
}
