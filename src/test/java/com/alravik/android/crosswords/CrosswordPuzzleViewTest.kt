/*
 * Creates CrosswordPuzzleView platform views from CrossowrdPuzzleViewFactory on a crosswords
 * activity, using a 4 by 2 puzzle passed as the nested map a method channel would carry. The
 * factory's getter and setter lambdas share the saved field, so a second view for the same puzzle
 * can take up the first one's model. Tests check the row layout, the shape of the saved game
 * state, restored input, and a view built from args that are not a map.
 */
package com.alravik.android.crosswords

import android.os.Looper
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.alravik.android.crosswords.ui.activity.ActivityCrosswords
import com.alravik.android.crosswords.ui.view.CrossowrdPuzzleViewFactory
import com.alravik.android.crosswords.ui.view.CrosswordPuzzleView
import com.alravik.android.crosswords.ui.view.model.CrosswordPuzzleViewModel
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The puzzle platform view's rules: non-square grids, a view made again for the same puzzle, bad creation args. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class CrosswordPuzzleViewTest {
    private val activity = Robolectric.buildActivity(ActivityCrosswords::class.java).setup().get()
    private var saved: CrosswordPuzzleViewModel? = null
    /**
     * The getter returns saved and the setter stores into it, so saved acts as the factory's state
     * storage between views.
     */
    private val factory = CrossowrdPuzzleViewFactory(false, emptyMap(), FlutterEngine(activity).dartExecutor.binaryMessenger, { saved }, { saved = it }, activity)

    /** Four across, two down: CATS over ARMY. */
    private val args = hashMapOf<String, Any?>("puzzle" to hashMapOf<String, Any?>(
        "title" to "Wide", "editor" to "Demo", "author" to "Demo", "type" to "crossword", "width" to 4, "height" to 2,
        "solution" to arrayListOf("CATS", "ARMY"), "layout" to arrayListOf("1 2 3 4", "5 0 0 0"),
        "acrossClue" to "1|Pets\n5|Soldiers", "downClue" to "1|Ca\n2|Ar\n3|Tm\n4|Sy"))

    private fun show(): CrosswordPuzzleView {
        val view = factory.create(activity, 0, args) as CrosswordPuzzleView
        activity.findViewById<ViewGroup>(android.R.id.content).addView(view)
        // The main looper is drained twice, once after attaching the view and once after pressing
        // start, before any cell is read.
        shadowOf(Looper.getMainLooper()).idle()
        view.findViewById<View>(R.id.start).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        return view
    }

    private fun cell(view: View, position: Int) =
        view.findViewById<RecyclerView>(R.id.cross_puzzle).findViewHolderForAdapterPosition(position)!!.itemView

    @Test
    fun aWideGridHasRowsOfItsWidthOnScreenAndInTheSavedState() {
        val view = show()
        assertEquals("5", cell(view, 4).findViewById<TextView>(R.id.clue_number).text.toString())
        // Cells 0 and 3 share a row and cell 4 starts the next, so rows are four cells wide, not
        // two.
        assertEquals(cell(view, 0).top, cell(view, 3).top)
        assertEquals(cell(view, 0).left, cell(view, 4).left)

        var reply: Map<*, *>? = null
        view.onMethodCall(MethodCall("gameState", null), object : MethodChannel.Result {
            override fun success(result: Any?) { reply = result as Map<*, *> }
            override fun notImplemented() = Unit
        })
        // The saved state holds one string per row, each four characters long.
        assertEquals(listOf(4, 4), (reply!!["state"] as List<*>).map { (it as String).length })
    }

    @Test
    fun aViewMadeAgainForThePuzzleKeepsTheLettersEntered() {
        cell(show(), 0).findViewById<EditText>(R.id.clue_letter).dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_C))
        // The second view is made from the same args, so the stored model with its entered C comes
        // back.
        val again = show()
        assertEquals("C", cell(again, 0).findViewById<EditText>(R.id.clue_letter).text.toString())
    }

    @Test
    fun argsThatAreNoMapGiveAViewWithoutAPuzzle() {
        // A plain string instead of a map yields a view with a null model rather than an
        // exception.
        assertNull((factory.create(activity, 0, "puzzle") as CrosswordPuzzleView).model)
    }
}
