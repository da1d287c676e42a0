/*
 * Shows a two-button bottom sheet whose title, subtitle and button labels come from
 * viewModel.homeOption?.recommend, with string resources as fallbacks for the subtitle and both
 * button labels. Each button click first calls the matching view model handler with the current
 * Context, then the caller's optional callback. The caller controls visibility through isVisible
 * and updateVisibility.
 */
package com.alravik.android.news.features.base.view

import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.alravik.android.news.R
import com.alravik.android.news.core.ui.BottomSheetData
import com.alravik.android.news.core.ui.ButtonData
import com.alravik.android.news.core.ui.TwoButtonBottomSheet
import com.alravik.android.news.core.ui.design.unifySans

@Composable
fun SetAsHomeScreenModal(
    viewModel: SetAsHomeScreenModalViewModel,
    isVisible: Boolean,
    updateVisibility: () -> Unit,
    onPositiveClick: (() -> Unit)? = null,
    onNegativeClick: (() -> Unit)? = null,
) {
    // Read here during composition because LocalContext.current is composable and cannot be read
    // inside the onClick lambdas below.
    val context = LocalContext.current

    // The title has no fallback, so a null homeOption or recommend passes a null primaryTextString
    // to the sheet.
    val title = viewModel.homeOption?.recommend?.title
    val positiveButton = viewModel.homeOption?.recommend?.positiveButton ?: stringResource(id = R.string.okay_button)
    val negativeButton = viewModel.homeOption?.recommend?.negativeButton ?: stringResource(id = R.string.winback_negative_button_text)

    TwoButtonBottomSheet(
        BottomSheetData(
            visible = isVisible,
            updateVisibility = updateVisibility,
            primaryTextString = title,
            secondaryText = {
                val subtitle = viewModel.homeOption?.recommend?.subtitle ?: stringResource(id = R.string.default_home_subtitle)
                Text(
                    text = subtitle,
                    modifier = Modifier.padding(bottom = 25.dp),
                    fontSize = 15.sp,
                    fontWeight = FontWeight.W400,
                    fontFamily = unifySans,
                    textAlign = TextAlign.Center,
                    lineHeight = 19.sp
                )
            },
            positiveButtonData = ButtonData(
                text = positiveButton,
                onClick = {
                    viewModel.positiveClick(context)
                    onPositiveClick?.invoke()
                },
                backgroundColor = colorResource(id = R.color.primary_button_on_white),
                modifier = Modifier.padding(start = 30.dp, end = 30.dp, bottom = 15.dp)
            ),
            negativeButtonData = ButtonData(
                text = negativeButton,
                onClick = {
                    viewModel.negativeClick(context)
                    onNegativeClick?.invoke()
                },
                modifier = Modifier.padding(start = 30.dp, end = 30.dp, bottom = 15.dp)
            )
        )
    )
}
