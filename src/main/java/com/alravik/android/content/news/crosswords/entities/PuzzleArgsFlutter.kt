/*
 * Arguments for the Flutter puzzle variant; every field has a default, so PuzzleArgsFlutter() is
 * valid.
 */
package com.alravik.android.content.news.crosswords.entities

data class PuzzleArgsFlutter(
    val route: String = "/",
    val inFragment: Boolean = false,
    val skipFlutterCheck: Boolean = false,
) : PuzzleArgs
