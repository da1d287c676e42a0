package com.alravik.android.news.core.ui.design

import androidx.compose.ui.graphics.Color

object Colors {
    object Core {

        object Neutral {
            val Black = "#000000".color
            val Gray1 = "#262626".color
            val Gray2 = "#303030".color
            val Gray3 = "#404040".color
            val Gray4 = "#626262".color
            val Gray5 = "#C2C2C2".color
            val Gray6 = "#E0E0E0".color
            val Gray7 = "#F0F0F0".color
            val Gray8 = "#F8F8F8".color
            val White = "#FFFFFF".color
        }

        object Blue {
            val Blue = "#0098FE".color
            val Dark = "#1665CF".color
            val Darker = "#0A32A0".color
            val Darkest = "#0A2149".color
        }

        object Black {
            /**
             * Alpha 51 of 255 is 20% opaque, so 80% transparent, which is the figure in the name.
             */
            val Transparent80 = Color(0, 0, 0, 51)
        }
    }

    object Personalization {
        /**
         * Eight hex digits carry a fourth byte: 0x14 is 20 of 255, about 8%, and 0x4D below is 77
         * of 255, about 30%, matching each suffix.
         */
        val Black08 = "#00000014".color
        val Black30 = "#0000004D".color
    }

    object USAT {

        object Orange {
            val Darker = "#D34600".color
        }

        object Green {
            val Darker = "#00553C".color
        }

        object Red {
            val Red = "#F03C4B".color
            val Darker = "#AA1E23".color
        }

        object Purple {
            val Purple = "#AA50E6".color
            val Darker = "#691464".color
        }

        object Teal {
            val Darker = "#005F64".color
        }

        object Indigo {
            val Darker = "#4F4BB6".color
        }

        object Additional {
            val AlertError = "#D0021B".color
            val CorporateBlue = "#285CFE".color
            val OpinionHighlight = "#EAFE75".color
        }
    }
}
