/*
 * Pairs each puzzle variant with its arguments; each subclass narrows puzzleArgs from PuzzleArgs
 * to its own concrete type.
 */
package com.alravik.android.content.news.crosswords.entities

sealed class PuzzleType(open val puzzleArgs: PuzzleArgs) {

    data class Flutter(override val puzzleArgs: PuzzleArgsFlutter) : PuzzleType(puzzleArgs)

    data class Play(override val puzzleArgs: PuzzleArgsPlay) : PuzzleType(puzzleArgs)
}
