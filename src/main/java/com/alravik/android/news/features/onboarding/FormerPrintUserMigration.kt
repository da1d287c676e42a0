/*
 * Shows a Compose onboarding screen for former print users, built from remote configuration text,
 * and sends the user on to the navigation activity or to ActivityOnBoard.
 * GetOnboardingUiDataModelUseCase reads the "default" expression of the configured module into a
 * UiModel. The view model wraps that UiModel in a UiState held as Compose state. Button callbacks
 * call view model methods that replace UiState with modified copies, and each recomposition of
 * Content reads the new flags and starts the matching activity before finishing the current one.
 * The view model also watches the long-lived session key, so a sign-in finished in another screen
 * still reaches this one.
 */
package com.alravik.android.news.features.onboarding

import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asFlow
import androidx.lifecycle.viewModelScope
import com.alravik.android.configuration.IConfigurationRepository
import com.alravik.android.content.IAnalyticsService
import com.alravik.android.euclid_repository.IPreferencesRepository
import com.alravik.android.extensions.findActivity
import com.alravik.android.news.R
import com.alravik.android.news.core.ui.ButtonData
import com.alravik.android.news.core.ui.RoundedButton
import com.alravik.android.news.core.ui.design.unifySans
import com.alravik.android.news.features.configuration.entities.atoms.AtomsConfiguration
import com.alravik.android.news.features.front.ActivityNavigation
import com.alravik.android.subscriptions.LaunchLoginUseCase
import com.alravik.android.subscriptions.data.GupLocalDataSource
import com.alravik.android.utils.StringTags
import javax.inject.Inject
import kotlinx.coroutines.launch

object FormerPrintUserMigration {
    /**
     * Key used to look up this screen's module in AtomsConfiguration.modules.
     */
    const val ONBOARDING_FORMER_PRINT = "onboarding-former-print"

    /**
     * Wraps the onboarding composable in a ComposeView so a view-based host can show it; the
     * passed view model holds all of the screen's state.
     */
    fun createView(context: Context, viewModel: FormerPrintOnboardingViewModel): ComposeView {
        val view = ComposeView(context)

        view.setContent {
            FormerPrintOnboarding(viewModel)
        }

        return view
    }

    @Composable
    fun FormerPrintOnboarding(viewModel: FormerPrintOnboardingViewModel) {
        Content(viewModel)
        ContinueAppSetup(viewModel)
    }

    @Composable
    private fun ContinueAppSetup(
        model: FormerPrintOnboardingViewModel,
    ) {
        // isNotNow is a nullable Boolean, so comparing with true keeps the modal hidden for both
        // null and false; the two choices set continueSetup to true or false, which Content then
        // acts on.
        ContinueAppSetupModal(
            model.uiState.isNotNow == true,
            { model.hideContinueSetupModal() },
            stringResource(R.string.on_boarding_you_can_sign_in_later),
            { model.continueAppSetup(true) },
            { model.continueAppSetup(false) },
        )
    }

    @Composable
    private fun BodyLine(text: String, color: Color) {
        // Draws one check-mark bullet before its text; both Texts align by baseline so the mark
        // lines up with the first line of a wrapped item.
        Row(
            horizontalArrangement = Arrangement.spacedBy(4.dp),
            verticalAlignment = Alignment.Top,
        ) {
            Text(
                text = "\u2713",
                modifier = Modifier.alignByBaseline(),
                color = color,
                fontSize = 14.sp,
                fontWeight = FontWeight.W400,
                fontFamily = unifySans,
                lineHeight = 20.sp,
            )

            Text(
                text = text,
                modifier = Modifier.alignByBaseline(),
                color = color,
                fontSize = 14.sp,
                fontWeight = FontWeight.W400,
                fontFamily = unifySans,
                lineHeight = 20.sp,
            )
        }
    }

    @Composable
    private fun Content(model: FormerPrintOnboardingViewModel) {
        val context = LocalContext.current
        // Becomes true when signIn finds an existing session or when the session-key collector
        // sees a key; it opens the front at the e-newspaper target, marked as a former print user.
        if (model.uiState.isSignedIn) {
            val intent = android.content.Intent(context, ActivityNavigation::class.java)
            intent.putExtra("FRONT_TARGET", "enewspaper")
            intent.putExtra(StringTags.FORMER_PRINT_USER, true)
            context.startActivity(intent)
            context.findActivity().finish()
        }

        // continueSetup stays null until the user picks an option in the continue-setup modal:
        // true opens onboarding and finishes this activity, false opens the navigation activity as
        // an initial launch and finishes this activity.
        if (model.uiState.continueSetup == true) {
            context.startActivity(android.content.Intent(context, ActivityOnBoard::class.java))
            context.findActivity().finish()
        } else if (model.uiState.continueSetup == false) {
            val intent = android.content.Intent(context, ActivityNavigation::class.java).apply {
                flags = android.content.Intent.FLAG_ACTIVITY_NEW_TASK
                putExtra(StringTags.FROM_INITIAL_LAUNCH, true)
            }
            context.startActivity(intent)
            context.findActivity().finish()
        }

        // Without a configured "default" expression there is nothing to draw, so the else branch
        // at the end sends the user to ActivityOnBoard instead.
        val uiModel = model.uiState.uiModel
        if (uiModel != null) {
            // backgroundIsBrand switches the whole palette: white text on the brand color, or
            // black text on white.
            val textColor = if (uiModel.backgroundIsBrand) {
                Color.White
            } else {
                Color.Black
            }
            val backgroundColor = if (uiModel.backgroundIsBrand) {
                colorResource(R.color.primary_brand)
            } else {
                Color.White
            }

            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(backgroundColor),
                contentAlignment = Alignment.Center,
            ) {
                // On tablets the column is capped at 440dp and centered by the Box; on phones it
                // fills the width less 40dp on each side.
                val contentModifier = if (model.isTablet()) {
                    Modifier.widthIn(max = 440.dp)
                } else {
                    Modifier
                        .fillMaxWidth()
                        .padding(start = 40.dp, end = 40.dp)
                }

                Column(
                    modifier = contentModifier,
                    verticalArrangement = Arrangement.spacedBy(25.dp),
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    // Tinting the logo with textColor keeps it readable on either background.
                    Image(
                        painter = painterResource(R.drawable.logo_default),
                        contentDescription = "logo",
                        modifier = Modifier
                            .width(152.dp)
                            .height(54.dp),
                        colorFilter = ColorFilter.tint(textColor),
                    )

                    Text(
                        text = uiModel.header,
                        color = textColor,
                        fontSize = 16.sp,
                        fontWeight = FontWeight.W600,
                        fontFamily = unifySans,
                        lineHeight = 20.sp,
                        textAlign = TextAlign.Center,
                    )

                    // subHeader and title are nullable in UiModel, and the non-null assertions
                    // here require the configuration to supply both.
                    Text(
                        text = uiModel.subHeader!!,
                        color = textColor,
                        fontSize = 16.sp,
                        fontWeight = FontWeight.W600,
                        fontFamily = unifySans,
                        lineHeight = 20.sp,
                        textAlign = TextAlign.Center,
                    )

                    Text(
                        text = uiModel.title!!,
                        color = textColor,
                        fontSize = 16.sp,
                        fontWeight = FontWeight.W400,
                        fontFamily = unifySans,
                        lineHeight = 20.sp,
                    )

                    Column(
                        verticalArrangement = Arrangement.spacedBy(12.dp),
                        horizontalAlignment = Alignment.Start,
                    ) {
                        // The body is one string with items separated by semicolons, so "A;B;C"
                        // gives three bullet lines. Spaces after a semicolon stay at the start of
                        // the next item, and an empty body still yields one empty bullet line.
                        for (line in uiModel.body.split(";")) {
                            BodyLine(line, textColor)
                        }
                    }

                    // On tablets the buttons are limited to 180dp and get extra top padding; on
                    // phones they span the content column.
                    val buttonsModifier = if (model.isTablet()) {
                        Modifier
                            .widthIn(max = 180.dp)
                            .padding(top = 25.dp)
                    } else {
                        Modifier
                            .fillMaxWidth()
                    }

                    Column(
                        modifier = buttonsModifier,
                        verticalArrangement = Arrangement.spacedBy(12.dp),
                        horizontalAlignment = Alignment.CenterHorizontally,
                    ) {
                        // alreadySignedIn is fixed when the view model is created; in that case
                        // the button reads as continue and the not-now link below is hidden.
                        val signInText = if (model.uiState.alreadySignedIn) {
                            stringResource(R.string.continue_text)
                        } else {
                            uiModel.positiveButton
                        }

                        // The button background matches the screen background. Its click goes to
                        // signIn, which either marks the user signed in directly or starts login,
                        // whose result comes back through the session-key collector.
                        RoundedButton(
                            ButtonData(
                                text = signInText,
                                backgroundColor = if (uiModel.backgroundIsBrand) {
                                    colorResource(R.color.primary_brand)
                                } else {
                                    Color.White
                                },
                                onClick = { model.signIn() },
                                textColor = if (uiModel.backgroundIsBrand) {
                                    Color.White
                                } else {
                                    colorResource(R.color.primary_button_on_white)
                                },
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .height(40.dp),
                                fontWeight = FontWeight.W600,
                            )
                        )

                        // Only shown to users with no existing session; notNow decides between the
                        // modal and going straight on.
                        if (!model.uiState.alreadySignedIn) {
                            TextButton(
                                onClick = { model.notNow() },
                            ) {
                                Text(
                                    text = uiModel.negativeButton,
                                    color = if (uiModel.backgroundIsBrand) {
                                        Color.White
                                    } else {
                                        colorResource(R.color.primary_button_on_white)
                                    },
                                    fontSize = 16.sp,
                                    fontWeight = FontWeight.W400,
                                    style = TextStyle(textDecoration = TextDecoration.Underline),
                                )
                            }
                        }
                    }
                }
            }
        } else {
            // Fallback when no configuration is available: go to the regular onboarding activity.
            context.startActivity(android.content.Intent(context, ActivityOnBoard::class.java))
            context.findActivity().finish()
        }
    }

    /**
     * Turns the remote configuration into the screen's text model; it holds no state, so each call
     * reads the current configuration again.
     */
    class GetOnboardingUiDataModelUseCase @Inject constructor() {
        operator fun invoke(): FormerPrintOnboardingViewModel.UiModel? {
            // Either the module or its "default" expression may be absent; either case returns
            // null, which Content treats as the fallback to ActivityOnBoard.
            val module = AtomsConfiguration.modules[ONBOARDING_FORMER_PRINT]
            val expression = module?.expressions?.get("default")
            if (expression != null) {
                // backgroundIsBrand is true only when special is exactly
                // "background_is_brand_color"; any other value, null included, gives the white
                // theme.
                return FormerPrintOnboardingViewModel.UiModel(
                    header = expression.header,
                    subHeader = expression.subheader,
                    title = expression.title,
                    body = expression.body,
                    positiveButton = expression.positiveButton,
                    negativeButton = expression.negativeButton,
                    backgroundIsBrand = expression.special == "background_is_brand_color"
                )
            }
            return null
        }
    }

    /**
     * Holds the screen state for the composables above; all changes go through its methods, each
     * of which assigns a new UiState copy so Compose recomposes.
     */
    class FormerPrintOnboardingViewModel @Inject constructor(
        configurationRepository: IConfigurationRepository,
        private val preferencesRepository: IPreferencesRepository,
        private val gupLocalDataSource: GupLocalDataSource,
        private val loginUseCase: LaunchLoginUseCase,
        internal val analyticsService: IAnalyticsService,
        uiDataModelUseCase: GetOnboardingUiDataModelUseCase,
    ) : ViewModel() {
        /**
         * Read once at construction; isTablet only returns this cached value.
         */
        private val tablet = configurationRepository.isTablet()

        /**
         * The initial state carries the configured UiModel, or null if there is none; the private
         * setter limits changes to this class.
         */
        var uiState by mutableStateOf(UiState(uiDataModelUseCase()))
            private set

        init {
            // A key already present at creation counts as already signed in, and the collector is
            // never started in that case.
            if (gupLocalDataSource.longLivedSessionKeyLiveData.value?.isNotEmpty() == true) {
                uiState = uiState.copy(alreadySignedIn = true)
            } else {
                // Wait for a session key to appear after the user signs in.
                viewModelScope.launch {
                    // Collects on viewModelScope, so it stops when the view model is cleared; null
                    // or empty keys are ignored, and any non-empty key sets isSignedIn.
                    gupLocalDataSource.longLivedSessionKeyLiveData.asFlow()
                        .collect { sessionKey ->
                            if (!sessionKey.isNullOrEmpty()) {
                                uiState = uiState.copy(isSignedIn = true)
                            }
                        }
                }
            }
        }

        fun isTablet(): Boolean {
            return tablet
        }

        fun notNow() {
            // Users who have already acknowledged onboarding skip the modal and go straight to the
            // navigation activity; everyone else sees the continue-setup modal.
            uiState = if (preferencesRepository.onBoardingAcknowledged) {
                uiState.copy(continueSetup = false)
            } else {
                uiState.copy(isNotNow = true)
            }
        }

        fun hideContinueSetupModal() {
            // Resets to null rather than false; the modal treats both as hidden.
            uiState = uiState.copy(isNotNow = null)
        }

        fun signIn() {
            // With an existing session no login is needed, so setting isSignedIn makes Content
            // open the e-newspaper front.
            if (uiState.alreadySignedIn) {
                uiState = uiState.copy(isSignedIn = true)
            } else {
                loginUseCase()
            }
        }

        fun continueAppSetup(continueSetup: Boolean) {
            // true leads Content to ActivityOnBoard; false leads it to the navigation activity as
            // an initial launch.
            uiState = uiState.copy(continueSetup = continueSetup)
        }

        /**
         * isSignedIn triggers navigation to the front, alreadySignedIn changes the buttons,
         * isNotNow shows the modal, and a non-null continueSetup triggers the matching navigation.
         */
        data class UiState(
            val uiModel: UiModel?,
            val isSignedIn: Boolean = false,
            val alreadySignedIn: Boolean = false,
            val isNotNow: Boolean? = null,
            val continueSetup: Boolean? = null,
        )

        /**
         * Texts from the configuration expression; subHeader and title default to null here,
         * although Content requires both to be set.
         */
        data class UiModel(
            val header: String,
            val subHeader: String? = null,
            val title: String? = null,
            val body: String,
            val positiveButton: String,
            val negativeButton: String,
            val backgroundIsBrand: Boolean,
        )
    }
}
