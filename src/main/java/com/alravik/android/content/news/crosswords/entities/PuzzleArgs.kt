/*
 * Sealed marker for puzzle argument types; PuzzleArgsFlutter and PuzzleArgsPlay implement it.
 */
package com.alravik.android.content.news.crosswords.entities

sealed interface PuzzleArgs
