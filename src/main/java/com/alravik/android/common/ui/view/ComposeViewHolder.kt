package com.alravik.android.common.ui.view

import android.content.Context
import android.util.Log
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import androidx.recyclerview.widget.RecyclerView
import java.lang.reflect.ParameterizedType

abstract class ComposeViewHolder<S>(private val composeView: ComposeView, private val failSilently: Boolean = true) : RecyclerView.ViewHolder(composeView) {

    constructor(context: Context): this(ComposeView(context))

    // The class the subclass gives for S, found once per holder.
    private val itemClass: Class<*>? by lazy {
        var type: Class<*> = javaClass
        while (type.superclass != ComposeViewHolder::class.java) type = type.superclass
        (type.genericSuperclass as? ParameterizedType)?.actualTypeArguments?.get(0) as? Class<*>
    }

    @Composable
    abstract fun Content(item: S, position: Int)

    fun bind(gateway: S, parentPosition: Int? = null) {
        // sets the content of the ComposeView
        composeView.setContent {
            // A caller-supplied parent position wins, so nested holders report the outer list's
            // position instead of their own adapter position.
            Content(gateway, parentPosition ?: bindingAdapterPosition)
        }
    }

    fun bindData(data: Any, parentPosition: Int? = null) {
        // bind method with less strict types, casts the data to the correct type
        try {
            // The cast to S checks nothing at run time, so the item is checked against itemClass;
            // a mismatch would otherwise only fail during composition.
            itemClass?.cast(data)
            @Suppress("UNCHECKED_CAST")
            bind(data as S, parentPosition)
        } catch (e: ClassCastException) {
            // By default a mismatched item is logged and the bind is skipped; with failSilently
            // false the exception reaches the caller.
            if (!failSilently) {
                throw e
            }
            Log.e(javaClass.simpleName, "Could not bind data", e)
        }
    }
}
