/*
 * Decides whether the fixed market value is in or out of a configured list. type chooses include
 * or exclude semantics, and transform takes the list and type from its input map.
 */
package com.alravik.android.news.features.base.targeting.module_components

import com.alravik.android.configuration.targeted_config.Audience
import com.alravik.android.news.features.base.targeting.TransformUtil

class MarketImpl: Audience.Segments.Market {
    var list = mutableListOf<String>()
    var type = "include"
    var market = "usat"

    override fun include(): Boolean {
        return when(type) {
            "include" ->
                list.isEmpty() || list.contains(market)
            "exclude" ->
                !list.contains(market)
            else ->
                throw IllegalStateException("wrong type:[ ${type} ]")
        }
    }

    override fun transform(input: Map<String, Any>): Audience.Segments.Market {
        val userVisibleType = this.javaClass.simpleName

        val modifierUnit: (input: Map<String, Any>) -> Unit = {
            it.apply {
                this["list"]?.let {
                    list = it as MutableList<String>
                }

                list = it["list"] emptyJsonArray list

                // type is not validated here; an unexpected value only fails later, when include
                // runs.
                this["type"]?.let {
                    type = it as String
                }
            }
        }

        TransformUtil.transform(modifierUnit, input, userVisibleType)

        return this
    }


}
