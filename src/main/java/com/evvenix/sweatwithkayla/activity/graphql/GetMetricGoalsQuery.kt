package com.evvenix.sweatwithkayla.activity.graphql

import a4.f_2
import com.evvenix.sweatwithkayla.activity.graphql.adapter.GetMetricGoalsQuery_ResponseAdapter
import com.evvenix.sweatwithkayla.activity.graphql.fragment.MetricGoal
import sc.c_2
import sc.i_2
import sc.t_2
import sc.z_2

class GetMetricGoalsQuery : z_2<GetMetricGoalsQuery.Data> {
    override fun b(): String {
        return OPERATION_ID
    }

    override fun c(): String {
        return OPERATION_DOCUMENT
    }

    override fun name(): String {
        return OPERATION_NAME
    }

    /**
     * Nothing is written because the document declares no variables.
     */
    override fun d(writer: wc.f_2, customScalarAdapters: i_2) {
        // no variables
    }

    override fun a(): f_2<Data> {
        return c_2.c(GetMetricGoalsQuery_ResponseAdapter.Data, false)
    }

    /**
     * The query takes no variables, so every instance is equal. hashCode uses the class alone to
     * stay consistent with this.
     */
    override fun equals(other: Any?): Boolean {
        return other != null && other::class == GetMetricGoalsQuery::class
    }

    override fun hashCode(): Int = GetMetricGoalsQuery::class.hashCode()

    companion object {
        // Keep this identifier paired with OPERATION_DOCUMENT; editing one alone leaves them
        // describing different operations.
        const val OPERATION_ID = "20665980c5340df2cfc0d8ea3aa98afe4cd8b197b269d5da64a54ef75340e182"
        const val OPERATION_NAME = "GetMetricGoals"
        // Each goal carries __typename plus the MetricGoal fragment fields: id, metricType, goal,
        // minLimit, maxLimit and position.
        val OPERATION_DOCUMENT: String =
            "query GetMetricGoals { dailyMetricCollection { goals: items { __typename ...MetricGoal } } }  fragment MetricGoal on Metric { id metricType goal minLimit maxLimit position }"
    }

    data class Data(
        val dailyMetricCollection: DailyMetricCollection,
    ) : t_2
    data class DailyMetricCollection(
        val goals: List<Goal>,
    )
    data class Goal(
        val __typename: String,
        val metricGoal: MetricGoal,
    )
}
