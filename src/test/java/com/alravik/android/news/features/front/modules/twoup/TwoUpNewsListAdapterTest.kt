/*
 * Builds a two-up adapter with one item inside a bare RecyclerView and lets a pre-draw pass
 * register its impression listener. It then clears the list and checks that the listener is gone.
 * Listeners are counted by reading the view tree observer's private pre-draw list through
 * reflection, keeping only those whose class is nested in TwoUpNewsListAdapter.
 */
package com.alravik.android.news.features.front.modules.twoup

import android.app.Activity
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alravik.android.news.features.base.news.NewsListViewModel
import com.alravik.android.news.features.base.news.SectionNewsListFragment
import com.alravik.android.news.features.front.modules.PersonalizeModuleFactoryWrapper
import java.lang.reflect.Proxy
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import org.robolectric.util.ReflectionHelpers

/** The two-up module's rows: an impression waits for a row to show, and no longer than the row is attached. */
@RunWith(RobolectricTestRunner::class)
class TwoUpNewsListAdapterTest {

    /**
     * Returns an instance of interface T whose every method returns null, for constructor
     * arguments this test never uses; Proxy accepts only interface types.
     */
    private inline fun <reified T> unused(): T = Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, _, _ -> null } as T

    private fun impressionWaits(list: View): Int {
        // A null listener list counts as zero waits.
        val listeners = ReflectionHelpers.getField<Any?>(list.viewTreeObserver, "mOnPreDrawListeners") ?: return 0
        // mData is read as the list inside that holder; listeners nested in any other class, such
        // as the RecyclerView's own, are not counted.
        return ReflectionHelpers.getField<List<Any>>(listeners, "mData").count { it.javaClass.enclosingClass == TwoUpNewsListAdapter::class.java }
    }

    @Test
    fun aModuleGoneBeforeItShowedLeavesNoImpressionWaiting() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val adapter = TwoUpNewsListAdapter(activity, 0, {}, SectionNewsListFragment().getNewsListClickListener(), PersonalizeModuleFactoryWrapper(unused(), unused()))
        adapter.submitList(listOf(NewsListViewModel.NewsListItem(0)))
        val list = RecyclerView(activity).apply { layoutManager = LinearLayoutManager(activity); itemAnimator = null; this.adapter = adapter }
        activity.setContentView(list)
        // Idling the main looper lets the list lay out and bind its single row before the pre-draw
        // pass.
        ShadowLooper.idleMainLooper()
        // dispatchOnPreDraw runs the pre-draw listeners as a frame would, after which exactly one
        // impression wait must be registered.
        list.viewTreeObserver.dispatchOnPreDraw()
        assertEquals(1, impressionWaits(list))

        // Submitting null empties the list, so the row goes away without having shown; idling lets
        // the list update and the removal finish.
        adapter.submitList(null)
        ShadowLooper.idleMainLooper()

        assertEquals(0, impressionWaits(list))
    }
}
