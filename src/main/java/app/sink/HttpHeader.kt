package app.sink

/**HttpHeader: name and value of header*/
data class HttpHeader(val name: String, val value: String)
