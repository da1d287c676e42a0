/*
 * Hosts a Flutter crossword screen inside a tabbed Android fragment and reuses one cached Flutter
 * engine across fragment instances. provideFlutterEngine fetches or creates that engine, then
 * configureFlutterEngine registers plugins and builds the delegate, which observes this fragment's
 * lifecycle and receives the engine and arguments. Route changes reported by Flutter are stored in
 * FlutterRouteRepository, which the view model is given so getInitialRoute can resume there. The
 * uaid and viewModel properties read and write CrosswordDataRepository for the delegate's data
 * callback.
 */
package com.alravik.android.crosswords.ui

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.LifecycleOwner
import com.alravik.android.crosswords.ui.view.model.CrosswordPuzzleViewModel
import com.alravik.android.crosswords.utils.CrosswordDataRepository
import com.alravik.android.utils.FlutterRouteRepository
import dagger.hilt.android.AndroidEntryPoint
import io.flutter.embedding.android.FlutterFragment
import io.flutter.embedding.android.TransparencyMode
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.embedding.engine.FlutterEngineCache
import io.flutter.plugins.GeneratedPluginRegistrant
import javax.inject.Inject
import org.json.JSONObject

@AndroidEntryPoint
class CrosswordsFragment : Hilt_CrosswordsFragment(), CrosswordsDelegate.DataCallback {

    companion object {
        const val ENGINE_ID = "cached_puzzles_engine"
    }

    // Fragment's own getActivity/getContext cannot implement the Host properties, so a view of it does.
    private val host = object : CrosswordsDelegate.Host, LifecycleOwner by this {
        override val activity: Activity get() = requireActivity()
        override val context: Context get() = requireContext()
        override val isTabbed: Boolean = true
    }

    private lateinit var delegate: CrosswordsDelegate

    @Inject
    lateinit var crosswordDelegateAssistedFactory: CrosswordsDelegateAssistedFactory

    @Inject
    lateinit var crosswordDataRepository: CrosswordDataRepository

    private val crosswordsFragmentViewModel: CrosswordsFragmentViewModel by viewModels()

    /**
     * Returns the engine cached under ENGINE_ID, or creates one and caches it there, so later
     * instances share the same Flutter state.
     */
    override fun provideFlutterEngine(context: Context): FlutterEngine? {
        val engine = FlutterEngineCache
            .getInstance()
            .get(ENGINE_ID)

        if (engine == null) {
            return FlutterEngine(context).also {
                FlutterEngineCache
                    .getInstance()
                    .put(ENGINE_ID, it)
            }
        }
        return engine
    }

    override fun getTransparencyMode(): TransparencyMode {
        return TransparencyMode.opaque
    }

    override fun configureFlutterEngine(flutterEngine: FlutterEngine) {
        super.configureFlutterEngine(flutterEngine)

        GeneratedPluginRegistrant.registerWith(flutterEngine)

        // The delegate is assigned only here, so onMultiWindowModeChanged must not run before
        // engine configuration or reading the lateinit field throws.
        delegate = crosswordDelegateAssistedFactory.create(host, this)
        lifecycle.addObserver(delegate)
        delegate.configureFlutterEngine(flutterEngine, arguments)
    }

    @Inject
    lateinit var flutterRouteRepository: FlutterRouteRepository

    override fun shouldAttachEngineToActivity(): Boolean {
        return true
    }

    override fun shouldDestroyEngineWithHost(): Boolean {
        // False keeps the cached engine alive after this fragment is destroyed, matching the reuse
        // in provideFlutterEngine.
        return false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Must run before getInitialRoute needs the view model's current route.
        crosswordsFragmentViewModel.setRouteRepo(flutterRouteRepository)

        flutterEngine
            ?.navigationChannel
            ?.setMethodCallHandler { call, _ ->
            if (call.method == "routeInformationUpdated") {
                // Only a JSONObject with a "uri" key yields a route, so {"uri":"/puzzle/3"} stores
                // "/puzzle/3", while a null or other argument leaves the repository unchanged.
                val routeStr = call.arguments?.let {
                    if (it is JSONObject && it.has("uri")) {
                        it.getString("uri")
                    } else {
                        null
                    }
                }

                routeStr?.let {
                    flutterRouteRepository.setCurrentRoute(it)
                }
            }
        }
    }

    override fun onDestroyView() {
        // The engine outlives this view, so the handler is cleared to stop it calling into a
        // destroyed view.
        flutterEngine?.navigationChannel?.setMethodCallHandler(null)
        super.onDestroyView()
    }

    // Without an explicit route, resume at the last route reported by Flutter.
    override fun getInitialRoute(): String? {
        // A null value or "/" counts as no explicit route.
        return if ((super.getInitialRoute() ?: "/") != "/") {
            super.getInitialRoute()
        } else {
            crosswordsFragmentViewModel.getCurrentRoute()
        }
    }

    override fun onMultiWindowModeChanged(isInMultiWindowMode: Boolean) {
        super.onMultiWindowModeChanged(isInMultiWindowMode)
        delegate.onMultiWindowModeChanged(isInMultiWindowMode)
    }

    override var uaid: String?
        get() = crosswordDataRepository.data.value.uaid
        set(value) {
            // A null value is ignored, so the previously stored uaid stays.
            value?.let(crosswordDataRepository::setUaid)
        }

    override var viewModel: CrosswordPuzzleViewModel?
        get() = crosswordDataRepository.data.value.viewModel
        set(value) = crosswordDataRepository.setViewModel(value)

    /**
     * The empty body means the superclass detach logic never runs from this fragment.
     */
    override fun detachFromFlutterEngine() {}

    override fun onDetach() {
        super.onDetach()
    }
}
