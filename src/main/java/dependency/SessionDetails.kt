/*
 * Wraps a single session id string, with data-class equality and copy.
 */
package dependency

data class SessionDetails(val sessionId: String)
