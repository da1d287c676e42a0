/*
 * Draws the e-edition screen from the view model's UI state. It shows a spinner while loading, a
 * paywall blocker with an offer button and a sign-in link, the native reader SDK fragment inside a
 * FragmentContainerView, or a WebView the view model supplies. EEditionScreen collects the state
 * and passes it to Content, which picks what to draw by the state's type. Both access branches
 * also show the set-as-home-screen modal and the continue-app-setup modal, both driven by
 * FormerPrintUserState. The WebView branch adds back navigation through page history,
 * storage-permission dialogs driven by PermissionStatus, and a dialog WebView that receives pages
 * opened in a new window.
 */
package com.alravik.android.news.features.e_edition

import android.content.Intent
import android.net.Uri
import android.os.Message
import android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS
import android.webkit.CookieManager
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.OnBackPressedCallback
import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.ClickableText
import androidx.compose.material.AlertDialog
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.fragment.app.FragmentContainerView
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.compose.LocalLifecycleOwner
import com.alravik.android.common.ui.view.DarkeningWebView
import com.alravik.android.extensions.findActivity
import com.alravik.android.news.R
import com.alravik.android.news.core.ui.design.LocalEuclidColors
import com.alravik.android.news.features.base.analytics.AnalyticsUtility
import com.alravik.android.news.features.base.view.SetAsHomeScreenModal
import com.alravik.android.news.features.base.view.SetAsHomeScreenModalViewModel
import com.alravik.android.news.features.e_edition.EEditionViewModel.EEditionUiState
import com.alravik.android.news.features.e_edition.EEditionViewModel.EEditionUiState.Blocked
import com.alravik.android.news.features.e_edition.EEditionViewModel.EEditionUiState.Loading
import com.alravik.android.news.features.e_edition.EEditionViewModel.EEditionUiState.NativeAccess
import com.alravik.android.news.features.e_edition.EEditionViewModel.EEditionUiState.WebViewAccess
import com.alravik.android.news.features.e_edition.EEditionViewModel.FormerPrintUserState
import com.alravik.android.news.features.e_edition.EEditionViewModel.NewWindow
import com.alravik.android.news.features.onboarding.ActivityOnBoard
import com.alravik.android.news.features.onboarding.ContinueAppSetupModal
import com.alravik.android.news.utils.SubscriptionMessagingHelper
import com.alravik.android.subscriptions.SubscriptionManager
import com.alravik.android.utils.PermissionManager
import com.alravik.android.utils.PermissionStatus

/**
 * A singleton object that groups the screen's composables and the font family they share.
 */
object EEditionComposables {
    /**
     * Entry point. It collects uiState with Loading as the starting value, so the first frame
     * shows the spinner until the flow emits. The view model's handlers are remembered as method
     * references keyed on the view model, so Content gets the same lambda instances across
     * recompositions until the view model itself changes.
     */
    @Composable
    fun EEditionScreen(
        viewModel: EEditionViewModel,
        setAsHomeScreenModalViewModel: SetAsHomeScreenModalViewModel,
        permissionManager: PermissionManager,
        onAcceptOffer: () -> Unit,
        fragmentManager: FragmentManager,
        sdkContainer: ENewspaperSdkContainer,
    ) {
        val uiState by viewModel.uiState.collectAsState(EEditionUiState.Loading)
        val onBlocked = remember(viewModel) { viewModel::onBlocked }
        val onSignIn = remember(viewModel) { viewModel::onSignIn }
        // Read straight from the view model on each recomposition, not collected from a flow.
        val formerPrintUserState = viewModel.formerPrintUserState
        Content(
            state = uiState,
            permissionManager = permissionManager,
            formerPrintUserState = formerPrintUserState,
            onBlocked = onBlocked,
            onSignIn = onSignIn,
            onAcceptOffer = onAcceptOffer,
            setAsHomeScreenModalViewModel = setAsHomeScreenModalViewModel,
            fragmentManager = fragmentManager,
            sdkContainer = sdkContainer
        )
    }

    /**
     * Chooses the UI by the state's subtype. Loading, Blocked, NativeAccess and WebViewAccess each
     * have a branch. Every callback and collaborator is passed through unchanged to the composable
     * that uses it.
     */
    @Composable
    fun Content(
        state: EEditionUiState,
        permissionManager: PermissionManager,
        formerPrintUserState: FormerPrintUserState,
        onBlocked: () -> Unit,
        onSignIn: () -> Unit,
        onAcceptOffer: () -> Unit,
        setAsHomeScreenModalViewModel: SetAsHomeScreenModalViewModel,
        fragmentManager: FragmentManager,
        sdkContainer: ENewspaperSdkContainer,
    ) {
        when (state) {
            is Loading -> ProgressIndicator()
            is Blocked -> {
                Blocker(state, onBlocked, onSignIn, onAcceptOffer)
                // The offer lookup and the impression event run once each time the blocker is
                // shown, not on every recomposition of this branch.
                val context = LocalContext.current
                // rememberSaveable keeps the flag in saved instance state, so a configuration
                // change that restarts the LaunchedEffect does not log a second impression.
                // Leaving the Blocked branch drops the flag, so a later return to Blocked logs
                // again.
                val impressionLogged = rememberSaveable { mutableStateOf(false) }
                LaunchedEffect(Unit) {
                    if (!impressionLogged.value) {
                        impressionLogged.value = true
                        val subscriptionMessagingHelper = SubscriptionMessagingHelper(context)
                        // Takes the current access state from SubscriptionManager at the moment
                        // the effect runs, not from the UI state.
                        val offer = subscriptionMessagingHelper.getOffer(
                            "e-edition",
                            SubscriptionManager.hasAccess(context),
                            false
                        )
                        // Only the first product of the offer is reported in the impression event.
                        val firstProductId =
                            offer.products[0].subscriptionProductId
                        AnalyticsUtility.gaPromotionImpression(
                            context,
                            firstProductId,
                            "subscribelink",
                            "enewspaper",
                            null,
                            "CPNEEDITION"
                        )
                    }
                }
            }
            is NativeAccess -> with(state) {
                // Asked for on every recomposition of this branch, but AndroidView's factory only
                // uses the view it receives on first composition.
                val containerView = sdkContainer.getContainerView(buildProps)
                // fragmentAdded is read from and written back to sdkContainer, so whether the
                // fragment was added outlives this composable. Both lambdas are remembered per
                // container, and addFragment places the container's taFragment into the view id it
                // is given.
                FragmentContainer(
                    modifier = Modifier.fillMaxSize(),
                    containerView = containerView,
                    fragmentAdded = sdkContainer.fragmentAdded,
                    setSdkFragmentAdded = remember(sdkContainer) { { sdkContainer.fragmentAdded = it } },
                    fragmentManager = fragmentManager,
                    addFragment = remember(sdkContainer) { { transaction, id -> transaction.add(id, sdkContainer.taFragment!!) } },
                    formerPrintUserState = formerPrintUserState,
                    setAsHomeScreenModalViewModel = setAsHomeScreenModalViewModel,
                    reloadSdk = buildProps.reloadSdk
                )
            }
            is WebViewAccess -> with(state) {
                // Every argument comes from the WebViewAccess state except the two shared
                // collaborators and formerPrintUserState.
                EEditionWebView(
                    webView = webView,
                    permissionManager = permissionManager,
                    newWindowState = newWindow,
                    externalStoragePermissionState = externalStoragePermissionStatus,
                    updatePermissionStatus = updatePermissionStatus,
                    formerPrintUserState = formerPrintUserState,
                    setAsHomeScreenModalViewModel = setAsHomeScreenModalViewModel,
                    userAgent = userAgent
                )
            }
        }
    }

    /**
     * A 100dp box with a centered spinner in the theme's text color. It is used for the Loading
     * state and inside the popup dialog until its first page finishes loading.
     */
    @Composable
    fun ProgressIndicator() {
        val modifier = Modifier.size(100.dp)
        Box(
            modifier = modifier,
            contentAlignment = Alignment.Center,
        ) {
            CircularProgressIndicator(color = LocalEuclidColors.current.text)
        }
    }

    /**
     * Lays out the paywall over the state's gradient: a bold headline, a smaller secondary line,
     * the offer button wired to onAcceptOffer, and a footer whose "Sign in" annotation calls
     * onSignIn.
     */
    @Composable
    fun Blocker(state: Blocked, onBlocked: () -> Unit, onSignIn: () -> Unit, onAcceptOffer: () -> Unit) {
        with(state) {
            Background(backgroundGradient) {
                // LaunchedEffect runs once when this content enters composition, so onBlocked
                // fires once per showing, not on each recomposition.
                LaunchedEffect(Unit) { onBlocked() }
                Column(
                    modifier = Modifier
                        .padding(start = 30.dp, end = 30.dp)
                        .fillMaxSize(),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // toString flattens the CharSequence, so any span styling on these texts is
                    // not drawn; colour, size and weight come from the model and the arguments
                    // here.
                    DisplayText(
                        text = primaryText.text.toString(),
                        color = primaryText.color,
                        fontSize = 24.sp,
                        fontWeight = FontWeight.Bold,
                        lineHeight = 28.sp
                    )
                    DisplayText(
                        text = secondaryText.text.toString(),
                        color = secondaryText.color,
                        modifier = Modifier.padding(top = 8.dp),
                        fontSize = 15.sp,
                        fontWeight = FontWeight.Normal,
                        lineHeight = 18.sp
                    )
                    OffersButton(model = offerButton, onClick = onAcceptOffer)
                    SpannableFooter(model = footerText, onSignIn = onSignIn)
                }
            }
        }
    }

    /**
     * Hosts the SDK fragment in a view-based container and shows the two onboarding modals beside
     * it. The update block runs after the factory and again on recompositions whose inputs
     * changed. With fragmentAdded false and reloadSdk false, it commits one add and flips the
     * flag. Later updates with fragmentAdded true and reloadSdk false do nothing. Setting
     * reloadSdk true adds the fragment again on each update while it stays true.
     */
    @Composable
    fun FragmentContainer(
        modifier: Modifier = Modifier,
        containerView: FragmentContainerView,
        fragmentAdded: Boolean,
        setSdkFragmentAdded: (Boolean) -> Unit,
        fragmentManager: FragmentManager,
        addFragment: (FragmentTransaction, Int) -> Unit,
        formerPrintUserState: FormerPrintUserState,
        setAsHomeScreenModalViewModel: SetAsHomeScreenModalViewModel,
        reloadSdk: Boolean,
    ) {
        AndroidView(
            factory = { containerView },
            modifier = modifier,
            update = {
                // Add the SDK fragment once, or again when a reload is requested
                if (!fragmentAdded || reloadSdk) {
                    // Committing after the FragmentManager has saved its state throws
                    // IllegalStateException, so the add is skipped. The flag then stays false, and
                    // a later update retries.
                    if (!fragmentManager.isStateSaved) {
                        val fragmentTransaction = fragmentManager.beginTransaction()
                        // The container view's own id is the target, so the fragment is placed
                        // inside the view that AndroidView hosts.
                        addFragment(fragmentTransaction, it.id)
                        fragmentTransaction.commit()
                        // Set only after a commit, so a skipped add is not recorded as done.
                        setSdkFragmentAdded(true)
                    }
                }
            }
        )
        // Shown when showWelcome is true; onShowSetup is the callback handed to the modal.
        SetAsHomeScreenModal(
            setAsHomeScreenModalViewModel,
            formerPrintUserState.showWelcome,
            formerPrintUserState.onShowSetup
        )
        with(formerPrintUserState) {
            val context = LocalContext.current
            val title = stringResource(id = R.string.take_app_tour)
            // Starts onboarding and then finishes the hosting activity, so the user does not come
            // back to this screen with Back. If no activity is found from the context, only the
            // start happens.
            val onContinue: () -> Unit = {
                context.startActivity(Intent(context, ActivityOnBoard::class.java))
                context.findActivity()?.finish()
            }
            // Both updateVisibility and "remind me later" use onRemind, so any way of closing the
            // modal other than Okay is handled the same way.
            ContinueAppSetupModal(
                visible = formerPrintUserState.showAppSetup,
                updateVisibility = formerPrintUserState.onRemind,
                body = title,
                onOkay = onContinue,
                onRemindMeLater = formerPrintUserState.onRemind
            )
        }
    }

    /**
     * Shows the state's WebView and layers on back handling, permission dialogs, the new-window
     * popup and the onboarding modals. The permission status and new-window state come from the
     * view model. This composable reports permission choices back through updatePermissionStatus.
     */
    @Composable
    fun EEditionWebView(
        webView: WebView,
        permissionManager: PermissionManager,
        newWindowState: NewWindow,
        externalStoragePermissionState: PermissionStatus,
        updatePermissionStatus: (PermissionStatus) -> Unit,
        formerPrintUserState: FormerPrintUserState,
        setAsHomeScreenModalViewModel: SetAsHomeScreenModalViewModel,
        userAgent: String,
    ) {
        // Back steps through the page's history. When the page has none, the handler steps aside
        // for that press, so it goes on to the screen's own back handling.
        val backDispatcher = LocalOnBackPressedDispatcherOwner.current?.onBackPressedDispatcher
        val lifecycleOwner = LocalLifecycleOwner.current
        // Keyed on dispatcher, lifecycle owner and WebView, so a new callback is registered when
        // any of them changes, and the old one is removed in onDispose.
        DisposableEffect(backDispatcher, lifecycleOwner, webView) {
            val backCallback = object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    if (webView.canGoBack()) {
                        webView.goBack()
                    } else {
                        // Disabling this callback before re-dispatching keeps the same press from
                        // landing here again, which would recurse. It is re-enabled right after,
                        // so later presses on a page with history are still caught.
                        isEnabled = false
                        backDispatcher?.onBackPressed()
                        isEnabled = true
                    }
                }
            }
            // Registered with the lifecycle owner, so the callback only acts while that lifecycle
            // is at least started and is removed when it is destroyed.
            backDispatcher?.addCallback(lifecycleOwner, backCallback)
            onDispose { backCallback.remove() }
        }
        val modifier = Modifier.fillMaxSize()
        // No update block, so the WebView is configured and loaded elsewhere; this only attaches
        // it.
        AndroidView(
            factory = { webView },
            modifier = modifier
        )
        val context = LocalContext.current
        // Request asks PermissionManager directly during composition. ShowRationale and Denied
        // show a dialog whose buttons move the status to Request or back to Undecided. Undecided
        // and any other status show nothing.
        when (externalStoragePermissionState) {
            is PermissionStatus.Request -> {
                permissionManager.requestPermission()
            }
            is PermissionStatus.ShowRationale -> {
                val rationaleMessage = "In order to save this file locally, the app needs permission first. After allowing the permission, retry the download."
                PermissionDialog(
                    contentText = rationaleMessage,
                    confirmButtonText = "Request Permission",
                    confirmButtonOnClick = { updatePermissionStatus(PermissionStatus.Request) },
                    dismissOnClick = { updatePermissionStatus(PermissionStatus.Undecided) }
                )
            }
            is PermissionStatus.Denied -> {
                val permanentlyDeniedMessage = "In order to save this file locally, the app needs permission first. Allow the File and Media permission in Settings then retry the download."
                // Opens this app's system details page, built from a package: URI with the app's
                // package name. It then resets the status to Undecided, which closes the dialog.
                val gotoSettings: () -> Unit = {
                    context.startActivity(
                        Intent(
                            ACTION_APPLICATION_DETAILS_SETTINGS,
                            Uri.fromParts("package", context.packageName, null)
                        )
                    )
                    updatePermissionStatus(PermissionStatus.Undecided)
                }
                PermissionDialog(
                    contentText = permanentlyDeniedMessage,
                    confirmButtonText = "Go To Settings",
                    confirmButtonOnClick = gotoSettings,
                    dismissOnClick = { updatePermissionStatus(PermissionStatus.Undecided) }
                )
            }
            else -> {}
        }
        // The popup is composed only while the view model reports a window to show. When the state
        // changes, the popup leaves composition, and its dispose step runs.
        if (newWindowState is EEditionViewModel.NewWindow.Show) {
            WebViewPopUp(newWindowState, permissionManager, userAgent)
        }
        // The same welcome and app-setup modal pair as in FragmentContainer, so both access modes
        // show onboarding the same way.
        with(formerPrintUserState) {
            SetAsHomeScreenModal(setAsHomeScreenModalViewModel, showWelcome, onShowSetup)
            val title = stringResource(id = R.string.take_app_tour)
            val onContinue: () -> Unit = {
                context.startActivity(Intent(context, ActivityOnBoard::class.java))
                context.findActivity()?.finish()
            }
            ContinueAppSetupModal(
                visible = formerPrintUserState.showAppSetup,
                updateVisibility = formerPrintUserState.onRemind,
                body = title,
                onOkay = onContinue,
                onRemindMeLater = formerPrintUserState.onRemind
            )
        }
    }

    /**
     * A black-text alert with one confirm button and a Cancel button. Cancel and a tap outside the
     * dialog both call dismissOnClick.
     */
    @Composable
    fun PermissionDialog(
        contentText: String,
        confirmButtonText: String,
        confirmButtonOnClick: () -> Unit,
        dismissOnClick: () -> Unit,
    ) {
        AlertDialog(
            onDismissRequest = dismissOnClick,
            confirmButton = {
                TextButton(
                    onClick = confirmButtonOnClick,
                    colors = ButtonDefaults.textButtonColors(contentColor = Color.Black)
                ) {
                    Text(text = confirmButtonText)
                }
            },
            dismissButton = {
                TextButton(
                    onClick = dismissOnClick,
                    colors = ButtonDefaults.textButtonColors(contentColor = Color.Black)
                ) {
                    Text(text = "Cancel")
                }
            },
            title = { Text(text = "Permission Required") },
            text = { Text(text = contentText) },
            contentColor = Color.Black
        )
    }

    /**
     * Opens a page that the main WebView asked to show in a new window inside a dialog. The
     * dismiss callback and the window-creation Message come from a Show state; any other state
     * leaves both null, so the popup can neither close itself nor take the window.
     */
    @Composable
    fun WebViewPopUp(newWindowState: NewWindow, permissionManager: PermissionManager, userAgent: String) {
        // False until the popup's first page finishes; the dialog shows the spinner until then.
        val show = remember { mutableStateOf(false) }
        with(LocalContext.current) {
            val (dismiss: (() -> Unit)?, message: Message?) =
                if (newWindowState is EEditionViewModel.NewWindow.Show) newWindowState.let {
                    it.dismiss to it.message
                }
                else null to null
            // Remembered without keys, so the WebView, and the dismiss and message it captured,
            // come from the first composition only. A new Show state or user agent does not
            // rebuild it unless the popup leaves and re-enters composition.
            val popUpWebView = remember {
                DarkeningWebView(this).apply {
                    settings.domStorageEnabled = true
                    settings.allowContentAccess = true
                    settings.allowFileAccess = true
                    settings.databaseEnabled = true
                    settings.cacheMode = WebSettings.LOAD_DEFAULT
                    // Appends the given userAgent and a fixed token to the default user-agent
                    // string.
                    settings.userAgentString = settings.userAgentString + userAgent + " TaForcePdfChunk"
                    val cookieManager = CookieManager.getInstance()
                    cookieManager.setAcceptCookie(true)
                    // Third-party cookies are enabled for this popup view only; accepting cookies
                    // is set on the app-wide CookieManager.
                    cookieManager.setAcceptThirdPartyCookies(this, true)
                    settings.javaScriptEnabled = true
                    // After a download the listener closes the popup. When storage permission is
                    // missing, it asks for permission and closes the popup as well.
                    val downloadListener = ENewspaperDownloadListener(
                        context = this@with,
                        dismiss = { dismiss?.invoke() },
                        noPermission = {
                            permissionManager.requestPermission()
                            dismiss?.invoke()
                        }
                    )
                    // Page JavaScript reaches the same listener through the name "TaWebView", so
                    // downloads started from script and normal downloads take one path.
                    addJavascriptInterface(ENewspaperWebViewJsInterface(downloadListener), "TaWebView")
                    setDownloadListener(downloadListener)
                    // Only the first finished page matters: show becomes true and is never set
                    // back to false.
                    webViewClient = object : WebViewClient() {
                        override fun onPageFinished(view: WebView?, url: String?) {
                            super.onPageFinished(view, url)
                            show.value = true
                        }
                    }
                    // When the page closes its own window, the popup is dismissed through the view
                    // model's callback.
                    webChromeClient = object : WebChromeClient() {
                        override fun onCloseWindow(window: WebView?) {
                            super.onCloseWindow(window)
                            dismiss?.invoke()
                        }
                    }
                    // This is the WebView new-window handshake. The Message from onCreateWindow
                    // carries a WebViewTransport; pointing it at this view and sending it makes
                    // the parent load the new window here. It runs once, when the remembered view
                    // is built.
                    if (message != null && message.obj is WebView.WebViewTransport) {
                        val transport = message.obj as WebView.WebViewTransport
                        transport.webView = this
                        message.sendToTarget()
                    }
                }
            }
            // When the popup leaves composition, dismiss is reported and the WebView is destroyed,
            // so its page and interfaces do not outlive the dialog.
            DisposableEffect(popUpWebView) {
                onDispose {
                    dismiss?.invoke()
                    popUpWebView.destroy()
                }
            }

            // usePlatformDefaultWidth is off so that the Surface's fraction below sets the width.
            // A back press or a tap outside calls dismiss.
            Dialog(
                onDismissRequest = { dismiss?.invoke() },
                properties = DialogProperties(
                    usePlatformDefaultWidth = false
                )
            ) {
                // Three quarters of the available width.
                Surface(modifier = Modifier.fillMaxWidth(.75f)) {
                    if (show.value) {
                        AndroidView(
                            factory = { popUpWebView },
                        )
                    } else {
                        ProgressIndicator()
                    }
                }
            }
        }
    }

    /**
     * A full-size box painted with the given brush, with its content aligned top-start; the Column
     * inside then centers itself.
     */
    @Composable
    private fun Background(brush: Brush, content: @Composable () -> Unit) {
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(brush),
            contentAlignment = Alignment.TopStart,
        ) {
            content()
        }
    }

    /**
     * Full-width, centered text in unifySans; the caller supplies the size, weight and line
     * height.
     */
    @Composable
    fun DisplayText(text: String, color: Color, modifier: Modifier = Modifier, fontSize: TextUnit, fontWeight: FontWeight, lineHeight: TextUnit) {
        Text(
            text = text,
            modifier = modifier.fillMaxWidth(),
            color = color,
            fontSize = fontSize,
            fontFamily = unifySans,
            fontWeight = fontWeight,
            textAlign = TextAlign.Center,
            lineHeight = lineHeight
        )
    }

    /**
     * A white, rounded button, 40dp tall and at most 260dp wide, whose label uses the model's
     * text, flattened to a String, and its colour.
     */
    @Composable
    private fun OffersButton(model: EEditionUiTextModel, onClick: () -> Unit) {
        Button(
            onClick = onClick,
            modifier = Modifier
                .padding(start = 30.dp, top = 16.dp, end = 30.dp)
                .height(40.dp)
                .widthIn(max = 260.dp)
                .fillMaxWidth(),
            shape = RoundedCornerShape(20.dp),
            colors = ButtonDefaults.buttonColors(backgroundColor = Color.White)
        ) {
            Text(
                text = model.text.toString(),
                color = model.color,
                fontSize = 15.sp,
                fontWeight = FontWeight.SemiBold,
                fontFamily = unifySans,
                lineHeight = 18.sp
            )
        }
    }

    @Composable
    private fun SpannableFooter(model: EEditionUiTextModel, onSignIn: () -> Unit) {
        // The footer model must carry an AnnotatedString; a plain CharSequence fails this cast.
        val annotatedText = model.text as AnnotatedString
        // A tap looks up string annotations at the tapped character offset and acts only on the
        // tag "Sign in". For example, if that tag covers offsets 20 to 27, a tap at 22 calls
        // onSignIn, while a tap at 5 or on another tag does nothing.
        ClickableText(
            text = annotatedText,
            modifier = Modifier
                .padding(top = 20.dp)
                .fillMaxWidth(),
            style = TextStyle(
                color = model.color,
                fontSize = 14.sp,
                fontWeight = FontWeight.Normal,
                fontFamily = unifySans,
                textAlign = TextAlign.Center,
                lineHeight = 16.sp
            ),
            onClick = { offset ->
                annotatedText.getStringAnnotations(
                    start = offset,
                    end = offset
                ).firstOrNull()?.let { annotation ->
                    when (annotation.tag) {
                        "Sign in" -> onSignIn()
                    }
                }
            }
        )
    }

    /**
     * Maps the Normal, Bold and SemiBold weights, the ones these composables ask for, to their own
     * font resources.
     */
    private val unifySans = FontFamily(
        Font(R.font.unify_sans, FontWeight.Normal),
        Font(R.font.unify_sans_bold, FontWeight.Bold),
        Font(R.font.unify_sans_semibold, FontWeight.SemiBold),
    )

    /**
     * Text and colour for one piece of blocker copy. The text is a CharSequence so the footer can
     * carry an AnnotatedString with link annotations; the other uses flatten it with toString.
     */
    data class EEditionUiTextModel(
        val text: CharSequence,
        val color: Color
    )
}
