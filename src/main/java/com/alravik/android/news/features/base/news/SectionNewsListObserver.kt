package com.alravik.android.news.features.base.news

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

/**
 * [Observer] that forwards every changed value to a lambda expression.
 *
 * Two instances are equal when they wrap the same function.
 *
 * @property function the lambda invoked with each changed value
 *
 * @constructor creates a new [Observer] instance using a lambda expression.
 */
internal class SectionNewsListObserver(private val function: (Any?) -> Unit) : Observer<Any?>, FunctionAdapter {

    override fun getFunctionDelegate(): Function<*> {
        return function
    }

    override fun equals(other: Any?): Boolean {
        // Equality looks only at the wrapped function, so any Observer adapter over the same
        // lambda counts as equal.
        return other is Observer<*> && other is FunctionAdapter && getFunctionDelegate() == other.getFunctionDelegate()
    }

    override fun hashCode(): Int {
        // This must stay consistent with equals, so the hash comes from the same function
        // delegate.
        return getFunctionDelegate().hashCode()
    }

    override fun onChanged(value: Any?) {
        function.invoke(value)
    }
}
