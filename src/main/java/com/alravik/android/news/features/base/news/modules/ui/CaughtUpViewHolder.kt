/*
 * Binds a caught-up item to a FrontCaughtUpView in a RecyclerView list and logs analytics for it.
 * bind first passes the position and section to the optional home page swap check. It then either
 * collapses the view or shows the count, and finally installs the tap listener. A count of -1
 * marks the collapsed state, and zero and positive counts pick different analytics labels.
 */
package com.alravik.android.news.features.base.news.modules.ui

import android.view.View
import android.widget.LinearLayout

import androidx.recyclerview.widget.RecyclerView

import com.alravik.android.news.feature.foryou.catchup.ui.FrontCaughtUpView
import com.alravik.android.news.features.base.analytics.AnalyticsUtility
import com.alravik.android.news.features.base.news.SectionNewsListFragment
import com.alravik.android.news.features.base.news.SectionNewsListViewModel
import com.taboola.android.homepage.TBLHomePage

class CaughtUpViewHolder(view: View, val homePage: TBLHomePage?, val sectionName: String) : RecyclerView.ViewHolder(view) {
  /**
   * The holder must be built around a FrontCaughtUpView, because any other item view fails this
   * cast when the holder is created.
   */
  val caughtUpView: FrontCaughtUpView = itemView as FrontCaughtUpView

  fun bind(
    data: SectionNewsListViewModel.CaughtUpItem,
    sectionNewsListClickListener: SectionNewsListFragment.SectionNewsListClickListener,
    onContentClicked: () -> Unit
  ) {
      homePage?.shouldSwapItemInSection(
          bindingAdapterPosition,
          sectionName,
          LinearLayout(itemView.context),
          null,
          null,
          null
      )
      if (data.caughtUpCount == -1) {
        caughtUpView.collapse()
      } else {
        caughtUpView.updateCatchUpCount(data.caughtUpCount)
        // The viewed flag is stored on the data item, so the in-view event fires once per item,
        // even when recycled holders bind it again.
        if (!data.viewed) {
          data.viewed = true
          if (data.caughtUpCount == 0) {
            AnalyticsUtility.trackGenericEvent("module|caughtup|inview|readagain", caughtUpView.context)
          } else {
            AnalyticsUtility.trackGenericEvent("module|caughtup|inview|unread", caughtUpView.context)
          }
        }
      }
      caughtUpView.setListener {
        AnalyticsUtility.gaCatchUpModule(itemView.context)
        // A collapsed item (-1) skips the labelled tap event, but it still logs the module tap and
        // calls both listeners.
        if (data.caughtUpCount != -1) {
          if (data.caughtUpCount > 0) {
            AnalyticsUtility.trackGenericEvent("module|caughtup|tap|unread", caughtUpView.context)
          } else {
            AnalyticsUtility.trackGenericEvent("module|caughtup|tap|readagain", caughtUpView.context)
          }
        }
        sectionNewsListClickListener.onCaughtUpViewClicked()
        onContentClicked.invoke()
      }
    }
}
