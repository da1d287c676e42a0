/*
 * Defines two shared composables: a semibold title read from resources, and a button face. The
 * button face takes a RowScope receiver and fills the space it is given. It paints a horizontal
 * gradient from Magenta80 to Magenta40, clipped to 40 dp rounded corners. Inside a centered Row it
 * lays out a white lock-open icon, a 10 dp gap and a white label, so the caller only supplies the
 * enclosing button.
 */
package com.prideria.play

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.prideria.play.ui.theme.Magenta40
import com.prideria.play.ui.theme.Magenta80

// Shared composable content used by ProfileIconScreen.
object ComposableSingletonsProfileIconScreen {
    internal val `lambda$_682291200`: @Composable () -> Unit = {
        Text(
            text = stringResource(id = R.string.change_profile_icon_title),
            fontSize = 14.sp,
            fontWeight = FontWeight.SemiBold,
        )
    }

    /**
     * Because fillMaxSize sits on this inner Row, the gradient covers the whole slot. Corner
     * radius is capped at half the smaller side, so a 48 dp tall row gets 24 dp corners and fully
     * round ends.
     */
    internal val `lambda$997511868`: @Composable RowScope.() -> Unit = {
        Row(
            modifier = Modifier
                .fillMaxSize()
                .background(
                    Brush.horizontalGradient(listOf(Magenta80, Magenta40)),
                    shape = RoundedCornerShape(40.dp),
                ),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The icon has a null content description because the label next to it carries the
            // meaning. Its 16 dp size and white tint are fixed regardless of theme.
            Icon(
                imageVector = ImageVector.vectorResource(id = R.drawable.ic_lock_open),
                contentDescription = null,
                modifier = Modifier.size(16.dp),
                tint = Color.White,
            )

            // Inside a Row only the width matters, so this adds a 10 dp horizontal gap between the
            // icon and the label.
            Spacer(modifier = Modifier.size(10.dp))

            Text(
                text = stringResource(id = R.string.change_profile_icon_create_account),
                color = Color.White,
                fontSize = 16.sp,
                fontWeight = FontWeight.SemiBold,
            )
        }
    }
}
