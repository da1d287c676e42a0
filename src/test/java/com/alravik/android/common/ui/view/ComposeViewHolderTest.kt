package com.alravik.android.common.ui.view

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Compose rows: an item of another type is refused when it is bound, not later while it is drawn. */
@RunWith(RobolectricTestRunner::class)
class ComposeViewHolderTest {

    @Test
    fun anItemOfAnotherTypeIsRefusedAtBind() {
        val holder = object : ComposeViewHolder<String>(ComposeView(RuntimeEnvironment.getApplication()), false) {
            @Composable
            override fun Content(item: String, position: Int) {}
        }

        assertThrows(ClassCastException::class.java) { holder.bindData(42) }
    }
}
