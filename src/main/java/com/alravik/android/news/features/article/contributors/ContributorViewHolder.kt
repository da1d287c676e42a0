/*
 * Fills one row of the contributor byline list with a name, a job title, an optional profile
 * image, an optional HTML byline and up to four social icons. bind stores the contributor in a
 * field first, because the image, byline and icon helpers read that field rather than a parameter.
 * It then applies the display options to each section and finally logs an impression. The header,
 * image and icon branches set visibility or listeners in both directions, so a recycled row does
 * not keep the previous contributor's taps or images. Taps are forwarded to the listener with an
 * ActionTapped tag, and they do nothing when the listener is null.
 */
package com.alravik.android.news.features.article.contributors

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.alravik.android.common.ui.view.FlexGlideImageView
import com.alravik.android.common.ui.view.MetricsKtx
import com.alravik.android.content.news.articles.impl.contentapi.Contributor
import com.alravik.android.news.R
import com.alravik.android.news.databinding.ArticleBylineContributorItemBinding
import com.alravik.android.news.features.article.ArticleAdapter.ArticleViewListener
import com.alravik.android.news.features.article.contributors.models.ActionTapped
import com.alravik.android.news.features.article.contributors.models.ContributorDisplayOptions
import com.alravik.android.news.features.base.analytics.AnalyticsUtility
import com.alravik.android.news.features.base.utils.Utils
import com.google.android.material.imageview.ShapeableImageView
import com.google.android.material.textview.MaterialTextView

class ContributorViewHolder(binding: ArticleBylineContributorItemBinding) : RecyclerView.ViewHolder(binding.root) {

    private val context: Context = binding.root.context
    /**
     * This is the start margin in pixels for the name when the profile image is shown. The
     * dimension is truncated to an Int once, when the holder is created.
     */
    private var marginToAdd: Int =
        context.resources.getDimension(R.dimen.article_small_margin).toInt()
    private val socialNetworks: LinearLayout = binding.articleContributorsSocialNetworks
    private val profileImage: FlexGlideImageView = binding.articleContributorProfileImage
    private val name: MaterialTextView = binding.articleContributorName
    private val jobTitle: MaterialTextView = binding.articleContributorJobTitle
    private val expandedByLine: MaterialTextView = binding.articleContributorByline
    private val fbShare: ShapeableImageView = binding.articleShareFb
    private val igShare: ShapeableImageView = binding.articleShareIg
    private val xShare: ShapeableImageView = binding.articleShareX
    private val emailShare: ShapeableImageView = binding.articleShareEmail
    /**
     * This is an empty placeholder until the first bind. Every init helper except initHeader reads
     * this field.
     */
    private var contributor: Contributor = Contributor()

    fun bind(
        contributor: Contributor,
        contributorDisplayOptions: ContributorDisplayOptions,
        articleViewListener: ArticleViewListener?,
        modulesTracked: Set<String>
    ) {
        // This must be assigned before the init calls below, because they read this.contributor
        // and would otherwise show the previously bound contributor.
        this.contributor = contributor

        initSocialNetwork(contributorDisplayOptions.shouldShowSocialNetwork, articleViewListener, contributorDisplayOptions)

        initProfileImage(
            contributorDisplayOptions.shouldShowProfileImage,
            contributorDisplayOptions.profileImageDp
        )

        initExpandedByLine(
            contributorDisplayOptions.shouldShowExpandedByLine,
            contributorDisplayOptions.isSmallViewPort
        )

        initHeader(contributor, articleViewListener)
        // A null name is logged as an empty string, and the module label is always "expanded
        // byline" whatever options were applied.
        logModuleImpression(contributor.name ?: "", modulesTracked)
    }


    private fun logModuleImpression(
        contributorName: String,
        modulesTracked: Set<String>
    ) {
        AnalyticsUtility.trackContributorModuleImpression(
            contributorName,
            "expanded byline",
            context,
            modulesTracked
        )
    }

    private fun initHeader(contributor: Contributor, articleViewListener: ArticleViewListener?) {
        name.text = contributor.name
        jobTitle.text = contributor.jobTitle
        // When the profile URL is set, the name, job title and image all open the same URL. When
        // it is blank or null, all three listeners are cleared so a reused row stops opening the
        // previous contributor's profile.
        if (!contributor.profileUrl.isNullOrBlank()) {
            contributor.profileUrl?.let { externalUrl ->
                name.setOnClickListener {
                    articleViewListener?.onExternalLinkClicked(externalUrl, ActionTapped.PROFILE)
                }
                jobTitle.setOnClickListener {
                    articleViewListener?.onExternalLinkClicked(externalUrl, ActionTapped.PROFILE)
                }
                profileImage.setOnClickListener {
                    articleViewListener?.onExternalLinkClicked(externalUrl, ActionTapped.PROFILE)
                }
            }
        } else {
            name.setOnClickListener(null)
            jobTitle.setOnClickListener(null)
            profileImage.setOnClickListener(null)
        }
    }

    private fun initExpandedByLine(shouldShowExpandedByLine: Boolean, smallViewPort: Boolean) {
        if (shouldShowExpandedByLine) {
            expandedByLine.visibility = View.VISIBLE
            expandedByLine.text = Utils.getTextFromHtml(contributor.expandedByline?.trim(), ContextCompat.getColor(context, R.color.standard_link_color))
            // Only small viewports cap the byline at five lines with a trailing ellipsis.
            if(smallViewPort) {
                expandedByLine.maxLines = 5
                expandedByLine.ellipsize = TextUtils.TruncateAt.END
            }
        } else {
            expandedByLine.visibility = View.GONE
        }
    }

    private fun initProfileImage(shouldShowProfileImage: Boolean, profileImageDp: Int) {

        if (shouldShowProfileImage) {
            profileImage.visibility = View.VISIBLE
            // The cast requires the name view's parent to be a ConstraintLayout, and it throws
            // ClassCastException otherwise. The margin is set here and reset to 0 in the hidden
            // branch so the name lines up with or without the image.
            val params = name.layoutParams as ConstraintLayout.LayoutParams
            params.marginStart = marginToAdd
            name.layoutParams = params

            profileImage.setImage(contributor.profileImage, false, "1_1", true)


            // The image is resized to a square whose width and height are both the pixel value
            // converted from profileImageDp.
            MetricsKtx.dpToPx(context, profileImageDp).let {
                profileImage.layoutParams = LinearLayout.LayoutParams(it, it)
            }
        } else {
            profileImage.visibility = View.GONE
            val params = name.layoutParams as ConstraintLayout.LayoutParams
            params.marginStart = 0
            name.layoutParams = params
        }
    }

    private fun initSocialNetwork(
        shouldShowSocialNetwork: Boolean,
        articleViewListener: ArticleViewListener?,
        displayOptions: ContributorDisplayOptions
    ) {
        // The whole icon row is hidden when the options turn networks off or the contributor has
        // none. In that case the individual icons are left as they are but are not visible.
        if (shouldShowSocialNetwork && contributor.hasSocialNetworks()) {
            socialNetworks.visibility = View.VISIBLE
            initSocialIcons(articleViewListener, displayOptions)
        } else {
            socialNetworks.visibility = View.GONE
        }
    }

    /**
     * Each icon decides its own visibility from its own URL, so any subset of the four icons may
     * appear.
     */
    private fun initSocialIcons(articleViewListener: ArticleViewListener?, displayOptions: ContributorDisplayOptions) {
        initIgIcon(displayOptions, articleViewListener)
        initFbIcon(displayOptions, articleViewListener)
        initEmailIcon(articleViewListener)
        initXIcon(displayOptions, articleViewListener)
    }

    private fun initXIcon(
        displayOptions: ContributorDisplayOptions,
        articleViewListener: ArticleViewListener?
    ) {
        if (!contributor.xUrl.isNullOrBlank()) {
            xShare.visibility = View.VISIBLE
            // The link is built at tap time from the current contributor field, not when bind
            // runs.
            xShare.setOnClickListener {
                val xUrl =
                    checkDomainAndConcatenate(contributor.xUrl ?: "", displayOptions.xBaseUrl)
                articleViewListener?.onExternalLinkClicked(xUrl, ActionTapped.X)
            }
        } else {
            xShare.visibility = View.GONE
        }
    }

    private fun initEmailIcon(articleViewListener: ArticleViewListener?) {
        if (!contributor.emailUrl.isNullOrBlank()) {
            emailShare.visibility = View.VISIBLE
            emailShare.setOnClickListener {
                // The null and blank check above means toString here gives the stored address
                // rather than "null".
                articleViewListener?.onEmailClicked(contributor.emailUrl.toString())
            }
        } else {
            emailShare.visibility = View.GONE
        }
    }

    private fun initFbIcon(
        displayOptions: ContributorDisplayOptions,
        articleViewListener: ArticleViewListener?
    ) {
        if (!contributor.fbUrl.isNullOrBlank()) {
            fbShare.visibility = View.VISIBLE
            fbShare.setOnClickListener {
                val fbUrl = checkDomainAndConcatenate(
                    contributor.fbUrl ?: "",
                    displayOptions.fbBaseUrl
                )
                articleViewListener?.onExternalLinkClicked(fbUrl, ActionTapped.FB)
            }
        } else {
            fbShare.visibility = View.GONE
        }
    }

    private fun initIgIcon(
        displayOptions: ContributorDisplayOptions,
        articleViewListener: ArticleViewListener?
    ) {
        if (!contributor.igUrl.isNullOrBlank()) {
            igShare.visibility = View.VISIBLE
            igShare.setOnClickListener {
                val igUrl =
                    checkDomainAndConcatenate(contributor.igUrl ?: "", displayOptions.igBaseUrl)
                articleViewListener?.onExternalLinkClicked(igUrl, ActionTapped.IG)
            }
        } else {
            igShare.visibility = View.GONE
        }
    }

    private fun checkDomainAndConcatenate(url: String, baseString: String): String {
        return if (url.contains(".com", ignoreCase = false)) {
            url
        } else {
            "$baseString/${url.replace("@", "")}"
        }
    }
}
