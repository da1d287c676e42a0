package com.alravik.android.news.core.interactors.content

/**
 * Blueprint for performing business logic from a screen's ViewModel, or other layer.
 */
interface UseCase<in T, out E> {
    /**
     * Plain blocking call with no suspend support, so implementations run on the caller's thread.
     */
    fun execute(data: T): E
}
