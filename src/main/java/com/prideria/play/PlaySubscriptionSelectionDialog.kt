/*
 * Shows a dialog that lists the subscription offers held by a view model and starts a subscription
 * when one is picked. The entry composable reads the view model's offer screen, draws its header
 * and subheader, then one card per product. The private card composable shows the product's
 * optional texts and a button that calls back into the entry composable. That callback passes the
 * current activity and the product id to the view model's subscribe method, then requests
 * dismissal. Nothing is drawn when the offer screen is null, and nothing inside the surface is
 * drawn when no activity is available.
 */
package com.prideria.play

import androidx.activity.compose.LocalActivity
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import com.prideria.play.ui.theme.Dusk
import com.prideria.play.ui.theme.GameplayGray
import com.prideria.play.ui.theme.GradientOfflineEnd
import com.prideria.play.ui.theme.Graphite
import com.prideria.play.ui.theme.Magenta40
import com.prideria.play.ui.theme.Magenta80

/**
 * A dialog to allow the user to select a Play subscription.
 *
 * @param onDismissRequest Lambda executed when the user dismisses this modal.
 * @param model The view model supplying the offer data.
 */
@Composable
fun PlaySubscriptionSelectionDialog(
    onDismissRequest: () -> Unit,
    model: PlaySubscriptionSelectionViewModel = hiltViewModel(),
) {
    // Display the modal only if an offer screen model is present - if not, we won't
    // have any products to display anyway (and there would be no point in displaying an empty
    // container with a header and subheader)
    val offerScreen = model.offerScreenModel
    // Copying the property into a local val lets Kotlin smart-cast it to non-null inside this
    // block.
    if (offerScreen != null) {
        // Every dismissal, whether by tapping outside or after a purchase tap, goes through the
        // same caller-supplied lambda.
        Dialog(onDismissRequest = onDismissRequest) {
            Surface(
                shape = MaterialTheme.shapes.medium,
            ) {
                // The activity is later handed to subscribe, so when no activity is in the
                // composition the surface stays empty rather than offering buttons that could not
                // subscribe.
                val activity = LocalActivity.current
                if (activity != null) {
                    // Modifier order matters here: status bar padding comes before the background,
                    // so the gradient starts below that inset. The 60dp top padding comes after
                    // it, so the gradient fills that gap. The padding also sits outside
                    // verticalScroll, so the gap stays fixed while the content scrolls.
                    Column(
                        modifier = Modifier
                            .fillMaxSize()
                            .statusBarsPadding()
                            .background(
                                brush = Brush.verticalGradient(
                                    listOf(
                                        Dusk,
                                        GradientOfflineEnd,
                                    )
                                )
                            )
                            .padding(top = 60.dp)
                            .verticalScroll(state = rememberScrollState()),
                        verticalArrangement = Arrangement.spacedBy(10.dp),
                        horizontalAlignment = Alignment.CenterHorizontally,
                    ) {
                        // A blank or whitespace-only header adds no child, so the 10dp spacing is
                        // not added for it either.
                        if (offerScreen.header.isNotBlank()) {
                            Text(
                                text = offerScreen.header,
                                color = GameplayGray,
                                fontSize = 36.sp,
                                fontWeight = FontWeight.SemiBold,
                                textAlign = TextAlign.Center,
                                lineHeight = 36.sp,
                            )
                        }
                        if (offerScreen.subheader.isNotBlank()) {
                            Text(
                                text = offerScreen.subheader,
                                color = GameplayGray,
                                fontSize = 16.sp,
                                fontWeight = FontWeight.SemiBold,
                                textAlign = TextAlign.Center,
                                lineHeight = 16.sp,
                            )
                        }
                        // Minimum intrinsic width makes this column as wide as the widest card's
                        // minimum content. Each card fills that width, so all cards come out
                        // equally wide.
                        Column(
                            modifier = Modifier
                                .width(IntrinsicSize.Min)
                                .padding(start = 16.dp, top = 32.dp, end = 16.dp),
                            verticalArrangement = Arrangement.spacedBy(10.dp),
                            horizontalAlignment = Alignment.CenterHorizontally,
                        ) {
                            // An empty product list leaves only the header and subheader on
                            // screen.
                            offerScreen.products.forEach { product ->
                                OfferCard(product) {
                                    // Subscribe runs first; dismissal is requested only after it
                                    // returns, and with the same product id the card was drawn
                                    // for.
                                    model.subscribe(activity, product.productId)
                                    onDismissRequest()
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}

/**
 * Private composable displaying an individual offer card, which contains textual data
 * (title, header, pricing, etc) and a button that can be tapped to initiate the
 * purchase process for this offer.
 *
 * @param product Product/offer model data.
 * @param onClick Lambda executed when the button is tapped.
 */
@Composable
private fun OfferCard(product: ProductModel, onClick: () -> Unit) {
    // Cards fill the width of the enclosing intrinsic-width column, plus 16dp of padding on every
    // side.
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .padding(16.dp),
        colors = CardDefaults.cardColors(
            containerColor = Graphite,
            contentColor = GameplayGray,
        )
    ) {
        // Card content is a column scope, so align centres this box horizontally within the card.
        Box(
            modifier = Modifier.align(Alignment.CenterHorizontally),
        ) {
            // Each text and the button use maximum intrinsic width. As a result, this column's
            // minimum width is the widest unwrapped line, and texts are not squeezed down to their
            // longest word.
            Column(
                modifier = Modifier
                    .width(IntrinsicSize.Min)
                    .padding(24.dp),
                verticalArrangement = Arrangement.spacedBy(2.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // Only display text we have
                product.titleText?.let {
                    Text(
                        modifier = Modifier.width(IntrinsicSize.Max),
                        text = it,
                        fontSize = 16.sp,
                        fontWeight = FontWeight.SemiBold,
                        textAlign = TextAlign.Center,
                    )
                }
                // Header and subheader are shown in plain weight, while the title above is
                // semi-bold.
                product.headerText?.let {
                    Text(
                        modifier = Modifier.width(IntrinsicSize.Max),
                        text = it,
                        fontSize = 16.sp,
                        textAlign = TextAlign.Center,
                    )
                }
                product.subheaderText?.let {
                    Text(
                        modifier = Modifier.width(IntrinsicSize.Max),
                        text = it,
                        fontSize = 16.sp,
                        textAlign = TextAlign.Center,
                    )
                }
                // When both intro and regular pricing are present, both are shown, with the intro
                // price first.
                product.introPricingText?.let {
                    Text(
                        modifier = Modifier.width(IntrinsicSize.Max),
                        text = it,
                        fontSize = 24.sp,
                        fontWeight = FontWeight.SemiBold,
                        textAlign = TextAlign.Center,
                        lineHeight = 24.sp,
                    )
                }
                product.pricingText?.let {
                    Text(
                        modifier = Modifier.width(IntrinsicSize.Max),
                        text = it,
                        fontSize = 24.sp,
                        fontWeight = FontWeight.SemiBold,
                        textAlign = TextAlign.Center,
                        lineHeight = 24.sp,
                    )
                }
                // With the column's 2dp spacing on each side, the last text and the button end up
                // 2 + 16 + 2 = 20dp apart.
                Spacer(modifier = Modifier.height(16.dp))
                // Purchase button drawn over a gradient background
                Button(
                    onClick = onClick,
                    modifier = Modifier
                        .background(
                            brush = Brush.horizontalGradient(
                                listOf(
                                    Magenta80,
                                    Magenta40,
                                )
                            ),
                            shape = ButtonDefaults.shape,
                        )
                        .height(ButtonDefaults.MinHeight)
                        .width(IntrinsicSize.Max),
                    colors = ButtonDefaults.buttonColors(
                        containerColor = Color.Transparent,
                        contentColor = Color.White,
                    ),
                    contentPadding = PaddingValues(horizontal = 48.dp),
                ) {
                    // Button text is not optional, so every card shows a button even when all of
                    // its optional texts are null. The button's container colour is transparent,
                    // so the gradient drawn by the background modifier, clipped to the button
                    // shape, shows through behind this white label.
                    Text(text = product.buttonText)
                }
            }
        }
    }
}
