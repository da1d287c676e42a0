/*
 * Maps layout resource ids to data-binding objects for two header layouts. A layout id is first
 * turned into a local number through INTERNAL_LAYOUT_ID_LOOKUP. The view's tag must then match the
 * expected tag string before the matching binding implementation is built. getLayoutId does the
 * reverse lookup, from a tag string to a layout id. collectDependencies adds the library's
 * base-adapters mapper alongside this one.
 */
package com.alravik.android.common;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.alravik.android.common.databinding.ModuleHeaderBindingImpl;
import com.alravik.android.common.databinding.ModuleHeaderLegacyBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  private static final int LAYOUT_MODULEHEADER = 1;

  private static final int LAYOUT_MODULEHEADERLEGACY = 2;

  /**
   * A SparseIntArray returns 0 for an unknown key. That is why the local numbers start at 1 and
   * the callers test for a value greater than 0.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(2);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alravik.android.common.R.layout.module_header, LAYOUT_MODULEHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alravik.android.common.R.layout.module_header_legacy, LAYOUT_MODULEHEADERLEGACY);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // A layout that is in neither entry falls through to the null at the end.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        // A known layout with an untagged view is treated as an error rather than returning null.
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_MODULEHEADER: {
          // The tag must match exactly. Any other tag raises IllegalArgumentException instead of
          // building a binding for the wrong layout.
          if ("layout/module_header_0".equals(tag)) {
            return new ModuleHeaderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for module_header is invalid. Received: " + tag);
        }
        case  LAYOUT_MODULEHEADERLEGACY: {
          if ("layout/module_header_legacy_0".equals(tag)) {
            return new ModuleHeaderLegacyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for module_header_legacy is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    // For the array form, a known layout only has its first view's tag checked. No binding is
    // built here, so the result is null either way.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // An unknown tag yields 0, the same no-layout value the lookup above uses.
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Only id 0 is registered, so any other id gives null.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override 
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      sKeys.put(0, "_all");
    }
  }

  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(2);

    static {
      sKeys.put("layout/module_header_0", com.alravik.android.common.R.layout.module_header);
      sKeys.put("layout/module_header_legacy_0", com.alravik.android.common.R.layout.module_header_legacy);
    }
  }
}
