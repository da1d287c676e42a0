/*
 * Fills a weather detail card from a list of weather cell models: the first model supplies the
 * current temperature, unit, high, low, description and icon, and later models fill up to four
 * forecast cells. Forecasts appear when isAdaptive is true and the item width reaches 684 dp, or
 * when isAdaptive is false and the screen's size class is Wide. Size and orientation classes are
 * read once at construction, so later calls to setData reuse those values.
 */
package com.alravik.android.news.features.front.modules.weather

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout

import androidx.core.view.isVisible

import com.alravik.android.common.ui.view.pxToDp
import com.alravik.android.news.core.ui.OrientationClass
import com.alravik.android.news.core.ui.SizeClass
import com.alravik.android.news.core.ui.orientationClass
import com.alravik.android.news.core.ui.sizeClass
import com.alravik.android.news.databinding.WeatherContentDetailViewBinding
import com.alravik.android.weather.WeatherCellViewModel

class WeatherContentDetailView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    companion object {
        @Deprecated("Use SizeClass Wide property to determine wide screen size")
        const val WIDE_SCREEN_MIN_WIDTH = 684
    }
    /**
     * Inflated and attached to this FrameLayout during construction, so the child views exist
     * before setData is first called.
     */
    private val binding: WeatherContentDetailViewBinding =
        WeatherContentDetailViewBinding.inflate(LayoutInflater.from(context), this, true)
    private val isWideScreen = context.sizeClass == SizeClass.Wide
    private val isOrientationLandscape = context.orientationClass == OrientationClass.Landscape

    /**
     * A null list returns at once and leaves every field and cell as it was. An empty list leaves
     * the header alone, and the cell count clamps to zero, so all four forecast cells are hidden.
     */
    fun setData(weatherModels: List<WeatherCellViewModel>?, isAdaptive: Boolean?, itemWidth: Int?): Unit = with(binding) {
        weatherModels?.let { list->
            list.firstOrNull()?.let { model ->
                currentTemperatureTextView.text = model.currentTemp
                currentTemperatureUnitTextView.text = model.currentTempUnit
                highTemperatureTextView.text = model.highTemp
                lowTemperatureTextView.text = model.lowTemp
                weatherDescriptionTextView.text = model.forecast
                weatherImageView.setImageResource(model.currentIconId)
            }
            // A null width becomes 0, which is 0 dp and below the threshold, so an adaptive card
            // with no width shows no forecast. A null isAdaptive matches neither branch and also
            // shows none.
            val itemW = itemWidth ?: 0
            // For example, an adaptive item whose width converts to 700 dp shows forecasts. At 600
            // dp it hides them, whatever the screen's size class.
            val showsForecast = (isAdaptive == true && (context.pxToDp(itemW) >= WIDE_SCREEN_MIN_WIDTH)) || (isAdaptive == false && isWideScreen)
            // Entry 0 is the current conditions, so forecasts start at index 1. Four cells
            // need five entries and landscape. For example, five entries in portrait show
            // three cells. Cells past the count are hidden, so a reused view shows no stale day.
            val cellCount = if (showsForecast) (list.size - 1).coerceIn(0, if (isOrientationLandscape) 4 else 3) else 0
            listOf(forecast1, forecast2, forecast3, forecast4).forEachIndexed { index, cell ->
                cell.isVisible = index < cellCount
                if (index < cellCount) {
                    cell.setData(list[index + 1])
                }
            }
        }
    }
}
