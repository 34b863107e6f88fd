package com.evvenix.sweatwithkayla.network.pagination

/**
 * A page of a paginated list the API returns. The page number, page size and total count come
 * in the response's pagination headers (see PaginationHeaders), so a page result carries only its
 * items.
 */
open class Paging
