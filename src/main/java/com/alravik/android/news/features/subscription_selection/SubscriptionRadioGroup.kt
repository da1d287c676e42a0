/*
 * Makes a list of SubscriptionRadioButton views act as one single-choice group. Each button's
 * click listener unchecks every button, checks the clicked one, and then tells the viewmodel that
 * a choice was made. The two query methods scan the same list, so they report whatever checked
 * state the buttons hold at that moment.
 */
package com.alravik.android.news.features.subscription_selection

import android.view.View

class SubscriptionRadioGroup constructor(
    internal val radioButtons: List<SubscriptionRadioButton>,
    private val viewmodel: SubscriptionSelectionViewmodel
) {
    init {
        radioButtons.forEach { radioButton ->
            radioButton.setOnClickListener { view: View ->
                //un-check all others
                radioButtons.forEach { it.isChecked = false }
                //check the selected radio
                (view as SubscriptionRadioButton).isChecked = true
                // The viewmodel is notified only after the checked states are updated, so anything
                // it triggers sees exactly one checked button.
                viewmodel.onRadioSelected()
            }
        }
    }

    /**
     * Returns the first checked button in list order, or null when none is checked or the list is
     * empty.
     */
    fun getCheckedButton() : SubscriptionRadioButton? {
        radioButtons.forEach { radioButton ->
            if (radioButton.isChecked) {
                return radioButton
            }
        }
        return null
    }

    fun isAnySelected() : Boolean {
        if (radioButtons.isEmpty())
            return false
        radioButtons.forEach { radioButton ->
            if (radioButton.isChecked)
                return true
        }
        return false
    }

}
