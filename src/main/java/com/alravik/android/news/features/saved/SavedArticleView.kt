/*
 * Shows a saved-article card with an overlay mask that appears when the article is no longer
 * saved, and sends taps on the mask to the same save listener as the card. The listener is kept in
 * a field so that setData, which passes no icon listener to the parent, can reattach it to the
 * mask after each rebind.
 */
package com.alravik.android.news.features.saved

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View

import com.alravik.android.news.databinding.SaveMaskBinding
import com.alravik.android.news.features.base.front.FrontContentViewModel
import com.alravik.android.news.features.base.utils.IconStatusUpdateRegistrationListener
import com.alravik.android.news.features.front.view.AssetCardView

class SavedArticleView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : AssetCardView(context, attrs, defStyleAttr) {
    private val saveMaskBinding : SaveMaskBinding = SaveMaskBinding.inflate(LayoutInflater.from(context), this, true)
    private val mask = saveMaskBinding.root
    private var saveOnclickListener : OnClickListener? = null
    init {
        // The mask starts hidden, which matches the saved look, until setSavedStateAppearance is
        // called.
        mask.visibility = View.INVISIBLE
    }

    override fun setData(model: FrontContentViewModel, cropToUse: String, iconStatusUpdateRegistrationListener: IconStatusUpdateRegistrationListener?) {
        super.setData(model, cropToUse, null)
        mask.setOnClickListener(saveOnclickListener)
    }
    override fun setSaveClickListener(onClickListener: OnClickListener?) {
        super.setSaveClickListener(onClickListener)
        saveOnclickListener = onClickListener
        mask.setOnClickListener(onClickListener)
    }

    fun setSavedStateAppearance(isSaved: Boolean) {
        mask.visibility = if (isSaved) View.INVISIBLE else View.VISIBLE
        refreshContentBySavedState(isSaved)
    }

    /**
     * Reads the current state from SavedContent instead of flipping the state last shown, so
     * repeated calls always agree with the store.
     */
    fun toggleSavedState(articleId: String) {
        setSavedStateAppearance(SavedContent.containsKey(articleId))
    }
}
