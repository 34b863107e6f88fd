package com.evvenix.sweatwithkayla.utils.extensions

import com.apollographql.apollo.ApolloCall
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.exception.ApolloException
import com.evvenix.sweatwithkayla.utils.SweatResult

/**
 * Runs the GraphQL call and turns its answer into a SweatResult: success with the data, or
 * failed with the transport error or the GraphQL errors' messages.
 */
suspend fun <D : Operation.Data> ApolloCall<D>.toSweatResult(): SweatResult<D> {
    val response = try {
        execute()
    } catch (e: ApolloException) {
        return SweatResult.failed(message = e.message ?: "")
    }
    val data = response.data
    return when {
        data != null && !response.hasErrors() -> SweatResult.success(data)
        response.exception != null -> SweatResult.failed(message = response.exception?.message ?: "")
        else -> SweatResult.failed(message = response.errors?.joinToString { it.message } ?: "")
    }
}
