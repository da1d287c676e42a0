/*
 * Shows a full-screen offline notice only when isOnline is false and emits nothing when online, so
 * callers can place it without their own check. The notice is a column over a vertical gradient
 * background. It holds an image, a centred message from string resources and a white button. The
 * preview draws the offline state.
 */
package com.prideria.play

import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.prideria.play.ui.theme.Dusk
import com.prideria.play.ui.theme.GameplayGray
import com.prideria.play.ui.theme.GradientOfflineEnd

@Composable
fun OfflineScreen(isOnline: Boolean) {
    // When isOnline is true the composable emits no nodes, so it takes no layout space at all.
    if (!isOnline) {
        val gradientColors =
            listOf(
                Dusk,
                GradientOfflineEnd
            )

        // Modifier order matters: statusBarsPadding comes before background, so the gradient
        // starts below the status bar, while the later padding insets only the children and not
        // the gradient.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .statusBarsPadding()
                .background(Brush.verticalGradient(gradientColors))
                .padding(start = 16.dp, end = 16.dp, top = 120.dp),
            verticalArrangement = Arrangement.spacedBy(10.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // FillWidth scales the graphic to the width left after the 60dp side padding and keeps
            // its aspect ratio, so its height follows the screen width.
            Image(
                painter = painterResource(R.drawable.offline_graphic),
                contentDescription = "Offline",
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 60.dp),
                contentScale = ContentScale.FillWidth
            )
            Text(
                text = stringResource(R.string.offline_text),
                color = GameplayGray,
                fontSize = 18.sp,
                fontWeight = FontWeight.W500,
                textAlign = TextAlign.Center
            )
            Button(
                onClick = {},
                colors = ButtonDefaults.buttonColors(
                    containerColor = Color.White, contentColor = Color.Black,
                )
            ) {
            }
        }
    }
}

@Preview(showBackground = true)
@Composable
private fun OfflineScreenPreview() {
    // The preview passes false because with true nothing would be drawn.
    OfflineScreen(isOnline = false)
}
