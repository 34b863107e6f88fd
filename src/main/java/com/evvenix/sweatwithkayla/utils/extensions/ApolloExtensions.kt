package com.evvenix.sweatwithkayla.utils.extensions

import com.apollographql.apollo.ApolloCall
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.exception.ApolloException
import com.evvenix.sweatwithkayla.payment.model.SweatResult

/**
 * Runs the GraphQL call and turns its answer into a SweatResult: success with the data, or
 * failed with the transport error or the GraphQL errors' messages.
 */
suspend fun <D : Operation.Data> ApolloCall<D>.toSweatResult(): SweatResult<D> {
    val response = try {
        execute()
    } catch (e: ApolloException) {
        return SweatResult.failed(errorMessage = e.message ?: "")
    }
    val data = response.data
    return when {
        data != null && !response.hasErrors() -> SweatResult.success(result = data)
        response.exception != null -> SweatResult.failed(errorMessage = response.exception?.message ?: "")
        else -> SweatResult.failed(errorMessage = response.errors?.joinToString { it.message } ?: "")
    }
}
