/*
 * Draws a module divider whose background drawable follows the assigned color, and maps module ids
 * to those colors. Color.get picks the color from a module id and, for one module, the front id.
 * Assigning that color swaps the background at once, with a legacy drawable used for null. Each
 * color also carries a text color resource alongside its drawable.
 */
package com.alravik.android.common.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import com.alravik.android.common.R
import com.alravik.android.news.core.entities.content.fronts.modules.Module

class ModuleDivider @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : View(context, attrs, defStyleAttr, defStyleRes) {

    /**
     * Until the first assignment nothing is set here, so a new view keeps whatever background its
     * attributes gave it.
     */
    var color: Color? = null
        set(value) {
            field = value
            // Null picks the legacy drawable instead of clearing the background, so the view
            // always ends up with a divider drawable.
            if (value != null) setBackgroundResource(value.res)
            else setBackgroundResource(R.drawable.module_divider_legacy)
        }

    /**
     * Pairs a divider drawable with a text color resource; BluePurpleRed reuses Blue's text color.
     */
    enum class Color(@DrawableRes val res: Int, @ColorRes val textColorRes: Int) {
        Red(R.drawable.module_divider_red, R.color.module_divider_red_adaptive),
        Yellow(R.drawable.module_divider_yellow, R.color.module_divider_yellow_adaptive),
        Blue(R.drawable.module_divider_blue, R.color.module_divider_blue_adaptive),
        Purple(R.drawable.module_divider_purple, R.color.module_divider_purple_adaptive),
        FsMuxBlue(R.drawable.module_divider_fs_mux_blue, R.color.module_divider_fs_mux_blue_adaptive),
        BluePurpleRed(R.drawable.module_divider_blue_purple_red, R.color.module_divider_blue_adaptive),
        Grey(R.drawable.module_divider_grey, R.color.module_divider_grey_adaptive),
        Transparent(R.drawable.module_divider_transparent, R.color.transparent);

        companion object {
            // Maps a known module id to its divider color; null or unknown ids yield no color
            fun get(moduleId: Module.Id?, frontId: String? = null): Color? = when (moduleId) {
                Module.KnownId.Discover -> BluePurpleRed
                Module.KnownId.EditorsPicks -> Blue
                Module.KnownId.Horoscopes -> Purple
                Module.KnownId.MoreStories -> Blue
                Module.KnownId.PopularContent -> FsMuxBlue
                Module.KnownId.Sports -> Red
                Module.KnownId.Trending -> Blue
                Module.KnownId.Weather -> Yellow
                // This is the only id whose color depends on the front: on "top_stories" it gets
                // Grey, and on any other or a null front it gets FsMuxBlue.
                Module.KnownId.YourPublications -> if (frontId == "top_stories") Grey else FsMuxBlue
                Module.KnownId.YourSavedStories -> FsMuxBlue
                Module.KnownId.YourTopics -> FsMuxBlue
                Module.KnownId.NewsNearYou -> FsMuxBlue
                Module.KnownId.LocalNews -> FsMuxBlue
                Module.KnownId.Topics -> FsMuxBlue
                Module.KnownId.PremiumContent -> Blue
                Module.KnownId.RecommendedForYou -> FsMuxBlue
                Module.KnownId.DayGallery -> Blue
                // Known ids not listed here still get FsMuxBlue from the next branch; only ids
                // that are not a KnownId, and null, give null.
                Module.KnownId.SavedArticles -> FsMuxBlue
                is Module.KnownId -> FsMuxBlue
                else -> null
            }
        }
    }
}
