/*
 * Defines an Apollo mutation that sends one MetricUpdateGoalInput as the updatedGoal variable and
 * reads back the changed metric through the MetricGoal fragment. serializeVariables writes that
 * variable under the name the document declares. The response adapter maps the reply into Data,
 * and rootField roots the selections at the schema's Mutation type. As a data class, its equality
 * and hashing follow updatedGoal, so two mutations with equal inputs compare equal.
 */
package com.evvenix.sweatwithkayla.activity.graphql

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.evvenix.sweatwithkayla.activity.graphql.adapter.UpdateMetricGoalMutation_ResponseAdapter
import com.evvenix.sweatwithkayla.activity.graphql.fragment.MetricGoal
import com.evvenix.sweatwithkayla.activity.graphql.type.MetricUpdateGoalInput
import com.evvenix.sweatwithkayla.activity.graphql.type.adapter.MetricUpdateGoalInput_InputAdapter

/**
 * GraphQL mutation UpdateMetricGoal
 *
 * ```
 * mutation UpdateMetricGoal($updatedGoal: MetricUpdateGoalInput!) {
 *   updateMetricGoal(input: $updatedGoal) {
 *     __typename
 *     ...MetricGoal
 *   }
 * }
 *
 * fragment MetricGoal on Metric {
 *   id
 *   metricType
 *   goal
 *   minLimit
 *   maxLimit
 *   position
 * }
 * ```
 */
data class UpdateMetricGoalMutation(
  val updatedGoal: MetricUpdateGoalInput
) : Mutation<UpdateMetricGoalMutation.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, withDefaultValues: Boolean) {
    // The key must match $updatedGoal in OPERATION_DOCUMENT. The name has to be written before the
    // input adapter writes the object value, or the JSON would be malformed.
    writer.name("updatedGoal")
    MetricUpdateGoalInput_InputAdapter.obj().toJson(writer, customScalarAdapters, updatedGoal)
  }

  /**
   * The resulting Data may hold a null updateMetricGoal, so callers must cope with a reply that
   * carries no updated metric.
   */
  override fun adapter(): Adapter<Data> = UpdateMetricGoalMutation_ResponseAdapter.Data.obj()

  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = com.evvenix.sweatwithkayla.activity.graphql.type.Mutation.type
  )
  .selections(selections = com.evvenix.sweatwithkayla.activity.graphql.selections.UpdateMetricGoalMutationSelections.__root)
  .build()

  /**
   * Data from the response after executing this GraphQL operation
   */
  data class Data(
    val updateMetricGoal: UpdateMetricGoal?
  ) : Mutation.Data

  /**
   * __typename comes back alongside the fragment, and the fragment's six fields are grouped into
   * one MetricGoal value instead of sitting directly on this class.
   */
  data class UpdateMetricGoal(
    val __typename: String,
    val metricGoal: MetricGoal
  )

  companion object {
    const val OPERATION_ID: String =
        "8ecce4eef1db54fbe95b74459cb62948e76ce5045492889678613a2bc0ddef09"

    /**
     * The backslash before each $ stops Kotlin from treating $updatedGoal as a string template.
     * The fragment definition follows the operation in the same text so the server can resolve
     * ...MetricGoal.
     */
    val OPERATION_DOCUMENT: String
      get() =
        "mutation UpdateMetricGoal(\$updatedGoal: MetricUpdateGoalInput!) { updateMetricGoal(input: \$updatedGoal) { __typename ...MetricGoal } }  fragment MetricGoal on Metric { id metricType goal minLimit maxLimit position }"

    const val OPERATION_NAME: String = "UpdateMetricGoal"
  }
}
