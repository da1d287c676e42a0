package com.alravik.android.news.core.ui

import android.net.Uri
import androidx.compose.foundation.BorderStroke
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.text.font.FontWeight
import com.alravik.android.news.core.ui.design.Colors

/** An image shown from [uri] when set, else from [bitmap]. */
data class ImageData(
    val contentDescription: String? = null,
    val uri: Uri? = null,
    val bitmap: ImageBitmap? = null,
)

/** What a [RoundedButton] shows and does. */
data class ButtonData(
    val text: String,
    val onClick: () -> Unit,
    val modifier: Modifier = Modifier,
    val backgroundColor: Color = Colors.Core.Neutral.white,
    val textColor: Color = Colors.Core.Neutral.gray2,
    val fontWeight: FontWeight? = null,
    val border: BorderStroke? = null,
)

/**
 * The content of a [TwoButtonBottomSheet]. Each text slot takes a composable or a plain string;
 * [updateVisibility] runs after either button's action.
 */
data class BottomSheetData(
    val visible: Boolean,
    val updateVisibility: () -> Unit,
    val primaryText: (@Composable () -> Unit)? = null,
    val primaryTextString: String? = null,
    val secondaryText: (@Composable () -> Unit)? = null,
    val secondaryTextString: String? = null,
    val tertiaryText: (@Composable () -> Unit)? = null,
    val tertiaryTextString: String? = null,
    val positiveButtonData: ButtonData? = null,
    val negativeButtonData: ButtonData? = null,
)
