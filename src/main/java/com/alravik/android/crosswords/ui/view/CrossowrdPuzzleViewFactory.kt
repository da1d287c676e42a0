/*
 * Builds the native crossword view that Flutter embeds. create() decodes the channel arguments
 * into a CrosswordPuzzleImpl, turns it into a CrosswordPuzzleViewModel through the
 * getViewModel/saveViewModel callbacks and the two mappers, and passes it to a new
 * CrosswordPuzzleView. assembleAdUrl() fills adUrl and a9VideoUuid from adConfig, and create()
 * forwards whatever those fields hold at that moment, so assembleAdUrl() has to run first.
 * isEmbedded and meterMessage are also read only when a view is created.
 */
package com.alravik.android.crosswords.ui.view

import android.app.Activity
import android.content.Context
import android.util.Log

import com.alravik.android.ads.AdParams
import com.alravik.android.ads.AdUtility
import com.alravik.android.configuration.entities.AdConfiguration
import com.alravik.android.crosswords.content.impl.CrosswordPuzzleImpl
import com.alravik.android.crosswords.ui.view.model.CluesMapper
import com.alravik.android.crosswords.ui.view.model.CrosswordPuzzleMapper
import com.alravik.android.crosswords.ui.view.model.CrosswordPuzzleViewModel
import com.alravik.android.exceptions.InvalidEntityException
import com.alravik.android.extensions.isSystemNightModeEnabled
import com.alravik.android.subscriptions.SubscriptionManager

import io.flutter.plugin.common.BinaryMessenger
import io.flutter.plugin.common.StandardMessageCodec
import io.flutter.plugin.platform.PlatformView
import io.flutter.plugin.platform.PlatformViewFactory

class CrossowrdPuzzleViewFactory(
        val isAdjustEnabled: Boolean,
        val adjustEventTokens: Map<String, String>,
        val messenger: BinaryMessenger,
        val getViewModel: () -> CrosswordPuzzleViewModel?,
        val saveViewModel: (crosswordPuzzleModel: CrosswordPuzzleViewModel?) -> Unit,
        private val activity: Activity?) : PlatformViewFactory(StandardMessageCodec.INSTANCE) {

    /**
     * Holds the view from the latest create() call; each call replaces it.
     */
    var crosswordContainer: CrosswordPuzzleView? = null
    @JvmField
    var isEmbedded: Boolean = false
    @JvmField
    var meterMessage: String? = null

    /**
     * These stay empty until assembleAdUrl() finds an adConfig, and create() forwards them to
     * setData unchanged.
     */
    var a9VideoUuid: String = ""
    var adUrl: String = ""
    var adConfig: AdConfiguration? = null

    override fun create(context: Context, viewNum: Int, args: Any?): PlatformView {
        Log.d(TAG, "created new crossword container")

        // The meter message is set on every new view, even when the arguments carry no puzzle.
        crosswordContainer = CrosswordPuzzleView(context, isAdjustEnabled, adjustEventTokens, messenger, activity).apply {
            setMeterMessage(this@CrossowrdPuzzleViewFactory.meterMessage)
        }
        // A local non-null copy, so the later steps work on one fixed view.
        val container = crosswordContainer!!

        try {

            // Arguments that are not a map leave the view without data, but it is still returned.
            if (args is Map<*, *>) {
                @Suppress("UNCHECKED_CAST")
                val argsMap = args as Map<String, Any?>

                val crosswordPuzzle = CrosswordPuzzleImpl()

                val puzzleMap = argsMap["puzzle"] as Map<String, Any>?
                val gameStateMap = argsMap["gameState"] as Map<String, Any>?

                puzzleMap?.apply {

                    crosswordPuzzle.run {
                        editor = (get("editor") as String?).toString()
                        title = (get("title") as String?).toString()
                        width = get("width") as Int
                        height = get("height") as Int
                        type = get("type") as String?

                        val solution = get("solution") as ArrayList<String>?

                        val solutionChars = ArrayList<Char>(width * height)
                        val solutionLines = LinkedHashMap<String, String>(width * height)

                        var userLineNumber = 1

                        solution?.forEach {
                            for (elem in it) {
                                solutionChars.add(elem)
                            }

                            // Rows are keyed Line1, Line2, … in order, e.g. solution ["AB","CD"]
                            // gives solutionList [A,B,C,D] and solutions {Line1=AB, Line2=CD}.
                            solutionLines["Line$userLineNumber"] = it
                            userLineNumber++

                        }

                        solutionList = solutionChars
                        solutions = solutionLines

                        val layout = get("layout") as ArrayList<String>

                        val layoutLines = LinkedHashMap<String, String>(width * height)

                        // Reset so the layout keys also start at Line1 and line up with the
                        // solution keys.
                        userLineNumber = 1
                        layout.forEach { layoutLines["Line$userLineNumber"] = it; userLineNumber++ }

                        layoutMap = layoutLines

                        downCluesString = get("downClue") as String?
                        acrossCluesString = get("acrossClue") as String?

                        author = get("author") as String?

                        transform()
                    }
                }

                // A saved view model wins over gameState, so progress kept through saveViewModel
                // survives a new view; gameState is mapped only when nothing is saved.
                val newCrosswordPuzzle = getViewModel() ?: CrosswordPuzzleMapper.map(crosswordPuzzle, gameStateMap)

                saveViewModel(newCrosswordPuzzle)

                // Runs after saving and on the same object, so even a reused model gets its across
                // clues reset and its current clue set to the first across clue.
                CluesMapper.complete(newCrosswordPuzzle, crosswordPuzzle)

                container.setIsEmbedded(isEmbedded)
                container.setData(newCrosswordPuzzle, adUrl, a9VideoUuid)

            }
        } catch (e: InvalidEntityException) {
            // Only InvalidEntityException is handled here; the container is returned even if
            // setData never ran.
            e.printStackTrace()
        }

        return container
    }

    fun assembleAdUrl(context: Context) {
        // With no adConfig nothing changes, and adUrl and a9VideoUuid keep their earlier values.
        adConfig?.let {
            // create basic ad params
            val params = AdParams.MutableBuilder(context)
                    .setQqid(SubscriptionManager.getGupUser(context)?.commaSeparatedQqid)
                    .setPageType(AdUtility.PageType.GAMES)
                    .setUserGuid(SubscriptionManager.getAnonymousId(context))
                    .setContentUrl("https://puzzles.example/")
                    .setIsNightMode(context.isSystemNightModeEnabled())
                    .build()

            // cut each ad unit product at its first '-'; values that fail to cut stay as they are
            it.deviceBuckets?.forEach { deviceBucket ->
                try {
                    // E.g. "banner-top" becomes "banner"; the cut value is written back into
                    // adConfig, so getPrerollAd below sees it.
                    deviceBucket.adUnitProduct =
                            deviceBucket.adUnitProduct?.substring(0, deviceBucket.adUnitProduct?.indexOf('-') ?: 0)
                } catch (e: Exception) {
                }
            }

            a9VideoUuid = it.a9slotUuidVideo ?: ""
            adUrl = AdUtility.getPrerollAd(context,
                    adConfig, "entertainment/games/crossword", "preroll", params)
        }
    }

    companion object {
        private const val TAG = "PuzzleViewFactory"
    }
}
