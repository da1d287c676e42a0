/*
 * Lists the front grouping variants, each pairing how many modules it expects with the layout
 * resource that draws it. A variant builds its FrontGroupingLayout from that resource, and getById
 * finds a variant again from a resource id.
 */
package com.alravik.android.news.ui.view;

import android.view.ViewGroup;

import com.alravik.android.news.R;

public enum GroupingType {
    /**
     * Fallback that getById returns for an id no variant matches; it expects 0 modules and has
     * layout id -1.
     */
    UNKNOWN_TYPE(0, -1),

    /**
     * Arguments are expected module count first, then layout id, so VARIATION_1D expects eight
     * modules from front_type_4_1.
     */
    VARIATION_1A(4, R.layout.front_type_1_1),
    VARIATION_1B(4, R.layout.front_type_2_1),
    VARIATION_1C(5, R.layout.front_type_3_1),
    VARIATION_1D(8, R.layout.front_type_4_1),
    VARIATION_1E(5, R.layout.front_type_5_1),
    VARIATION_1F(1, R.layout.front_type_6),
    VARIATION_1G(6, R.layout.front_type_7_1),

    VARIATION_2A(4, R.layout.front_type_1_2),
    VARIATION_2B(4, R.layout.front_type_2_2),
    VARIATION_2C(5, R.layout.front_type_3_2),
    VARIATION_2D(8, R.layout.front_type_4_2),
    VARIATION_2E(5, R.layout.front_type_5_2),
    VARIATION_2F(6, R.layout.front_type_7_2),

    VARIATION_3A(4, R.layout.front_type_1_3),
    VARIATION_3B(4, R.layout.front_type_2_3),
    VARIATION_3C(5, R.layout.front_type_3_3),
    VARIATION_3D(8, R.layout.front_type_4_3),
    VARIATION_3E(5, R.layout.front_type_5_3),
    VARIATION_3F(6, R.layout.front_type_7_3);

    private int layoutId;
    private int expectedModuleCount;

    /**
     * Parameters come in the opposite order to the field declarations.
     */
    GroupingType(int expectedModuleCount, int layoutId){
        this.expectedModuleCount = expectedModuleCount;
        this.layoutId = layoutId;
    }

    public FrontGroupingLayout getGroupingLayout(ViewGroup parent)
    {
        return new FrontGroupingLayout(parent.getContext(), layoutId, expectedModuleCount);
    }

    /**
     * The layout resource id also serves as the lookup key for getById.
     */
    public int getId(){
        return layoutId;
    }

    public int getExpectedModuleCount(){
        return expectedModuleCount;
    }

    /**
     * Scans in declaration order, so if two variants shared an id the first would win; an
     * unmatched id gives UNKNOWN_TYPE, not null.
     */
    public static GroupingType getById(int typeId){

        for (GroupingType groupingType : GroupingType.values()){

            if (groupingType.getId() == typeId){
                return groupingType;
            }
        }

        return UNKNOWN_TYPE;
    }
}
