/*
 * Shows the news modules held by a TwoUpModuleViewModel in one RecyclerView. They sit side by side
 * on wide screens and stacked otherwise. A holder first calls bindData to hand over the view
 * model, the module factory and the click listener. While the view is attached and its lifecycle
 * is at least STARTED, it collects the view model's uiState, and each LoadModules state rebuilds
 * the adapter and layout manager. Detaching cancels that collection.
 */
package com.alravik.android.news.features.front.modules.twoup

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.annotation.VisibleForTesting
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alravik.android.news.R
import com.alravik.android.news.core.ui.SizeClass
import com.alravik.android.news.core.ui.applyWideScreenMarginRule
import com.alravik.android.news.core.ui.sizeClass
import com.alravik.android.news.databinding.TwoUpViewBinding
import com.alravik.android.news.features.base.news.NewsListViewModel
import com.alravik.android.news.features.base.news.SectionNewsListFragment
import com.alravik.android.news.features.base.view.horizontalMarginWideScreen
import com.alravik.android.news.features.front.modules.PersonalizeModuleFactoryWrapper
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class TwoUpModuleView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Inflated with attachToParent true, so the layout's views become children of this FrameLayout
     * itself.
     */
    private val binding: TwoUpViewBinding = TwoUpViewBinding.inflate(LayoutInflater.from(context), this, true)
    @VisibleForTesting
    internal var viewModel: TwoUpModuleViewModel? = null
    /**
     * Kept so that a second attach cancels the previous collection before starting another, and so
     * that detach can stop it.
     */
    private var collectJob: Job? = null
    /**
     * Both lateinit fields must be set through bindData before a LoadModules state arrives,
     * otherwise onLoadModules throws UninitializedPropertyAccessException.
     */
    private lateinit var personalizeModuleFactoryWrapper: PersonalizeModuleFactoryWrapper
    private lateinit var sectionNewsListClickListener: SectionNewsListFragment.SectionNewsListClickListener

    /**
     * Read once at construction, this flag chooses the item decorator, the scroll orientation and
     * the vertical centering pass together.
     */
    private val isWideScreen = context.sizeClass == SizeClass.Wide

    init {
        layoutParams = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.WRAP_CONTENT
        )
        // The margin comes from the wide-screen helper when the context asks for that rule, and
        // from the wide_section_horizontal_margin dimension otherwise.
        val horizontalMargin = if (context.applyWideScreenMarginRule) {
            context.horizontalMarginWideScreen()
        } else {
            context.resources.getDimension(R.dimen.wide_section_horizontal_margin).toInt()
        }
        val verticalMargin = context.resources.getDimension(R.dimen.page_gap).toInt()
        // Wide screens get a decorator that uses both the page gap and the horizontal margin,
        // while other sizes only get the horizontal margin.
        val itemDecorator = if (isWideScreen) {
            TwoUpModuleItemDecorator(verticalMargin, horizontalMargin)
        } else {
            TwoUpModuleHorizontalItemDecorator(horizontalMargin)
        }
        binding.modulesRecyclerView.addItemDecoration(itemDecorator)
    }

    fun bindData(
        viewModel: TwoUpModuleViewModel,
        personalizeModuleFactoryWrapper: PersonalizeModuleFactoryWrapper,
        sectionNewsListClickListener: SectionNewsListFragment.SectionNewsListClickListener
    ) {
        this.viewModel = viewModel
        this.personalizeModuleFactoryWrapper = personalizeModuleFactoryWrapper
        this.sectionNewsListClickListener = sectionNewsListClickListener
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // With no lifecycle owner in the view tree, nothing is collected and the view keeps
        // whatever it last showed.
        this.findViewTreeLifecycleOwner()?.let { lifecycleOwner ->
            collectJob?.cancel()
            collectJob = lifecycleOwner.lifecycleScope.launch {
                // Collection stops below STARTED and starts again on return, so the view re-reads
                // the current state after each restart.
                lifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    // If bindData has not yet run, viewModel is null and this block does nothing,
                    // and a later bindData does not start collecting until the next attach.
                    viewModel?.uiState?.collect { uiState ->
                        this@TwoUpModuleView.updateUi(uiState)
                    }
                }
            }
        }
    }

    override fun onDetachedFromWindow() {
        collectJob?.cancel()
        collectJob = null
        super.onDetachedFromWindow()
    }

    private fun updateUi(uiState: TwoUpModuleViewModel.UiState) {
        // Initialized leaves the view unchanged, and only LoadModules alters it.
        when (uiState) {
            is TwoUpModuleViewModel.UiState.Initialized -> {

            }
            is TwoUpModuleViewModel.UiState.LoadModules -> {
                onLoadModules(uiState.modules)
            }
        }
    }

    private fun onLoadModules(modules: List<NewsListViewModel.NewsListItem>) {
        // A new adapter is built on every load, and the parent position defaults to 0 when no view
        // model is set.
        val sectionNewsListAdapter = TwoUpNewsListAdapter(context, viewModel?.parentPosition ?: 0, { position ->
            // Remove item from the list
            binding.modulesRecyclerView.post {
                // Posting moves the removal out of the adapter's callback to a later turn of the
                // main thread's message loop.
                viewModel?.removeModule(position)
            }

        }, sectionNewsListClickListener, personalizeModuleFactoryWrapper)
        val scrollingOrientation = if (isWideScreen) {
            LinearLayoutManager.HORIZONTAL
        } else {
            LinearLayoutManager.VERTICAL
        }
        val linearLayoutManager = object : LinearLayoutManager(context, scrollingOrientation, false) {
            override fun onLayoutCompleted(state: RecyclerView.State) {
                super.onLayoutCompleted(state)
                if (isWideScreen) {
                    // Each child is centred vertically in the space inside the padding; for
                    // example, a parentHeight of 400 and a child 300 high gives a top of 50.
                    val parentHeight = height - paddingBottom - paddingTop

                    val childCount = childCount
                    for (i in 0 until childCount) {
                        val child = getChildAt(i)
                        if (child != null) {
                            val top = (parentHeight - child.height) / 2
                            child.layout(
                                child.left,
                                top,
                                child.right,
                                top + child.height
                            )
                        }
                    }
                }
            }

            // Scrolling is off in both directions, so only what fits in the view's bounds is seen.
            override fun canScrollHorizontally(): Boolean = false
            override fun canScrollVertically(): Boolean = false
        }
        binding.modulesRecyclerView.apply {
            layoutManager = linearLayoutManager
            adapter = sectionNewsListAdapter
        }

        // The list is submitted after the adapter is attached to the RecyclerView.
        sectionNewsListAdapter.submitList(modules)
    }
}
