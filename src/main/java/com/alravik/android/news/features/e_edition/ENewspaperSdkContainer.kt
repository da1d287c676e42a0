/*
 * Holds a single FragmentContainerView and the TaFragment shown in it. The fragment is built from
 * QuadeviaBuildProps converted into a Bundle. getContainerView creates a new fragment only when
 * none exists or when reloadSdk is set. In that case it resets fragmentAdded and empties the
 * container, then returns the same container view every time. This class never attaches taFragment
 * to the container or sets fragmentAdded to true. delegate must be assigned before a fragment is
 * created, because it is copied into the fragment only at creation.
 */
package com.alravik.android.news.features.e_edition

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentContainerView
import com.alravik.android.news.features.base.analytics.AnalyticsUtility
import com.quadevia.tabridge.TaFragment
import com.quadevia.tabridge.listeners.TaFragmentDelegate
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject

class ENewspaperSdkContainer @Inject constructor(@ApplicationContext private val context: Context) {
    var taFragment: TaFragment? = null
    private val containerView: FragmentContainerView = FragmentContainerView(context).apply {
        // The container needs a generated id so a fragment can be placed into it by id.
        id = View.generateViewId()
    }
    var fragmentAdded = false
    var delegate: TaFragmentDelegate? = null

    fun getContainerView(buildProps: QuadeviaBuildProps): FragmentContainerView {
        // A true reloadSdk discards any existing fragment and builds a fresh one with the new
        // props.
        if (taFragment == null || buildProps.reloadSdk) {
            fragmentAdded = false
            taFragment = TaFragment().apply {
                setBuildProps(buildProps.asBundle())
                setDelegate(this@ENewspaperSdkContainer.delegate)
            }
            containerView.removeAllViews()
        }

        return containerView
    }

    /**
     * The key strings are what the fragment receives. Renaming a key here changes which argument
     * the fragment sees.
     */
    private fun QuadeviaBuildProps.asBundle(): Bundle {
        return Bundle().also {
            it.putString("pSetup", psetup)
            it.putString("machine", machine)
            it.putString("language", locale)
            it.putBoolean("isAddon", isAddOn)
            it.putString("lockedOrientation", lockedOrientation)
            it.putString("lockedOrientationDevice", lockedOrientationDevice)

            it.putString("appVersionCode", this.appVersionCode)
            it.putString("appVersionName", this.appVersionName)
            it.putString("androidAppId", this.androidAppId)
            it.putString("appName", this.appName)

            it.putString("apiKey", this.apiKey)
            it.putString("token", this.token)
            it.putString("referrer", this.referrer)
            // This value is recomputed every time a bundle is built, using the application
            // context.
            it.putString("extraGA4Params", AnalyticsUtility.buildQuadeviaGa4Params(context))
        }
    }
}
