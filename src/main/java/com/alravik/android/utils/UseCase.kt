/*
 * Declares a single-operation contract mapping an input T to a result E.
 */
package com.alravik.android.utils

interface UseCase<T,E> {
  fun execute(data: T): E
}
