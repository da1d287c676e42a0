/*
 * Shows saved articles in a RecyclerView. The constructor turns the contents into a queue and has
 * SavedFrontModuleFactory build the front modules once. That module list then sets the item count
 * and, for each position, the view type. Standard saved modules and glossy modules each share one
 * reusable view class that is filled at bind time. Any other module builds its own view and uses
 * its position as its view type. Content, share and save clicks go to the module click listener
 * when one is set.
 */
package com.alravik.android.news.adapter;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.alravik.android.content.CachingImageLoader;
import com.alravik.android.content.news.articles.entities.Content;
import com.alravik.android.news.R;
import com.alravik.android.news.features.base.view.Front;
import com.alravik.android.news.features.base.front.FrontContentViewModel;
import com.alravik.android.news.features.base.view.FrontGlossArticle;
import com.alravik.android.news.ui.view.SavedArticle;
import com.alravik.android.news.ui.view.frontgrouping.ModuleGroupingFactory;
import com.alravik.android.news.features.front.modules.GlossyModule;
import com.alravik.android.news.ui.view.frontmodule.ModuleClickListener;
import com.alravik.android.news.ui.view.frontmodule.SavedStandardModule;
import com.alravik.android.news.ui.view.frontmodule.factory.SavedFrontModuleFactory;

import java.util.List;
import java.util.Queue;

public class SavedArticlesModulesAdapter extends RecyclerView.Adapter {

  /**
   * View-type codes are negative so they cannot clash with the non-negative positions that other
   * modules use as their view type.
   */
  private final static int GLOSSY = -2;
  private final static int SAVED_STANDARD = -3;

  private final Queue<Content> queue;
  private List<Content> contents;
  private List<Front.FrontModule> frontModules;
  /**
   * Height given to each new saved-article card. The initial -1 equals LayoutParams.MATCH_PARENT,
   * so cards fill the parent until a height is set.
   */
  private int savedArticleModuleHeight;
  private ModuleClickListener moduleClickListener;
  private CachingImageLoader imageLoader;

  public SavedArticlesModulesAdapter(List<Content> contents, ModuleClickListener moduleClickListener, CachingImageLoader imageLoader) {
    this.contents = contents;
    queue = ModuleGroupingFactory.createContentQueue(contents);
    SavedFrontModuleFactory savedFrontModuleFactory = new SavedFrontModuleFactory(queue, moduleClickListener);
    // queue.size() is evaluated before the factory works through the queue, so the full count is
    // passed. The modules are built once here and never rebuilt.
    this.frontModules = savedFrontModuleFactory.getFrontModules(0, null, queue.size());
    this.moduleClickListener = moduleClickListener;
    this.imageLoader = imageLoader;
    this.savedArticleModuleHeight = -1;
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
      case SAVED_STANDARD:
        SavedArticle savedArticle = new SavedArticle(parent.getContext());
        savedArticle.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, savedArticleModuleHeight));
        savedArticle.setBackgroundColor(parent.getResources().getColor(R.color.white));
        vh = new ViewHolder(savedArticle);
        break;
      case GLOSSY:
        FrontGlossArticle frontGlossArticle = new FrontGlossArticle(parent.getContext());
        vh = new ViewHolder(frontGlossArticle);
        break;
      default:
        // Here viewType is the item's position (see getItemViewType), so the module at that
        // position builds its own view, and no other item shares that view type.
        vh = new ViewHolder(frontModules.get(viewType).getView(parent));
        break;
    }
    return vh;
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    int viewType = getItemViewType(position);
    View view = holder.itemView;

    // Modules that build their own view have no case here, so the adapter binds nothing for them.
    switch (viewType) {
      case SAVED_STANDARD: {
        final SavedArticle savedArticle = (SavedArticle) view;
        // The cast holds because getItemViewType returns SAVED_STANDARD only for a
        // SavedStandardModule at this position.
        Content content = ((SavedStandardModule) frontModules.get(position)).getContent();
        final Content savedContent = content;
        FrontContentViewModel frontContentViewModel = FrontContentViewModel.Mapper.map(savedContent, null, null, savedArticle.getContext(), FrontContentViewModel.Theme.THEME_LIGHT, FrontContentViewModel.FrontType.SAVED_CONTENT);
        savedArticle.setAccentColor(frontContentViewModel.accentColor);
        savedArticle.setData(frontContentViewModel, imageLoader, null);
        savedArticle.setContentClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            if (moduleClickListener != null) {
              // Reports the adapter position that was passed to this bind, with the "standard"
              // label.
              moduleClickListener.onContentClicked(savedContent, v, position, null, "standard", null);
            }
          }
        });
        savedArticle.setShareClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            if (moduleClickListener != null) {
              moduleClickListener.onShareClicked(savedContent, v);
            }
          }
        });
        savedArticle.setSaveClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            if (moduleClickListener != null) {
              moduleClickListener.onSaveClicked(savedContent, v);
            }
            // The card flips its own saved state after the listener is told, even when no listener
            // is set.
            savedArticle.toggleSavedState(savedContent.getId());
          }
        });
        break;
      }
      case GLOSSY:
        final FrontGlossArticle frontGlossArticle = (FrontGlossArticle) view;
        // The glossy card stays invisible until the runnable fills it about 8 ms later, so content
        // left from an earlier use of a recycled view is not seen in between.
        frontGlossArticle.setVisibility(View.INVISIBLE);
        frontGlossArticle.postDelayed(new Runnable() {
          @Override
          public void run() {
            // The module is looked up when the runnable runs, using the position from the bind
            // that posted it.
            final Content content = ((GlossyModule) frontModules.get(position)).getContent();
            FrontContentViewModel frontContentViewModel = FrontContentViewModel.Mapper.map(content, null, null, frontGlossArticle.getContext(), FrontContentViewModel.Theme.THEME_DARK, FrontContentViewModel.FrontType.SAVED_CONTENT);
            frontGlossArticle.setData(frontContentViewModel, null);
            frontGlossArticle.setContentClickListener(new View.OnClickListener() {
              @Override
              public void onClick(View v) {
                if (moduleClickListener != null) {
                  moduleClickListener.onContentClicked(content, v, position, null, "glossy", null);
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
  }

  @Override
  public int getItemCount() {
    return frontModules.size();
  }

  @Override
  public int getItemViewType(int position) {
    int viewType;
    // The first match decides the type. Any other module gets its position as its view type, and
    // onCreateViewHolder reads that back as an index into frontModules.
    if (frontModules.get(position) instanceof SavedStandardModule) {
      viewType = SAVED_STANDARD;
    } else if (frontModules.get(position) instanceof GlossyModule) {
      viewType = GLOSSY;
    } else {
      viewType = position;
    }
    return viewType;
  }

  /**
   * Takes effect only for saved-article cards created after the call. Existing holders keep their
   * height and are not laid out again.
   */
  public void setSavedArticleModuleHeight(int moduleHeight) {
    savedArticleModuleHeight = moduleHeight;
  }

}
