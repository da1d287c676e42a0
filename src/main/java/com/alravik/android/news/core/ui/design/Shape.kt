/*
 * Shared rounded-corner shapes, with cards rounded at twice the photo radius.
 */
package com.alravik.android.news.core.ui.design

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.unit.dp

val cardShape = RoundedCornerShape(size = 8.dp)

val photoShape = RoundedCornerShape(size = 4.dp)
