/*
 * Adapts a Kotlin (Any?) -> Unit function into a LiveData Observer: onChanged calls the function,
 * and equality and hashing depend only on the wrapped function.
 */
package com.alravik.android.subscriptions

internal class ObserverFunctionAdapter(private val function: kotlin.Function1<kotlin.Any?, kotlin.Unit>) : androidx.lifecycle.Observer<Any?>, kotlin.jvm.internal.FunctionAdapter {
    public override fun onChanged(value: kotlin.Any?): kotlin.Unit = function(value)

    public override fun equals(other: kotlin.Any?): kotlin.Boolean {
        // Two adapters around the same function are equal, and so are any Observer that is also a
        // FunctionAdapter and any adapter whose delegate equals this function.
        if (other is androidx.lifecycle.Observer<*> && other is kotlin.jvm.internal.FunctionAdapter) return function == other.getFunctionDelegate()
        return false
    }

    public override fun hashCode(): kotlin.Int = getFunctionDelegate().hashCode()

    public override fun getFunctionDelegate(): kotlin.Function<*> = function
}
