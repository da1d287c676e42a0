package com.alravik.android.content

/** Finishes an entity after all of it is built; false when it is not usable. */
interface PostProcessable {
    fun postProcess(): Boolean
}
