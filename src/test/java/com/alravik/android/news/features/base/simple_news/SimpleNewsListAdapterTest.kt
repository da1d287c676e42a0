/*
 * Exercises SimpleNewsListAdapter through SearchAdapter on a plain activity, filling the adapter's
 * model list and binding view holders by hand. The first test counts, by reflection, the adapter's
 * pre-draw listeners on the list's ViewTreeObserver. This shows that an impression listener added
 * for a row is removed together with the row. The other two tests bind ad rows with FrontAdModule
 * instances and fire the ad callbacks directly. They check the row's visibility and the model's
 * item count.
 */
package com.alravik.android.news.features.base.simple_news

import android.app.Activity
import android.view.View
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alravik.android.news.features.base.news.NewsListViewModel
import com.alravik.android.news.features.base.utils.IconStatusUpdateRegistrationListener
import com.alravik.android.news.features.front.modules.ad.FrontAdModule
import com.alravik.android.news.features.search.SearchAdapter
import com.alravik.android.news.features.search.SearchResultsFragment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import org.robolectric.util.ReflectionHelpers

/** The search list's rows: an impression waits for a row to show, no longer than it is attached; an ad row shows each ad it binds. */
@RunWith(RobolectricTestRunner::class)
class SimpleNewsListAdapterTest {
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    private val fragment = SearchResultsFragment()
    /**
     * The empty lambda ignores icon status updates; the fragment supplies the click listener and
     * is never attached to the activity.
     */
    private val adapter = SearchAdapter(activity, fragment.getNewsListClickListener(), IconStatusUpdateRegistrationListener { }, fragment)

    private fun impressionWaits(list: View): Int {
        // Reads the observer's private pre-draw listener list; null means no listener was ever
        // added, counted as zero.
        val listeners = ReflectionHelpers.getField<Any?>(list.viewTreeObserver, "mOnPreDrawListeners") ?: return 0
        // Only listeners of classes nested in SimpleNewsListAdapter count, so pre-draw listeners
        // added by anything else are left out.
        return ReflectionHelpers.getField<List<Any>>(listeners, "mData").count { it.javaClass.enclosingClass == SimpleNewsListAdapter::class.java }
    }

    @Test
    fun aRowGoneBeforeItShowedLeavesNoImpressionWaiting() {
        adapter.model.newsListItems += NewsListViewModel.NewsListItem(0)
        val list = RecyclerView(activity).apply { layoutManager = LinearLayoutManager(activity); adapter = this@SimpleNewsListAdapterTest.adapter }
        activity.setContentView(list)
        // Idling the main looper runs the layout that binds the row; dispatchOnPreDraw then fires
        // the pre-draw pass a frame would.
        ShadowLooper.idleMainLooper()
        list.viewTreeObserver.dispatchOnPreDraw()
        assertEquals(1, impressionWaits(list))

        adapter.model.newsListItems.clear()
        adapter.notifyDataSetChanged()
        // Removing the row before it ever showed must also take its listener off the list's
        // observer.
        ShadowLooper.idleMainLooper()

        assertEquals(0, impressionWaits(list))
    }

    @Test
    fun anAdRowHiddenForAMissingAdShowsTheNextAd() {
        for (adCount in 0..1) {
            // Two ad items, at positions 0 and 1, each with a FrontAdModule stored under the same
            // ad count.
            adapter.model.newsListItems += NewsListViewModel.NewsListAdItem(SimpleNewsListViewModel.ViewTypes.VIEW_TYPE_AD, adCount, null, null)
            adapter.frontAdModules[adCount] = FrontAdModule(activity.applicationContext, adCount, null, null)
        }
        val holder = adapter.onCreateViewHolder(FrameLayout(activity), SimpleNewsListViewModel.ViewTypes.VIEW_TYPE_AD) as SimpleNewsListAdapter.AdViewHolder
        adapter.onBindViewHolder(holder, 0)
        // A missing ad at ad count 0 hides this holder's row.
        holder.paramountAdRequestListener.onAdNotRetrieved(0)

        // Holders are reused, so binding the same holder to the second ad must make the row
        // visible again.
        adapter.onBindViewHolder(holder, 1)

        assertEquals(View.VISIBLE, holder.itemView.visibility)
    }

    @Test
    fun anAdCollapsingAfterTheAdAboveItCollapsedRemovesItsOwnRow() {
        val holders = (0..1).map { adCount ->
            adapter.model.newsListItems += NewsListViewModel.NewsListAdItem(SimpleNewsListViewModel.ViewTypes.VIEW_TYPE_AD, adCount, null, null)
            adapter.frontAdModules[adCount] = FrontAdModule(activity.applicationContext, adCount, null, null)
            (adapter.onCreateViewHolder(FrameLayout(activity), SimpleNewsListViewModel.ViewTypes.VIEW_TYPE_AD) as SimpleNewsListAdapter.AdViewHolder)
                .also { adapter.onBindViewHolder(it, adCount) }
        }
        // The first ad collapses and its row is removed, moving the second ad's row up to position
        // 0.
        holders[0].adInteractionListener.collapseAd(0)

        // The second collapse still names ad count 1; an empty list shows its row was found after
        // its position shifted.
        holders[1].adInteractionListener.collapseAd(1)

        assertEquals(0, adapter.model.newsListItems.size)
    }
}
