/*
 * Shows a profile icon picker whose grid and overlay depend on the state supplied by
 * ProfileIconViewModel. ProfileIconRoute collects that state, turns taps into view model events
 * and asks the view model to refresh after the create-account flow calls back. ProfileIconScreen
 * shows a spinner while loading; with content, ProfileIconContent lays out a four-column grid
 * whose cell size follows the available width, up to a cap. Each ProfileIconCell stacks a Glide
 * image, optional initials, an update spinner and a selection badge. When the state is anonymous,
 * cells cannot be clicked, the grid cannot scroll, and a gradient overlay with a create-account
 * button covers the card.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class, com.bumptech.glide.integration.compose.ExperimentalGlideComposeApi::class)

package com.prideria.play

import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.itemsIndexed
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CenterAlignedTopAppBar
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavController
import com.bumptech.glide.integration.compose.GlideSubcomposition
import com.bumptech.glide.integration.compose.RequestState
import com.alravik.android.subscriptions.SubscriptionManager
import com.prideria.play.ui.theme.Dusk
import com.prideria.play.ui.theme.GameplayGray
import com.prideria.play.ui.theme.Graphite
import com.prideria.play.ui.theme.GraphiteAlpha35
import com.prideria.play.ui.theme.LocalPlayDimens
import com.prideria.play.ui.theme.Mist
import com.prideria.play.ui.theme.PlayThemePreview
import com.prideria.play.ui.theme.SizeClass

/**
 * Largest cell diameter; it is also the base for iconScale, so badge, check and initials keep
 * their design sizes only at 75dp.
 */
private val ProfileIconCellMaxSize = 75.dp
private val ProfileIconCellSelectedBadgeSize = 18.dp
private val ProfileIconCellSelectedCheckSize = 8.dp
private const val ICON_GRID_COLUMNS = 4
private const val PROFILE_ICON_CELL_INITIALS_FONT_SIZE_SP = 30
private const val NARROW_PREVIEW_WIDTH_DP = 450
private const val NARROW_SMALL_PREVIEW_WIDTH_DP = 300
private const val WIDE_PREVIEW_WIDTH_DP = 800
private const val PREVIEW_HEIGHT_DP = 800

/**
 * Connects the view model to the stateless screen, so ProfileIconScreen and its previews never
 * touch the view model or navigation directly.
 */
@Composable
fun ProfileIconRoute(
    navController: NavController,
    viewModel: ProfileIconViewModel = hiltViewModel(),
) {
    // The Unit key runs this once each time the route enters composition, not on every
    // recomposition, so each visit records one screen view.
    LaunchedEffect(Unit) {
        viewModel.trackScreenView()
    }
    // Collection follows the lifecycle, so state updates stop reaching the screen while it is not
    // at least started.
    val state by viewModel.uiState.collectAsStateWithLifecycle()
    // Taps become ProfileIconUiEvent.SelectIcon events. Back pops the navigation stack.
    ProfileIconScreen(
        uiState = state,
        onBack = { navController.popBackStack() },
        onSelectIcon = { viewModel.onEvent(ProfileIconUiEvent.SelectIcon(it)) },
        onCreateAccount = {
            SubscriptionManager.launchCreateAccount(navController.context) {
                // Called back by the create-account flow; the refreshed uiState then reaches the
                // screen through the collected flow above.
                viewModel.refresh()
            }
        },
    )
}

/**
 * Twelve previews cover four states (loading, logged, updating, anonymous) at widths of 300, 450
 * and 800dp, the two narrower ones under SizeClass.Narrow.
 */
@Preview(widthDp = NARROW_SMALL_PREVIEW_WIDTH_DP, heightDp = PREVIEW_HEIGHT_DP)
@Composable
private fun ProfileIconScreenLoadingNarrow300Preview() {
    ProfileIconScreenPreview(ProfileIconUiState.Loading, SizeClass.Narrow)
}

@Preview(widthDp = NARROW_PREVIEW_WIDTH_DP, heightDp = PREVIEW_HEIGHT_DP)
@Composable
private fun ProfileIconScreenLoadingNarrowPreview() {
    ProfileIconScreenPreview(ProfileIconUiState.Loading, SizeClass.Narrow)
}

@Preview(widthDp = WIDE_PREVIEW_WIDTH_DP, heightDp = PREVIEW_HEIGHT_DP)
@Composable
private fun ProfileIconScreenLoadingWidePreview() {
    ProfileIconScreenPreview(ProfileIconUiState.Loading, SizeClass.Wide)
}

@Preview(widthDp = NARROW_SMALL_PREVIEW_WIDTH_DP, heightDp = PREVIEW_HEIGHT_DP)
@Composable
private fun ProfileIconScreenLoggedNarrow300Preview() {
    ProfileIconScreenPreview(loggedProfileIconUiState, SizeClass.Narrow)
}

@Preview(widthDp = NARROW_PREVIEW_WIDTH_DP, heightDp = PREVIEW_HEIGHT_DP)
@Composable
private fun ProfileIconScreenLoggedNarrowPreview() {
    ProfileIconScreenPreview(loggedProfileIconUiState, SizeClass.Narrow)
}

@Preview(widthDp = WIDE_PREVIEW_WIDTH_DP, heightDp = PREVIEW_HEIGHT_DP)
@Composable
private fun ProfileIconScreenLoggedWidePreview() {
    ProfileIconScreenPreview(loggedProfileIconUiState, SizeClass.Wide)
}

@Preview(widthDp = NARROW_SMALL_PREVIEW_WIDTH_DP, heightDp = PREVIEW_HEIGHT_DP)
@Composable
private fun ProfileIconScreenUpdatingNarrow300Preview() {
    ProfileIconScreenPreview(updatingProfileIconUiState, SizeClass.Narrow)
}

@Preview(widthDp = NARROW_PREVIEW_WIDTH_DP, heightDp = PREVIEW_HEIGHT_DP)
@Composable
private fun ProfileIconScreenUpdatingNarrowPreview() {
    ProfileIconScreenPreview(updatingProfileIconUiState, SizeClass.Narrow)
}

@Preview(widthDp = WIDE_PREVIEW_WIDTH_DP, heightDp = PREVIEW_HEIGHT_DP)
@Composable
private fun ProfileIconScreenUpdatingWidePreview() {
    ProfileIconScreenPreview(updatingProfileIconUiState, SizeClass.Wide)
}

@Preview(widthDp = NARROW_SMALL_PREVIEW_WIDTH_DP, heightDp = PREVIEW_HEIGHT_DP)
@Composable
private fun ProfileIconScreenAnonymousNarrow300Preview() {
    ProfileIconScreenPreview(anonymousProfileIconUiState, SizeClass.Narrow)
}

@Preview(widthDp = NARROW_PREVIEW_WIDTH_DP, heightDp = PREVIEW_HEIGHT_DP)
@Composable
private fun ProfileIconScreenAnonymousNarrowPreview() {
    ProfileIconScreenPreview(anonymousProfileIconUiState, SizeClass.Narrow)
}

@Preview(widthDp = WIDE_PREVIEW_WIDTH_DP, heightDp = PREVIEW_HEIGHT_DP)
@Composable
private fun ProfileIconScreenAnonymousWidePreview() {
    ProfileIconScreenPreview(anonymousProfileIconUiState, SizeClass.Wide)
}

/**
 * Shared preview wrapper with no-op callbacks, so previews can render without a view model or
 * navigation.
 */
@Composable
private fun ProfileIconScreenPreview(state: ProfileIconUiState, sc: SizeClass) {
    PlayThemePreview(sc) {
        ProfileIconScreen(
            uiState = state,
            onBack = {},
            onSelectIcon = {},
            onCreateAccount = {},
        )
    }
}

/**
 * Six sample icons give one full row and a two-item bottom row, so bottomRowStartIndex is (5 / 4)
 * * 4 = 4 and the bottom-row branches run.
 */
private val loggedProfileIconUiState = ProfileIconUiState.Content(
    listOf(
        ProfileIconItem("https://example.com/1.png", true, true),
        ProfileIconItem("https://example.com/2.png", true, false),
        ProfileIconItem("https://example.com/3.png", true, false),
        ProfileIconItem("https://example.com/4.png", true, false),
        ProfileIconItem("https://example.com/5.png", false, false),
        ProfileIconItem("https://example.com/6.png", false, false),
    ),
    false,
    null,
    "JD"
)

/**
 * Four icons fill one row exactly, so bottomRowStartIndex is (3 / 4) * 4 = 0 and every item counts
 * as the bottom row. Its URL argument repeats the second icon's URL, which lets a cell render with
 * its loading overlay.
 */
private val updatingProfileIconUiState = ProfileIconUiState.Content(
    listOf(
        ProfileIconItem("https://example.com/1.png", true, true),
        ProfileIconItem("https://example.com/2.png", true, false),
        ProfileIconItem("https://example.com/3.png", true, false),
        ProfileIconItem("https://example.com/4.png", true, false),
    ),
    false,
    "https://example.com/2.png",
    "JD"
)

/**
 * Six icons like the logged sample, but the Content boolean argument is true here, which is what
 * the preview's anonymous name refers to.
 */
private val anonymousProfileIconUiState = ProfileIconUiState.Content(
    listOf(
        ProfileIconItem("https://example.com/1.png", true, false),
        ProfileIconItem("https://example.com/2.png", true, false),
        ProfileIconItem("https://example.com/3.png", true, false),
        ProfileIconItem("https://example.com/4.png", true, false),
        ProfileIconItem("https://example.com/5.png", true, false),
        ProfileIconItem("https://example.com/6.png", true, false),
    ),
    true,
    null,
    "JD"
)

/**
 * Stateless and driven only by uiState and callbacks, so previews can render every state.
 */
@Composable
fun ProfileIconScreen(
    uiState: ProfileIconUiState,
    onBack: () -> Unit,
    onSelectIcon: (ProfileIconItem) -> Unit,
    onCreateAccount: () -> Unit,
) {
    // One colour for both the app bar and the scaffold container, so the bar blends into the page
    // with no visible edge.
    val dusk = Dusk

    Scaffold(
        topBar = {
            CenterAlignedTopAppBar(
                title = {},
                navigationIcon = {
                    BackIcon(onBack)
                },
                colors = TopAppBarDefaults.topAppBarColors(
                    containerColor = dusk,
                    navigationIconContentColor = Color.White,
                    titleContentColor = Color.White,
                ),
            )
        },
        containerColor = dusk,
    ) { padding ->
        when (uiState) {
            // The spinner box fills the scaffold body and applies its padding, so it stays
            // centered below the top bar.
            ProfileIconUiState.Loading -> Box(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(padding),
                contentAlignment = Alignment.Center,
            ) {
                CircularProgressIndicator(color = Color.White)
            }

            is ProfileIconUiState.Content -> ProfileIconContent(
                modifier = Modifier.padding(padding),
                state = uiState,
                onSelectIcon = onSelectIcon,
                onCreateAccount = onCreateAccount,
            )
        }
    }
}

/**
 * Card of icons whose layout depends on state.isAnonymous. Content state with isAnonymous set adds
 * the overlay, blocks scrolling and disables clicks on every cell.
 */
@Composable
private fun ProfileIconContent(
    modifier: Modifier = Modifier,
    state: ProfileIconUiState.Content,
    onSelectIcon: (ProfileIconItem) -> Unit,
    onCreateAccount: () -> Unit,
) {
    // Horizontal padding and grid spacing come from LocalPlayDimens, so they follow whatever
    // dimensions the current theme provides rather than fixed values.
    val sc = LocalPlayDimens.current
    Column(
        modifier = modifier
            .fillMaxSize()
            .padding(horizontal = sc.profileIcon.horizontalPadding)
    ) {
        Spacer(Modifier.height(8.dp))
        // This Box exists so the anonymous overlay can be stacked over the card with
        // matchParentSize, matching the card's bounds without changing its measured size.
        Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.TopStart) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(
                        color = Graphite,
                        shape = RoundedCornerShape(20.dp),
                    )
                    .padding(horizontal = 20.dp, vertical = 30.dp),
            ) {
                Text(
                    text = stringResource(R.string.change_profile_icon_classic_icons),
                    color = Color.White,
                    fontSize = 24.sp,
                    fontWeight = FontWeight.Medium
                )
                Spacer(Modifier.height(20.dp))
                // BoxWithConstraints exposes maxWidth, which the cell size below is derived from.
                BoxWithConstraints(Modifier.fillMaxWidth()) {
                    val horizontalSpacing = LocalPlayDimens.current.profileIcon.horizontalSpacing
                    val totalSpacing = horizontalSpacing * (ICON_GRID_COLUMNS - 1)
                    // Width is split across four cells after three gaps and capped at 75dp. For
                    // example, at 300dp wide with a 12dp gap: (300 - 36) / 4 = 66dp. At 400dp it
                    // would be 91dp, so the cap gives 75dp.
                    val iconSize = minOf(
                        ProfileIconCellMaxSize,
                        (maxWidth - totalSpacing) / ICON_GRID_COLUMNS
                    )
                    // Integer division truncates, so with 6 icons the bottom row starts at (5 / 4)
                    // * 4 = 4, and with 8 icons at (7 / 4) * 4 = 4. An empty list gives (-1 / 4) *
                    // 4 = 0, and no item is rendered.
                    val gridColumns = ICON_GRID_COLUMNS
                    // Index of the first icon in the last grid row
                    val bottomRowStartIndex = ((state.icons.size - 1) / gridColumns) * gridColumns
                    // Scrolling is turned off when anonymous, so the locked grid stays still under
                    // the overlay.
                    LazyVerticalGrid(
                        columns = GridCells.Fixed(gridColumns),
                        contentPadding = PaddingValues(0.dp),
                        verticalArrangement = Arrangement.spacedBy(58.dp),
                        horizontalArrangement = Arrangement.spacedBy(horizontalSpacing),
                        userScrollEnabled = !state.isAnonymous
                    ) {
                        // Items are keyed by imageUrl. Lazy grids require unique keys, so two
                        // icons with the same URL would fail; the same URL also drives the
                        // per-cell loading check.
                        itemsIndexed(
                            items = state.icons,
                            key = { _, icon -> icon.imageUrl }
                        ) { index, item ->
                            val isLastGridItem = index == state.icons.size - 1
                            val isAlignedToRow = index >= bottomRowStartIndex
                            val gridColumn = index % gridColumns
                            // This value only matters for the alpha below, which drops to 0.6 when
                            // it reaches past the list end. Column 0 and the last item give -1.
                            // Other bottom-row items give index + 2 and upper rows give index - 2,
                            // so only the second-to-last item can qualify, and only if it sits in
                            // the bottom row outside column 0. With 7 icons, index 5 (column 1)
                            // gives 7, so it dims. With 6 icons, index 4 is column 0, so nothing
                            // dims.
                            val nextItemInLogicalReadingOrder = when {
                                gridColumn == 0 || isLastGridItem -> -1
                                isAlignedToRow -> index + 2
                                else -> index - 2
                            }
                            // Every cell shares one lock flag; locked cells get no click handler
                            // at all.
                            val isLocked = state.isAnonymous
                            ProfileIconCell(
                                size = iconSize,
                                item = item,
                                initials = state.initials,
                                locked = isLocked,
                                loading = item.imageUrl == state.updatingIconUrl,
                                alpha = if (isLocked && nextItemInLogicalReadingOrder >= state.icons.size) 0.6f else 1f,
                            ) {
                                // Tapping the icon that is already selected sends nothing, so no
                                // redundant select event reaches the view model.
                                if (!item.isSelected) onSelectIcon(item)
                            }
                        }
                    }
                }
            }
            // Drawn after the card, so it sits on top. The gradient runs from 35% Graphite to
            // solid Graphite, fading the grid toward the bottom, and it reuses the card's corner
            // radius and padding so the two line up.
            if (state.isAnonymous) {
                Box(
                    modifier = Modifier
                        .matchParentSize()
                        .background(
                            brush = Brush.verticalGradient(
                                colors = listOf(
                                    GraphiteAlpha35,
                                    Graphite,
                                )
                            ),
                            shape = RoundedCornerShape(20.dp),
                        )
                        .padding(horizontal = 20.dp, vertical = 30.dp),
                    contentAlignment = Alignment.TopStart,
                ) {
                    // Aligning to BottomCenter pins the promo text and button to the bottom of the
                    // overlay, over the most opaque part of the gradient.
                    Column(modifier = Modifier
                        .fillMaxWidth()
                        .align(Alignment.BottomCenter)) {
                        Text(
                            modifier = Modifier
                                .fillMaxWidth(),
                            text = stringResource(R.string.change_profile_icon_anonymous_promo),
                            color = GameplayGray,
                            fontSize = 14.sp,
                            fontWeight = FontWeight.Normal,
                            textAlign = TextAlign.Center,
                            lineHeight = 20.sp
                        )
                        Spacer(modifier = Modifier.height(10.dp))
                        // Transparent container and zero content padding leave only the label
                        // inside the fixed 40dp height; maxLines keeps the label on one line.
                        Button(
                            onClick = onCreateAccount,
                            modifier = Modifier
                                .fillMaxWidth()
                                .height(40.dp),
                            shape = RoundedCornerShape(40.dp),
                            colors = ButtonDefaults.buttonColors(
                                containerColor = Color.Transparent,
                            ),
                            contentPadding = PaddingValues(0.dp),
                        ) {
                            Text(
                                text = stringResource(R.string.change_profile_icon_create_account),
                                color = Color.White,
                                fontSize = 14.sp,
                                fontWeight = FontWeight.Normal,
                                maxLines = 1
                            )
                        }
                    }
                }
            }
        }
    }
}

/**
 * Layers are drawn in order: image, initials, loading scrim, then selection badge. Each later
 * layer draws over the earlier ones inside a circle of the given size.
 */
@Composable
internal fun ProfileIconCell(
    size: Dp,
    item: ProfileIconItem,
    initials: String,
    locked: Boolean,
    loading: Boolean,
    alpha: Float = 1f,
    onClick: () -> Unit,
) {
    // Ratio to the 75dp maximum that shrinks the text and badge with the cell. A 66dp cell gives
    // 0.88, so initials are 30 × 0.88 = 26.4sp, the badge 15.84dp and the check 7.04dp.
    val iconScale = size / ProfileIconCellMaxSize
    // Alpha applies to the whole cell, badge included. The click modifier is added only when
    // unlocked, so locked cells show no ripple and ignore taps.
    Box(
        modifier = Modifier
            .alpha(alpha)
            .then(if (!locked) Modifier.clickable(onClick = onClick) else Modifier),
        contentAlignment = Alignment.Center,
    ) {
        Box(
            modifier = Modifier.size(size),
            contentAlignment = Alignment.Center,
        ) {
            ProfileIconImage(
                imageUrl = item.imageUrl,
                contentDescription = stringResource(R.string.common_profile_icon),
                modifier = Modifier
                    .fillMaxSize()
                    .clip(CircleShape),
            )
            // Initials appear only for icons that support them and only when initials are
            // non-empty, so an empty string shows the bare image.
            if (item.supportsInitials && initials.isNotEmpty()) {
                Text(
                    text = initials,
                    color = Color.White,
                    fontSize = (PROFILE_ICON_CELL_INITIALS_FONT_SIZE_SP * iconScale).sp,
                    fontWeight = FontWeight.Medium,
                )
            }
            // While this icon's update is pending, a half-transparent black circle and a small
            // spinner cover the image.
            if (loading) {
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .background(Color.Black.copy(alpha = .5f), CircleShape)
                        .clip(CircleShape),
                    contentAlignment = Alignment.Center,
                ) {
                    CircularProgressIndicator(
                        modifier = Modifier.size(24.dp),
                        color = Color.White,
                        strokeWidth = 2.dp
                    )
                }
            }
            // The badge is hidden while loading, so the spinner and the check never show at the
            // same time.
            if (item.isSelected && !loading) {
                // The Spacer under the badge lifts it 5dp above the bottom edge; that gap is a
                // fixed 5dp and does not scale with iconScale.
                Column(modifier = Modifier.align(Alignment.BottomEnd)) {
                    Box(
                        modifier = Modifier
                            .size(ProfileIconCellSelectedBadgeSize * iconScale)
                            .background(Color.White, CircleShape),
                        contentAlignment = Alignment.Center,
                    ) {
                        Icon(
                            imageVector = ImageVector.vectorResource(R.drawable.ic_check),
                            contentDescription = stringResource(R.string.common_selected),
                            modifier = Modifier.size(ProfileIconCellSelectedCheckSize * iconScale),
                            tint = Mist,
                        )
                    }
                    Spacer(Modifier.size(5.dp))
                }
            }
        }
    }
}

/**
 * GlideSubcomposition gives this block the request state and painter. Only Success draws the
 * image, so a failed load keeps showing the pulsing skeleton and never a broken or empty image.
 */
@Composable
fun ProfileIconImage(
    imageUrl: String,
    contentDescription: String,
    modifier: Modifier = Modifier,
    contentScale: ContentScale = ContentScale.Crop,
) {
    GlideSubcomposition(
        model = imageUrl,
        modifier = modifier,
    ) {
        when (state) {
            is RequestState.Success -> Image(
                painter = painter,
                contentDescription = contentDescription,
                modifier = Modifier.fillMaxSize(),
                contentScale = contentScale,
            )

            // Loading and Failure share one branch, so the cell looks the same whether the image
            // is still coming or never will.
            RequestState.Loading,
            RequestState.Failure -> CircularIconSkeleton(modifier = Modifier.fillMaxSize())
        }
    }
}

/**
 * Placeholder circle whose opacity pulses between 0.45 and 0.85. Each direction takes 900ms and
 * Reverse mode swings back, so one full pulse lasts 1.8s.
 */
@Composable
private fun CircularIconSkeleton(modifier: Modifier = Modifier) {
    val pulseTransition = rememberInfiniteTransition()
    val alpha by pulseTransition.animateFloat(
        initialValue = 0.45f,
        targetValue = 0.85f,
        animationSpec = infiniteRepeatable(
            animation = tween(durationMillis = 900),
            repeatMode = RepeatMode.Reverse,
        ),
    )
    // The background already uses CircleShape, so the circle is drawn round before clip is
    // applied.
    Box(
        modifier = modifier
            .fillMaxSize()
            .background(
                color = Mist.copy(alpha = alpha),
                shape = CircleShape,
            )
            .clip(CircleShape)
    )
}
