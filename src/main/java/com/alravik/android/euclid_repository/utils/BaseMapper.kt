/*
 * Maps single items through an abstract transform; the list overload drops null results and
 * returns an empty list for null input.
 */
package com.alravik.android.euclid_repository.utils

abstract class BaseMapper<Input, Output, Arguments> {

    fun transform(inputItems: List<Input>?, vararg arguments: Arguments): List<Output> = inputItems?.mapNotNull { transform(it, *arguments) }
            ?: listOf()

    abstract fun transform(input: Input, vararg arguments: Arguments): Output?
}
