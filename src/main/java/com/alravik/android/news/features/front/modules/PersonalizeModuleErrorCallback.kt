/*
 * Turns the module's onError into a no-argument function value.
 */
package com.alravik.android.news.features.front.modules

private class PersonalizeModuleErrorCallback(private val module: PersonalizeModule): (() -> Unit) {
    override fun invoke() {
        return module.onError()
    }
}
