/*
 * Reads the server's pagination response headers into nullable integers: total item count, page
 * size and current page index.
 */
package com.evvenix.sweatwithkayla.network

import okhttp3.Headers

const val HEADER_PAGINATION_COUNT = "Pagination-Count"
const val HEADER_PAGINATION_LIMIT = "Pagination-Limit"
const val HEADER_PAGINATION_PAGE = "Pagination-Page"
const val DEFAULT_PAGINATION_LIMIT = 20

class PaginationHeaders(headers: Headers?) {
    /**
     * A null header set, a missing header or a non-numeric value such as "abc" each yields null.
     */
    val totalItems = headers?.get(HEADER_PAGINATION_COUNT)?.toIntOrNull()
    val itemsPerPage = headers?.get(HEADER_PAGINATION_LIMIT)?.toIntOrNull()
    val currentPageIndex = headers?.get(HEADER_PAGINATION_PAGE)?.toIntOrNull()
}
