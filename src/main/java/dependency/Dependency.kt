/*
 * Pairs a Mutex with a Subscriber that starts as null and can be replaced later.
 */
package dependency

import sessions.Subscriber
import sync.Mutex

data class Dependency(
  val mutex: Mutex,
  var subscriber: Subscriber? = null
)
