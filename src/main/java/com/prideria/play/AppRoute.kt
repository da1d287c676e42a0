/*
 * Both analytics names default to the route string unless an implementer overrides them.
 */
package com.prideria.play

interface AppRoute {
  val route: String

  fun analyticsModule(): String = route
  fun analyticsScreen(): String = route
}
