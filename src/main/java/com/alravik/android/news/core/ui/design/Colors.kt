/*
 * Groups the color palette into nested singleton objects, so a caller reaches a value by path,
 * such as Colors.Core.Blue.dark. Each nested object is its own class and is set up on its first
 * access. Most values come from hex strings through the .color extension; Core.Black.transparent80
 * is built with the integer Color constructor instead. No value changes after it is set.
 */
package com.alravik.android.news.core.ui.design

import androidx.compose.ui.graphics.Color

object Colors {
    object Core {

        object Neutral {
            /**
             * The grays get lighter as the number rises, from gray1 next to black up to gray8 next
             * to white.
             */
            val black = "#000000".color
            val gray1 = "#262626".color
            val gray2 = "#303030".color
            val gray3 = "#404040".color
            val gray4 = "#626262".color
            val gray5 = "#C2C2C2".color
            val gray6 = "#E0E0E0".color
            val gray7 = "#F0F0F0".color
            val gray8 = "#F8F8F8".color
            val white = "#FFFFFF".color
        }

        object Blue {
            val blue = "#0098FE".color
            val dark = "#1665CF".color
            val darker = "#0A32A0".color
            val darkest = "#0A2149".color
        }

        object Black {
            /**
             * Color(red, green, blue, alpha) takes channels from 0 to 255, so alpha 51 is 51/255 =
             * 20% opacity, which is the 80% transparency the name gives.
             */
            val transparent80 = Color(0, 0, 0, 51)
        }
    }

    object Personalization {
        /**
         * Eight hex digits lead with an alpha byte: 0x14 is 20 of 255, about 8%, and 0x4D below is 77
         * of 255, about 30%, matching each suffix.
         */
        val black08 = "#14000000".color
        val black30 = "#4D000000".color
    }

    object USAT {

        object Orange {
            val darker = "#D34600".color
        }

        object Green {
            val darker = "#00553C".color
        }

        object Red {
            val red = "#F03C4B".color
            val darker = "#AA1E23".color
        }

        object Purple {
            val purple = "#AA50E6".color
            val darker = "#691464".color
        }

        object Teal {
            val darker = "#005F64".color
        }

        object Indigo {
            val darker = "#4F4BB6".color
        }

        object Additional {
            val alertError = "#D0021B".color
            val corporateBlue = "#285CFE".color
            val opinionHighlight = "#EAFE75".color
        }
    }
}
