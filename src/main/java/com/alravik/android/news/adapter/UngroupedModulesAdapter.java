/*
 * Lays out a section front, or a list of saved articles, as one column of modules in a
 * RecyclerView. Each constructor queues the contents and builds a SingleColFrontModuleFactory.
 * That factory supplies the modules, the personalized-article positions and the counters used for
 * click positions. Standard and glossy modules share reusable article views that are filled at
 * bind time. Other modules build their own view, keyed by their position as view type. When the
 * nav module asks for a local footer, one extra item follows the last module. The adapter also
 * passes on ad refreshes and section position adjustments.
 */
package com.alravik.android.news.adapter;

import android.content.Context;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.alravik.android.ads.GravityWell;
import com.alravik.android.content.CachingImageLoader;
import com.alravik.android.content.nav.entities.NavModule;
import com.alravik.android.content.news.articles.entities.Content;
import com.alravik.android.content.news.articles.entities.ContentFeed;
import com.alravik.android.news.R;
import com.alravik.android.news.entities.FrontModuleConfigs;
import com.alravik.android.news.features.base.view.Front;
import com.alravik.android.news.ui.view.FrontArticle;
import com.alravik.android.news.features.base.front.FrontContentViewModel;
import com.alravik.android.news.features.base.view.FrontGlossArticle;
import com.alravik.android.news.features.base.view.LocalFrontFooter;
import com.alravik.android.news.ui.view.SectionView;
import com.alravik.android.news.ui.view.frontgrouping.ModuleGroupingFactory;
import com.alravik.android.news.features.front.modules.GlossyModule;
import com.alravik.android.news.features.base.utils.IconStatusUpdateRegistrationListener;
import com.alravik.android.news.ui.view.frontmodule.ModuleClickListener;
import com.alravik.android.news.features.front.modules.StandardModule;
import com.alravik.android.news.ui.view.frontmodule.ad.PosterAdModule;
import com.alravik.android.news.ui.view.frontmodule.factory.SingleColFrontModuleFactory;
import com.alravik.android.news.features.base.utils.Utils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Queue;

public class UngroupedModulesAdapter extends RecyclerView.Adapter {

  /**
   * Negative codes keep these types apart from the non-negative positions that other modules use
   * as their view type.
   */
  private final static int STANDARD = -1;
  private final static int GLOSSY = -2;
  private final static int FOOTER = -3;

  private SingleColFrontModuleFactory singleColFrontModuleFactory;
  private List<Front.FrontModule> frontModules;
  /**
   * Taken from the factory in the constructor and returned unchanged by
   * getPersonalizedContentArticlePositions.
   */
  private Map<String, Integer> personalizedSectionArticlePositionMap;
  private ModuleClickListener moduleClickListener;
  private IconStatusUpdateRegistrationListener iconStatusUpdateRegistrationListener;
  private CachingImageLoader imageLoader;
  /**
   * Null in the saved-articles form. When it is set, its navigation type decides whether a footer
   * item is added.
   */
  private NavModule navModule;
  /**
   * Fixed height of every card of the saved-articles form; 0 keeps each card's own height.
   */
  private int savedArticleModuleHeight = 0;

  public UngroupedModulesAdapter(
      Context context,
      CachingImageLoader imageLoader,
      FrontModuleConfigs frontModuleConfigs,
      ContentFeed data,
      NavModule navModule,
      ModuleClickListener moduleClickListener,
      GravityWell.GravityExpandListener leaveBehindExpandListener,
      IconStatusUpdateRegistrationListener iconStatusUpdateRegistrationListener,
      SectionView.SectionViewPresenter sectionViewPresenter
  ) {
    String sectionCst = data.getSectionCst();
    String sectionLogoUrl = data.getLogoUrl();
    String layout = data.getLayout();
    // queue.size() is evaluated before the factory works through the queue, so the count passed is
    // taken before any module is built.
    Queue<Content> queue = ModuleGroupingFactory.createContentQueue(data.getContents());
    // navModule must not be null here, because its URL is read.
    singleColFrontModuleFactory = new SingleColFrontModuleFactory(
        context, frontModuleConfigs, queue,
        sectionCst, sectionLogoUrl, navModule.getUrl(), layout, moduleClickListener,
        leaveBehindExpandListener, iconStatusUpdateRegistrationListener, sectionViewPresenter
    );
    frontModules = singleColFrontModuleFactory.getFrontModules(0, null, queue.size());
    personalizedSectionArticlePositionMap = singleColFrontModuleFactory.getPersonalizedContentArticlePositions();
    this.moduleClickListener = moduleClickListener;
    this.iconStatusUpdateRegistrationListener = iconStatusUpdateRegistrationListener;
    this.imageLoader = imageLoader;
    this.navModule = navModule;
  }

  /**
   * Saved-articles form: the given contents, in the given order, with no nav module and so no
   * footer. With savedArticles set every content is a standard card; otherwise the contents are
   * laid out by the single-column factory as on a front of the given section. Positions reported
   * to the click listener are not front positions here.
   */
  public UngroupedModulesAdapter(
      List<Content> contents,
      String sectionCst,
      String sectionLogoUrl,
      String sectionUrl,
      String layout,
      ModuleClickListener moduleClickListener,
      CachingImageLoader imageLoader,
      boolean savedArticles,
      FrontModuleConfigs frontModuleConfigs,
      Context context
  ) {
    Queue<Content> queue = ModuleGroupingFactory.createContentQueue(contents);
    // The factory is created in both branches, since the position map and the counters behind
    // bind-time click positions are read from it.
    singleColFrontModuleFactory = new SingleColFrontModuleFactory(
        context, frontModuleConfigs, queue,
        sectionCst, sectionLogoUrl, sectionUrl, layout, moduleClickListener,
        null, null, null
    );
    // The for-each loop walks the queue through its iterator without removing anything. This gives
    // one standard module per content, in queue order.
    if (savedArticles) {
      frontModules = new ArrayList<>();
      for (Content content : queue) {
        frontModules.add(new StandardModule(context, content, null, null, null, null, false));
      }
    } else {
      frontModules = singleColFrontModuleFactory.getFrontModules(0, null, queue.size());
    }
    personalizedSectionArticlePositionMap = singleColFrontModuleFactory.getPersonalizedContentArticlePositions();
    this.moduleClickListener = moduleClickListener;
    this.imageLoader = imageLoader;
  }

  /**
   * Gives every card created from now on this height in pixels.
   */
  public void setSavedArticleModuleHeight(int height) {
    this.savedArticleModuleHeight = height;
  }

  private class ViewHolder extends RecyclerView.ViewHolder {

    public ViewHolder(View itemView) {
      super(itemView);
    }
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    ViewHolder vh;
    switch (viewType) {
      case STANDARD:
        FrontArticle frontArticle = new FrontArticle(parent.getContext());
        frontArticle.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        frontArticle.setBackgroundColor(ContextCompat.getColor(parent.getContext(), R.color.white));
        vh = new ViewHolder(frontArticle);
        break;
      case GLOSSY:
        FrontGlossArticle frontGlossArticle = new FrontGlossArticle(parent.getContext());
        vh = new ViewHolder(frontGlossArticle);
        break;
      // -3 is the FOOTER code. getItemViewType produces it only for the extra item after the last
      // module.
      case -3:
        View footerView = new LocalFrontFooter(parent.getContext());
        // onBindViewHolder sets the same tag again on the footer and clears it on ordinary items.
        footerView.setTag("NO_DECORATION_TAG");
        vh = new ViewHolder(footerView);
        break;
      default:
        vh = new ViewHolder(frontModules.get(viewType).getView(parent));
        break;
    }
    // A positive height replaces the layout params of every new item, whatever its type, including
    // views built by modules. Zero or a negative value leaves them as created.
    if (savedArticleModuleHeight > 0) {
      vh.itemView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, savedArticleModuleHeight));
    }
    return vh;
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    int viewType = getItemViewType(position);
    View view = holder.itemView;
    // Computed from the factory's counters at bind time, not from position. For example, counters
    // of 5 and 3 make every click from this bind report 5 + 3 - 1 = 7.
    final int overAllPosition = singleColFrontModuleFactory.getContentPosition() + singleColFrontModuleFactory.getSectionModulesContentPosition() - 1;

    switch (viewType) {
      case STANDARD: {
        final FrontArticle frontArticle = (FrontArticle) view;
        // The cast holds because getItemViewType returns STANDARD only for a StandardModule at
        // this position.
        Content content = ((StandardModule) frontModules.get(position)).getContent();
        final Content articleContent = content;
        // Standard cards use the light theme and the HOME front type in both forms of the adapter.
        FrontContentViewModel frontContentViewModel = FrontContentViewModel.Mapper.map(articleContent, null, null, frontArticle.getContext(), FrontContentViewModel.Theme.THEME_LIGHT, FrontContentViewModel.FrontType.HOME);
        frontArticle.setAccentColor(frontContentViewModel.accentColor);
        frontArticle.setData(frontContentViewModel, imageLoader, iconStatusUpdateRegistrationListener);
        frontArticle.setContentClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            if (moduleClickListener != null) {
              moduleClickListener.onContentClicked(articleContent, v, overAllPosition, null, "standard", null);
            }
          }
        });
        frontArticle.setShareClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            if (moduleClickListener != null) {
              moduleClickListener.onShareClicked(articleContent, v);
            }
          }
        });
        frontArticle.setSaveClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            if (moduleClickListener != null) {
              moduleClickListener.onSaveClicked(articleContent, v);
            }
          }
        });
        break;
      }
      case GLOSSY:
        final FrontGlossArticle frontGlossArticle = (FrontGlossArticle) view;
        // The card stays invisible until the runnable fills it about 8 ms later, so content from
        // an earlier use of a recycled view is not seen in between.
        frontGlossArticle.setVisibility(View.INVISIBLE);
        frontGlossArticle.postDelayed(new Runnable() {
          @Override
          public void run() {
            // The module is looked up when the runnable runs, using the position from the bind
            // that posted it.
            final Content content = ((GlossyModule) frontModules.get(position)).getContent();
            FrontContentViewModel frontContentViewModel = FrontContentViewModel.Mapper.map(content, null, null, frontGlossArticle.getContext(), FrontContentViewModel.Theme.THEME_DARK, FrontContentViewModel.FrontType.HOME);
            frontGlossArticle.setData(frontContentViewModel, iconStatusUpdateRegistrationListener);
            frontGlossArticle.setContentClickListener(new View.OnClickListener() {
              @Override
              public void onClick(View v) {
                if (moduleClickListener != null) {
                  moduleClickListener.onContentClicked(content, v, overAllPosition, null, "glossy", null);
                }
              }
            });
            frontGlossArticle.setShareClickListener(new View.OnClickListener() {
              @Override
              public void onClick(View v) {
                if (moduleClickListener != null) {
                  moduleClickListener.onShareClicked(content, v);
                }
              }
            });
            frontGlossArticle.setSaveClickListener(new View.OnClickListener() {
              @Override
              public void onClick(View v) {
                if (moduleClickListener != null) {
                  moduleClickListener.onSaveClicked(content, v);
                }
              }
            });
            frontGlossArticle.setVisibility(View.VISIBLE);
          }
        }, 8);
        break;
    }

    // Applies decoration tag
    if (position != getLastContentPosition()) {
      // The tag is rewritten on every bind because holders are recycled. The footer and the last
      // module get NO_DECORATION_TAG, and every other item has any leftover tag cleared.
      if (getItemViewType(position) == FOOTER) {
        holder.itemView.setTag("NO_DECORATION_TAG");
      } else {
        holder.itemView.setTag(null);
      }
    } else {
      holder.itemView.setTag("NO_DECORATION_TAG");
    }
  }

  @Override
  public int getItemViewType(int position) {
    int viewType;

    // The footer test runs first because the footer's position equals frontModules.size() and
    // would be out of range for frontModules.get. With 10 modules, position 10 is the footer.
    if (navModule != null && Utils.shouldUseLocalFooter(navModule.getNavigationType()) && position > getLastContentPosition()) {
      viewType = FOOTER;
    } else if (frontModules.get(position) instanceof StandardModule) {
      viewType = STANDARD;
    } else if (frontModules.get(position) instanceof GlossyModule) {
      viewType = GLOSSY;
    } else {
      // Each remaining module gets its own position as view type, so onCreateViewHolder can ask
      // that module for its view.
      viewType = position;
    }
    return viewType;
  }

  @Override
  public int getItemCount() {
    int count = frontModules.size();
    // Adds one item for the local footer, using the same condition as the footer test in
    // getItemViewType so the two agree.
    if (navModule != null && Utils.shouldUseLocalFooter(navModule.getNavigationType())) {
      return count + 1;
    }
    return count;
  }

  /**
   * Index of the last module, not of the footer. It is -1 when there are no modules.
   */
  private int getLastContentPosition() {
    return frontModules.size() - 1;
  }

  /**
   * Refreshes each poster ad module and, if at least one was found, rebinds the whole list once.
   */
  public void refreshAdViews() {
    boolean needsUpdating = false;
    for (Front.FrontModule frontModule : frontModules) {
      if (frontModule instanceof PosterAdModule) {
        ((PosterAdModule) frontModule).refresh();
        needsUpdating = true;
      }
    }
    if (needsUpdating) {
      notifyDataSetChanged();
    }
  }

  /**
   * Returns the map the factory gave in the constructor. It is not recomputed later.
   */
  public Map<String, Integer> getPersonalizedContentArticlePositions() {
    return personalizedSectionArticlePositionMap;
  }

  /**
   * Passed straight to the factory. frontModules is not rebuilt and no change is announced.
   */
  public void adjustSectionModulePositions(int position) {
    singleColFrontModuleFactory.adjustSectionModulePositions(position);
  }

  /**
   * Returns 0 only when there is no factory, though both constructors create one.
   */
  public int getContentPosition() {
    return singleColFrontModuleFactory != null ? singleColFrontModuleFactory.getContentPosition() : 0;
  }

  /**
   * Returns the adapter's own list, not a copy. Changes made through it are not announced to the
   * RecyclerView.
   */
  public List<Front.FrontModule> getFrontModuleList() {
    return frontModules;
  }
}
