package com.alravik.android.news.features.front

/**
 * The kinds of navigation modules the main screen routes, by the names of
 * NavModule.NavType (looked up with valueOf), plus the game and coupon shortcuts.
 */
enum class ModuleTypeEnum {
    VIDEOGALLERY, PHOTOGALLERYINDEX, PHOTOGALLERY, GALLERY, TAGGALLERYINDEX, VIDEO, VRVIDEOINDEX,
    HEADLINES, LOCAL, FORYOU, RECOMMENDED, POPULAR, SAVED, TOPICS, AUTHORS, SHORTCUT, USATFEATURE,
    INLINEPROMO, CROSSWORDS, ENEWS, AR, WEBPAGE, WEATHER, SCORES, SNAPSHOTS, PROMO, COACHESPOLL,
    FOLDER, TRAFFIC, SCHEDULE, CLOSINGS, UGC, INAPPBROWSER, UNKNOWN, SUDOKU, COUPONS
}
