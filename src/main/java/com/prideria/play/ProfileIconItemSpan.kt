/*
 * Turns a span lambda taking index and icon into an index-only one: it fetches items[index] and
 * runs the lambda within the given span scope.
 */
package com.prideria.play

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope

private class ProfileIconItemSpan(
    private val span: LazyGridItemSpanScope.(index: Int, item: ProfileIconItem) -> GridItemSpan,
    private val items: List<ProfileIconItem>
) : (LazyGridItemSpanScope, Int) -> GridItemSpan {
    override fun invoke(scope: LazyGridItemSpanScope, index: Int): GridItemSpan {
        return scope.span(index, items[index])
    }
}
