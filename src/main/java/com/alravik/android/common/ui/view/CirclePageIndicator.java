/*
 * Draws a row of dot images, one per page of an attached ViewPager2 or ViewPager. The current
 * page's dot uses the filled drawable and the rest use the transparent one. Attaching a pager
 * registers a page-change callback and rebuilds the dots. Later page changes only swap drawables
 * on existing dots, so notifyDataSetChanged must be called again when the adapter size changes.
 * Tapping a dot reads its index tag and scrolls the attached pager, preferring ViewPager2. Both
 * pagers are detached when the view leaves the window.
 */
package com.alravik.android.common.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;
import androidx.viewpager2.widget.ViewPager2;

import com.alravik.android.common.R;

import java.util.ArrayList;
import java.util.List;

/**
 * This class provides circle-shapes(dots) to the {@link ViewPager2} or {@link ViewPager}.
 */
public class CirclePageIndicator extends LinearLayout {
  /**
   * Used to create the dot ImageViews; every constructor sets it.
   */
  private final Context context;

  /**
   * Defaults that the attribute-reading constructors may replace with styled values.
   */
  private int indicatorDrawable = R.drawable.page_indicator_circle;
  private int transparentIndicatorDrawable = R.drawable.page_indicator_circle_trans;

  /**
   * Only used during construction, and recycled as soon as the two drawables are read.
   */
  private TypedArray attributes;

  private LinearLayout itemContainer;
  private ViewPager2 pager2;
  private ViewPager2.OnPageChangeCallback viewPager2Callback;
  private ViewPager pager;
  private ViewPager.OnPageChangeListener viewPagerListener;
  private List<ImageView> items;

  private final View.OnClickListener itemClickListener =
      new OnClickListener() {
        @Override
        public void onClick(View view) {
          // The tag is the dot's index, set in notifyDataSetChanged, so the Integer cast holds for
          // every dot added there.
          final int position = (Integer) view.getTag();

          // If both pagers are attached, ViewPager2 wins; the true flag asks for a smooth scroll.
          if (pager2 != null) {
            pager2.setCurrentItem(position, true);
          } else if (pager != null) {
            pager.setCurrentItem(position, true);
          }
        }
      };

  public CirclePageIndicator(Context context) {
    super(context);
    this.context = context;
    setup();
  }

  public CirclePageIndicator(Context context, AttributeSet attrs) {
    super(context, attrs);
    // Attributes missing from the XML fall back to the default drawables passed to getResourceId.
    attributes = context.obtainStyledAttributes(attrs, R.styleable.CirclePageIndicator);
    try {
      indicatorDrawable =
          attributes.getResourceId(
              R.styleable.CirclePageIndicator_indicator, R.drawable.page_indicator_circle);
      transparentIndicatorDrawable =
          attributes.getResourceId(
              R.styleable.CirclePageIndicator_transparentIndicator,
              R.drawable.page_indicator_circle_trans);
    } finally {
      // Recycling in finally returns the TypedArray even if a lookup throws.
      attributes.recycle();
    }
    this.context = context;
    setup();
  }

  public CirclePageIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    attributes = context.obtainStyledAttributes(attrs, R.styleable.CirclePageIndicator);
    try {
      indicatorDrawable =
          attributes.getResourceId(
              R.styleable.CirclePageIndicator_indicator, R.drawable.page_indicator_circle);
      transparentIndicatorDrawable =
          attributes.getResourceId(
              R.styleable.CirclePageIndicator_transparentIndicator,
              R.drawable.page_indicator_circle_trans);
    } finally {
      attributes.recycle();
    }
    this.context = context;
    setup();
  }

  private void setup() {
    // Inflates the indicator layout into this view and finds the container the dots are added to.
    // The items list then mirrors that container's children by index.
    inflate(getContext(), R.layout.view_pager_indicator, this);
    itemContainer = (LinearLayout) findViewById(R.id.pager_indicator_container);
    items = new ArrayList<>();
  }

  public void notifyDataSetChanged() {
    // -1 stands for no pager or no adapter; in that case the existing dots are left untouched.
    int itemCount = -1;
    int currentItem = 0;
    if (pager2 != null) {
      if (pager2.getAdapter() != null) {
        itemCount = pager2.getAdapter().getItemCount();
      }
      currentItem = pager2.getCurrentItem();
    } else if (pager != null) {
      if (pager.getAdapter() != null) {
        itemCount = pager.getAdapter().getCount();
      }
      currentItem = pager.getCurrentItem();
    }
    // if we have a proper number then populate the view
    if (itemCount >= 0) {
      // clean entire container
      itemContainer.removeAllViews();
      // Cleared together with the container so that items.get(index) keeps matching the dot shown
      // at that index.
      items.clear();
      // populate the container with as many items as in the adapter
      // and set the current item colored differently
      for (int index = 0; index < itemCount; index++) {
        ImageView item = new ImageView(context);
        // Each dot is square, double spacing on a side, with single spacing to its left and right.
        LayoutParams params = new LayoutParams(
            (int) getResources().getDimension(R.dimen.dpr_double_spacing),
            (int) getResources().getDimension(R.dimen.dpr_double_spacing));
        int margin = (int) getResources().getDimension(R.dimen.dpr_single_spacing);
        params.setMargins(margin, 0, margin, 0);
        item.setLayoutParams(params);
        // Built as the page prefix, the 1-based page number, the count prefix and the total. For
        // the third of five pages, that is the page prefix then 3, then the count prefix then 5.
        item.setContentDescription(getResources().getString(R.string.currentPagePrefix) + (index + 1) +
            getResources().getString(R.string.numberOfPagesPrefix) + itemCount);

        // highlight the current item
        if (index == currentItem) {
          // If the current item is not below itemCount, as with zero pages, no dot gets the filled
          // drawable.
          item.setImageResource(indicatorDrawable);
        } else {
          item.setImageResource(transparentIndicatorDrawable);
        }

        // The index tag tells the shared click listener which page to show.
        item.setTag(index);
        item.setOnClickListener(itemClickListener);
        items.add(item);
        itemContainer.addView(item);
      }
    }
  }

  /**
   * Add a viewPager to this indicator.
   *
   * @param pager2 The ViewPager2 to set.
   */
  public void setViewPager2(ViewPager2 pager2) {
    // if this is already connected to a view pager then detached that connection
    detachViewPager2();

    // Assigned only after detaching, because detachViewPager2 sets pager2 to null.
    this.pager2 = pager2;

    if (this.pager2 != null) {
      // don't create a new callback if we already have one
      if (viewPager2Callback == null) {
        // A single callback is reused across pagers. It is unregistered from the old pager before
        // it is registered on the new one.
        viewPager2Callback = new ViewPager2.OnPageChangeCallback() {
          @Override
          public void onPageSelected(int position) {
            setCurrentItem(position);
          }
        };
      }
      this.pager2.registerOnPageChangeCallback(viewPager2Callback);
      // Rebuilds the dots for the new pager's adapter. Passing null skips this, and the old dots
      // stay on screen.
      notifyDataSetChanged();
    }
  }

  /**
   * Add a classic viewPager to this indicator.
   *
   * @param pager The ViewPager to set.
   */
  public void setViewPager(ViewPager pager) {
    // Removes the listener from any previous ViewPager so that pager stops updating these dots.
    detachViewPager();

    this.pager = pager;

    if (this.pager != null) {
      if (viewPagerListener == null) {
        viewPagerListener = new ViewPager.SimpleOnPageChangeListener() {
          @Override
          public void onPageSelected(int position) {
            setCurrentItem(position);
          }
        };
      }
      this.pager.addOnPageChangeListener(viewPagerListener);
      notifyDataSetChanged();
    }
  }

  private void detachViewPager() {
    if (this.pager != null && this.viewPagerListener != null) {
      this.pager.removeOnPageChangeListener(this.viewPagerListener);
    }

    // Cleared even when no listener exists, so the click handler and setCurrentItem stop using
    // this pager.
    this.pager = null;
  }

  private void detachViewPager2() {
    if (this.pager2 != null && this.viewPager2Callback != null) {
      this.pager2.unregisterOnPageChangeCallback(this.viewPager2Callback);
    }

    this.pager2 = null;
  }

  @Override
  protected void onDetachedFromWindow() {
    // Unregistering here drops the pagers' references to callbacks that call back into this view.
    // Showing the view again needs another setViewPager call.
    detachViewPager2();
    detachViewPager();
    super.onDetachedFromWindow();
  }

  /**
   * Recolours existing dots but never adds or removes any. For example, position 2 with 4 dots
   * gives dot 2 the filled drawable and dots 0, 1 and 3 the transparent one.
   */
  private void setCurrentItem(int position) {
    int itemCount = -1;
    // Unlike notifyDataSetChanged, a ViewPager2 without an adapter falls through to the classic
    // pager here.
    if (null != pager2 && pager2.getAdapter() != null) {
      itemCount = pager2.getAdapter().getItemCount();
    } else if (null != pager && pager.getAdapter() != null) {
      itemCount = pager.getAdapter().getCount();
    }
    // if we have a proper number then populate the view
    if (itemCount >= 0) {
      // Only existing dots are updated; missing ones appear once notifyDataSetChanged runs after
      // the adapter size last changed.
      for (int index = 0; index < itemCount && index < items.size(); index++) {
        ImageView item = items.get(index);
        if (item == null) continue;

        // set the current item colored differently
        if (index == position) {
          item.setImageResource(indicatorDrawable);
        } else {
          item.setImageResource(transparentIndicatorDrawable);
        }
      }
    }
  }
}
