/*
 * Binds a list of articles to ListView rows in two layouts: an optional lead layout at position 0
 * and a standard layout everywhere else. getView inflates a layout only for a new view, caches its
 * children in a ViewHolder tag, then fills title, thumbnail, video overlay and external-link
 * indicator through setCommonViewData. Articles whose id is in breakingStoryIds get a
 * breaking-news label, which is prefixed in red to the description in standard rows and shown in
 * its own view in the lead. A selected position can be recorded for highlighting, and
 * updateSection swaps in a new list and clears the image cache. Neither refreshes the list until
 * the caller notifies observers.
 */
package com.alravik.android.news.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.SpannableString;
import android.text.style.TextAppearanceSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alravik.android.content.CachingImageLoader;
import com.alravik.android.content.ImageRetriever;
import com.alravik.android.content.nav.entities.NavModule;
import com.alravik.android.content.news.articles.entities.Article;
import com.alravik.android.content.news.articles.entities.Asset;
import com.alravik.android.content.news.articles.entities.Content;
import com.alravik.android.content.news.articles.entities.ImageResizeType;
import com.alravik.android.news.R;
import com.alravik.android.news.ui.view.StyledNetworkImageView;
import com.alravik.android.news.utils.MemoryUtility;
import com.alravik.android.news.utils.NewsUiHelper;

import java.util.HashSet;
import java.util.List;
import java.util.TreeMap;

public class HeadlinesListAdapter extends BaseAdapter {
    private static final String LOG_TAG = HeadlinesListAdapter.class.getSimpleName();

    /**
     * getItemViewType only returns STANDARD_HEADLINE or LEAD_HEADLINE, and both are below this
     * count, as ListView requires.
     */
    private static final int NUM_VIEW_TYPES = 4;
    private static final int STANDARD_HEADLINE = 0;
    private static final int LEAD_HEADLINE = 1;

    /**
     * Container for one article data in adapter.
     * 
     * @see HeadlinesListAdapter#getFirstTextArticleInfo()
     */
    public static class ArticleAdapterInfo {
        String articleId;
        /**
         * Index within the adapter's list at the time of the scan.
         */
        int articlePosition;

        public ArticleAdapterInfo(String articleId, int articlePosition) {
            super();
            this.articleId = articleId;
            this.articlePosition = articlePosition;
        }

        public String getArticleId() {
            return articleId;
        }

        public int getArticlePosition() {
            return articlePosition;
        }
    }

    private List<Article> list;
    /**
     * Ids whose rows get the breaking-news label. The set starts empty, so getTimeStamp returns
     * null for every article until setBreakingStoryIds is called.
     */
    private HashSet<String> breakingStoryIds = new HashSet<String>();
    private boolean useLeadHeadline = false;
    private TreeMap<Integer, View> adViewGroupCache;
    private CachingImageLoader imageLoader;
    /**
     * -1 means no row is selected, and isAnItemSelected tests for 0 or above.
     */
    private int currentSelectedPosition = -1;

    public HeadlinesListAdapter(Activity activity,
            List<Article> list,
            NavModule currentSubSection,
            boolean useLeadHeadline) {
        this.useLeadHeadline = useLeadHeadline;
        adViewGroupCache = new TreeMap<Integer, View>();
        imageLoader = ImageRetriever.createImageLoader(
                MemoryUtility.getSizeOfPortionOfMem(activity, 1, 8));
        // Shares its setup with updateSection, so a new adapter and a refreshed one both start
        // with empty caches.
        initializeWithState(list);
    }

    private void initializeWithState(List<Article> list) {
        this.list = list;
        adViewGroupCache.clear();
        // Clearing the image cache drops the previous list's thumbnails along with the cached ad
        // views.
        imageLoader.clearCache();
    }

    public Article getArticle(int position) {
        return list.get(position);
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The lead layout applies only when it is enabled and only at position 0. Position 0 uses
        // the standard layout when the lead is disabled.
        return useLeadHeadline && position == 0 ? LEAD_HEADLINE : STANDARD_HEADLINE;
    }

    @Override
    public int getViewTypeCount() {
        return NUM_VIEW_TYPES;
    }

    /**
     * A linear scan that returns the first TEXT article with its index, or null when there is
     * none. It expects a non-null list.
     */
    public ArticleAdapterInfo getFirstTextArticleInfo() {
        ArticleAdapterInfo info = null;
        final int itemCount = list.size();
        for (int i = 0; i < itemCount; i++) {
            Article article = list.get(i);
            if (Content.ContentType.TEXT == article.getContentType()) {
                info = new ArticleAdapterInfo(article.getId(), i);
                break;
            }
        }
        return info;
    }

    public int getFirstTextArticlePosition() {
        ArticleAdapterInfo info = getFirstTextArticleInfo();
        // -1 stands for the null result, the same not-found value getItemPosition returns.
        return info == null ? -1 : info.getArticlePosition();
    }

    @Override
    public long getItemId(int position) {
        // The id is derived from the article's own id, so it follows the article rather than its
        // position.
        return list.get(position).getId().hashCode();
    }

    /**
     * Does not call notifyDataSetChanged, so the caller must do so before the list shows the new
     * articles.
     */
    public void updateSection(List<Article> articles) {
        initializeWithState(articles);
    }

    /**
     * Free up memory by clearing the image cache.
     */
    public void freeUpMemory() {
        if (imageLoader != null) {
            imageLoader.clearCache();
        }
    }

    private static class ViewHolder {
        public TextView currentSubSection;
        public TextView currentTopSection;
        public TextView subHeadlineText;
        public TextView headlineText;
        public TextView timeStampText;
        public StyledNetworkImageView imageView;
        public ImageView articleInfoIcon;
        public ImageView imageViewIconOverlay;
        public RelativeLayout headlineThumbContainer;
        public View bottomDivider;
        public View listItemContainer;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int type = getItemViewType(position);
        ViewHolder holder;

        Context context = parent.getContext().getApplicationContext();
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // The holder is built only when a view is first inflated and is kept as its tag. Recycled
        // views arrive with the same type, so their holder already has this type's fields. Lead
        // holders lack subHeadlineText, listItemContainer and bottomDivider, and standard holders
        // lack timeStampText.
        if (convertView == null) {

            holder = new ViewHolder();
            switch (type) {
                case STANDARD_HEADLINE:
                    convertView = inflater.inflate(R.layout.fragment_headlines_headline, null);
                    holder.subHeadlineText = (TextView) convertView.findViewById(R.id.headlineSubTitle);
                    holder.headlineThumbContainer =
                            (RelativeLayout) convertView.findViewById(R.id.articleThumbContainer);
                    holder.listItemContainer = convertView.findViewById(R.id.listItemContainer);
                    holder.bottomDivider = convertView.findViewById(R.id.bottomDivider);
                    holder = getCommonViews(convertView, holder);
                    break;
                case LEAD_HEADLINE:
                    convertView = inflater.inflate(R.layout.fragment_headlines_headline_lead, null);
                    holder.timeStampText = (TextView) convertView.findViewById(R.id.timeStamp);
                    holder = getCommonViews(convertView, holder);
                    break;
            }
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        switch (type) {
            case STANDARD_HEADLINE:
                Article article = list.get(position);

                String synopsis = article.getDescription();

                holder.subHeadlineText.setMaxLines(2);
                holder.subHeadlineText.setText(produceSubText(context, getTimeStamp(context, article), article.getTitle()));
                // Selection is set both ways because a recycled view carries the previous row's
                // state.
                if (currentSelectedPosition == position) {
                    holder.listItemContainer.setSelected(true);
                } else {
                    holder.listItemContainer.setSelected(false);
                }

                String timeStamp = getTimeStamp(context, article);
                // This is the sub-text that remains: the breaking label, if any, followed by the
                // description. It replaces the title-based text set above.
                holder.subHeadlineText.setText(produceSubText(context, timeStamp, synopsis));
                    // The last row has no divider below it. Other rows show it again in case their
                    // view was recycled from the last row.
                    if (position+1 == list.size()){
                        holder.bottomDivider.setVisibility(View.GONE);
                    } else {
                        holder.bottomDivider.setVisibility(View.VISIBLE);
                    }

                setCommonViewData(article, holder, false);
                break;
            case LEAD_HEADLINE:
                Article aLeadArticle = list.get(position);
                // The lead shows the breaking label in its own view and hides that view for other
                // articles.
                if(getTimeStamp(context, aLeadArticle) == null){
                    holder.timeStampText.setVisibility(View.GONE);
                } else {
                    holder.timeStampText.setVisibility(View.VISIBLE);
                    holder.timeStampText.setText(getTimeStamp(context, aLeadArticle));
                }
                setCommonViewData(aLeadArticle, holder, true);
                break;
        }

        return convertView;
    }

    public void setBreakingStoryIds(HashSet<String> breakingStoryIds) {
        // Keeps the caller's set itself, so later changes to it affect labels on the next bind.
        // Rows already on screen change only when redrawn.
        this.breakingStoryIds = breakingStoryIds;
    }

    /**
     * Only records the position, and the highlight appears when getView next binds that row.
     */
    public void markPositionIndexAsSelected(final int positionIndex) {
        Log.d("Headlines Scroll Position", "markPositionIndexAsSelected, position: " + positionIndex);
        currentSelectedPosition = positionIndex;
    }

    public void clearSelectedMark() {
        currentSelectedPosition = -1;
    };

    public boolean isAnItemSelected() {
        return currentSelectedPosition >= 0;
    }

    /**
     * A linear search comparing ids with equals. It returns -1 when the list is null or no article
     * matches.
     */
    public int getItemPosition(final String articleId) {
        if (list != null) {
            for (int cursorPosition = 0; cursorPosition < list.size(); ++cursorPosition) {
                if (list.get(cursorPosition).getId().equals(articleId)) {
                    return cursorPosition;
                }
            }
            return -1;
        }
        return -1;
    }

    /**
     * Collects the views both layouts share. The null check lets a layout without articleImage
     * through, and the loader is attached only when the image view exists.
     */
    private ViewHolder getCommonViews(View convertView, ViewHolder holder) {
        holder.headlineText = (TextView) convertView.findViewById(R.id.headlineTitle);
        holder.imageView = (StyledNetworkImageView) convertView.findViewById(R.id.articleImage);
        if (holder.imageView != null) {
            holder.imageView.setImageLoader(imageLoader);
        }
        holder.articleInfoIcon = (ImageView) convertView.findViewById(R.id.articleInfoIcon);
        holder.imageViewIconOverlay = (ImageView) convertView.findViewById(R.id.articleThumbOverlayImageView);

        return holder;
    }

    /**
     * With a layout-priority asset, the image is reset, given a placeholder (none for the lead,
     * the small stretchable drawable otherwise), shown and then loaded from the asset's 4:3 URL.
     * Without one, the image and its container become GONE so the text takes their space.
     */
    private ViewHolder setCommonViewData(Article article, ViewHolder holder, boolean isLead) {
        holder.headlineText.setText(article.getTitle());

        Content.ContentType articleType = article.getContentType();

        if (holder.imageView != null) {
            Asset thumbnailAsset = article.getLayoutPriorityAsset();

            if (thumbnailAsset != null) {
                String imgUrl = NewsUiHelper.get4x3ImageUrl(thumbnailAsset);
                holder.imageView.reset();
                if (isLead) {
                    holder.imageView.setImageDrawable(null);
                } else {
                    holder.imageView.setImageResource(R.drawable.imageview_placeholder_small_stretchable);
                }
                holder.imageView.setVisibility(View.VISIBLE);
                if (holder.headlineThumbContainer != null) {
                	holder.headlineThumbContainer.setVisibility(View.VISIBLE);
                }
                holder.imageView.setImageUrl(imgUrl, ImageResizeType.FITSOUTSIDECROP);

                // handle the video indicator overlay
                if (holder.imageViewIconOverlay != null) {
                    // The overlay follows the thumbnail asset's content type, not the article's.
                    // INVISIBLE hides the overlay but keeps its space in the layout.
                    if (thumbnailAsset.getContentType() == Content.ContentType.VIDEO) {
                        holder.imageViewIconOverlay.setVisibility(View.VISIBLE);
                        holder.imageViewIconOverlay.setImageResource(R.drawable.icn_video_bg);
                    } else {
                        holder.imageViewIconOverlay.setVisibility(View.INVISIBLE);
                    }
                }
            } else {
                holder.imageView.setVisibility(View.GONE);
                if (holder.headlineThumbContainer != null) {
                	holder.headlineThumbContainer.setVisibility(View.GONE);
                }
            }
        }

        // handle the EXTERNAL_URL externalUrl indicator
        if (holder.articleInfoIcon != null) {
            // External-URL articles show the indicator, with the light variant in the lead layout.
            // All other types hide it.
            if (articleType == Content.ContentType.EXTERNAL_URL) {
                holder.articleInfoIcon.setVisibility(View.VISIBLE);
                if(isLead) {
                    holder.articleInfoIcon.setImageResource(R.drawable.ic_external_url_indicator_light);
                }else{
                    holder.articleInfoIcon.setImageResource(R.drawable.ic_external_url_indicator);
                }
            } else {
                holder.articleInfoIcon.setVisibility(View.GONE);
            }
        }

        return holder;
    }

    /**
     * Returns the breaking-news string for ids in breakingStoryIds and null for all others, and
     * callers treat null as "no label".
     */
    private String getTimeStamp(Context context, Article article) {
        String sid = article.getId();
        return breakingStoryIds.contains(sid) ? context.getString(R.string.breaking_news_stamp) : null;
    }

    /**
     * A null stamp returns subHeadline unchanged, even if null, and a stamp without subHeadline
     * returns the stamp unstyled. Otherwise they are joined with a space and only the stamp is
     * styled. Example: a 6-character stamp and "Storm hits" give a 17-character string with
     * TextAppearance_Small_Red over indices 0 to 6.
     */
    private CharSequence produceSubText(Context context, String timeStamp, String subHeadline) {
        CharSequence subText = subHeadline;
        if (timeStamp != null) {
            if (subHeadline == null)
                subText = timeStamp;
            else {
                SpannableString newString = new SpannableString(timeStamp + " " + subHeadline);
                newString.setSpan(new TextAppearanceSpan(context, R.style.TextAppearance_Small_Red), 0, timeStamp.length(), 0);
                subText = newString;
            }
        }
        return subText;
    }

    @Override
    public Object getItem(int i) {
        // Delegates to getArticle, so it has the same index bounds as the list.
        return getArticle(i);
    }
}
