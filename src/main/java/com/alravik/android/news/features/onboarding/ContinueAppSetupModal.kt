/*
 * Shows a bottom sheet with two buttons that asks the user to continue app setup. The title comes
 * from a string resource and the caller's body text is centred beneath it. The caller owns
 * visibility through visible and updateVisibility, which are passed unchanged into
 * BottomSheetData, and it supplies the optional okay and remind-me-later actions.
 */
package com.alravik.android.news.features.onboarding

import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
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
fun ContinueAppSetupModal(
    visible: Boolean,
    updateVisibility: () -> Unit,
    body: String,
    onOkay: (() -> Unit)? = null,
    onRemindMeLater: (() -> Unit)? = null
) {
    val title = stringResource(R.string.on_boarding_continue_app_setup)
    // The body is passed as a composable lambda rather than a string, so the sheet decides where
    // it is drawn while this function keeps control of its font, size and alignment.
    val content: @Composable () -> Unit = {
        Text(
            modifier = Modifier.padding(bottom = 25.dp),
            text = body,
            fontSize = 15.sp,
            fontWeight = FontWeight.W400,
            fontFamily = unifySans,
            textAlign = TextAlign.Center,
            lineHeight = 19.sp,
        )
    }
    val okayButtonData = ButtonData(
        text = stringResource(R.string.okay_button),
        backgroundColor = colorResource(R.color.primary_button_on_white),
        onClick = { onOkay?.invoke() },
        modifier = Modifier.padding(start = 30.dp, end = 30.dp, bottom = 15.dp),
    )
    // No backgroundColor is given here, so this button takes whatever ButtonData declares as its
    // default.
    val remindMeLaterButtonData = ButtonData(
        text = stringResource(R.string.remind_me_later),
        onClick = { onRemindMeLater?.invoke() },
        modifier = Modifier.padding(start = 30.dp, end = 30.dp, bottom = 15.dp),
    )

    // Okay becomes the positive button and remind-me-later the negative one in the sheet.
    TwoButtonBottomSheet(
        BottomSheetData(
            visible = visible,
            updateVisibility = updateVisibility,
            primaryTextString = title,
            secondaryText = content,
            positiveButtonData = okayButtonData,
            negativeButtonData = remindMeLaterButtonData,
        )
    )
}
