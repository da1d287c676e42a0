/*
 * Two composable lambdas lay out the live-coverage pieces in one top-aligned column with fixed
 * sample data. Each shows the three status labels, an update button, a share control, a timestamp
 * for each status, a link-expand control and a divider. They differ only in the button's update
 * count (100 against 1) and whether LinkExpand starts expanded. Every callback is an empty lambda,
 * so taps change no state.
 */
package com.alravik.android.livecoverage.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.alravik.android.news.core.ui.Expanded
import com.alravik.android.news.core.ui.LinkExpand
import java.util.Date

/**
 * Column order here is the on-screen order from top to bottom.
 */
val `lambda-1927266792`: @Composable () -> Unit = {
  Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        // display
        LiveAssetLabel(
            status = LiveCoverageStatus.Live("6:56 p.m. ET")
        )
        LiveAssetLabel(
            status = LiveCoverageStatus.Planned
        )
        LiveAssetLabel(
            status = LiveCoverageStatus.Ended
        )

        // Shown is true, so the button is built with a large count, 100.
        LiveAssetUpdateButton(
            UpdateButtonState(
                shown = true,
                updates = 100,
                onUpdate = {},
                updatesConsumed = { }
            )
        )
        LiveAssetShare("")
        // Date() is read each time the lambda runs, so these timestamps show the current time.
        TimeStampUpdate(Date(),LiveCoverageStatus.Ended)
        TimeStampUpdate(Date(),LiveCoverageStatus.Planned)
        TimeStampUpdate(Date(),LiveCoverageStatus.Live("4:28 p.m. ET"))
        // Expanded(true) here against Expanded(false) in the second lambda gives both states of
        // the control.
        LinkExpand(Expanded(true),{},{})
        LivePostDivider()
    }
}
  
val `lambda-2055476416`: @Composable () -> Unit = {
   Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        // display
        LiveAssetLabel(
            status = LiveCoverageStatus.Live("6:56 p.m. ET")
        )
        LiveAssetLabel(
            status = LiveCoverageStatus.Planned
        )
        LiveAssetLabel(
            status = LiveCoverageStatus.Ended
        )

        // Same button as above but with a count of 1.
        LiveAssetUpdateButton(
            UpdateButtonState(
                shown = true,
                updates = 1,
                onUpdate = {},
                updatesConsumed = { }
            )
        )
        LiveAssetShare("")
        TimeStampUpdate(Date(),LiveCoverageStatus.Ended)
        TimeStampUpdate(Date(),LiveCoverageStatus.Planned)
        TimeStampUpdate(Date(),LiveCoverageStatus.Live("4:28 p.m. ET"))
        LinkExpand(Expanded(false),{},{})
        LivePostDivider()
    }
}
