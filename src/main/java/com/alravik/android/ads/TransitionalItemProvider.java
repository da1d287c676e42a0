package com.alravik.android.ads;

import android.util.SparseIntArray;

import com.alravik.android.content.news.articles.entities.Content;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * TransitionalItemProvider
 */
public class TransitionalItemProvider {

    /**
     * Contents in display order, with a null entry at each ad slot.
     */
    private List<Content> items = new ArrayList<>();
    private List<? extends Content> contents = new ArrayList<>();
    private SparseIntArray contentNumbers = new SparseIntArray();
    private SparseIntArray positionsByContentNumber = new SparseIntArray();
    private Map<String, Integer> itemsById = new HashMap<>();
    private int originalItem;
    private int firstAdAfter;
    private int adFrequency;
    private int numContents;

    /**
     * Constructor that loads up the items
     * @param collection The collection to use
     * @param originalItem The offset for the first item
     * @param firstAdAfter The first ad after
     * @param adFrequency The frequency of ads
     * @param adsEnabled Whether or not ads are inserted
     */
    public TransitionalItemProvider(List<? extends Content> collection, int originalItem, int
            firstAdAfter, int adFrequency, boolean adsEnabled) {
        this.originalItem = originalItem;
        this.firstAdAfter = firstAdAfter;
        this.adFrequency = adFrequency;
        numContents = collection.size();
        this.contents = collection;

        // A zero frequency makes isAdPosition always false, so items then mirrors the collection.
        if (!adsEnabled) this.adFrequency = 0;

        int currentPosition = 0;
        for (int i = 0; i < collection.size(); i++) {
            Content contentItem = collection.get(i);
            items.add(contentItem);
            // Maps a list position to a collection index; the next map is its inverse. Ad slots
            // have no entry, so lookups for them return 0.
            contentNumbers.put(currentPosition, i);
            positionsByContentNumber.put(i, currentPosition);
            // With duplicate ids, the position of the last one wins.
            itemsById.put(contentItem.getId(), currentPosition);

            // Now add ad if applicable
            if (i < collection.size() - 1) {
                currentPosition++;
                // Example: 10 items, originalItem 0, firstAdAfter 3 and adFrequency 5 put ads at
                // positions 3 and 8, for a count of 12.
                if (isAdPosition(currentPosition)) {
                    items.add(null);
                    currentPosition++;
                }
            }
        }
    }

    /**
     * Whether or not this position is an ad position
     * @param position The position to check
     * @return True if the position is an ad position - false otherwise
     */
    public boolean isAdPosition(int position) {
        if (adFrequency <= 0) return false;

        // Java's % also gives 0 for negative multiples, so ads repeat every adFrequency positions
        // before originalItem + firstAdAfter as well as after it.
        int offset = (position - (originalItem + firstAdAfter)) % adFrequency;
        return offset == 0 && position > 0 &&
                position < getAdjustedContentAndAdsLength(contents.size()) - 1;
    }

    private int getAdjustedContentAndAdsLength(int contentSize) {
        if (adFrequency <= 0 || contentSize < originalItem + firstAdAfter)
            return contentSize;

        // Counts one ad per (adFrequency - 1) positions past the first ad point, rounded up.
        // Example: 10 items, start 3, frequency 5 gives 7 positions, 2 ads and a length of 12.
        int spaceWithoutAds = contentSize - (originalItem + firstAdAfter);
        int numberOfAds = spaceWithoutAds / (adFrequency -1);
        if (spaceWithoutAds % (adFrequency -1) != 0) numberOfAds++;
        return contentSize + numberOfAds;
    }

    /**
     * Get the the content item
     * @param position The position to get the content item for
     * @return The content item or null
     */
    public Content getItem(int position) {
        // Returns null both for ad slots and for positions past the end.
        if (position < getCount()) {
            return items.get(position);
        }
        return null;
    }

    /**
     * Get the content number for a position
     * @param position The position to get the number for
     * @return The number for this position
     */
    public int getContentNumber(int position) {
        return contentNumbers.get(position);
    }

    /**
     * Get the position for the content number
     *
     * @param contentNumber The content number to get the position for
     * @return The position for this content number
     */
    public int getPositionByContentNumber(int contentNumber) {
        return positionsByContentNumber.get(contentNumber);
    }

    /**
     * The number of items after putting in ads
     * @return The number of items after putting in ads
     */
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    /** @return the number of non-ad items */
    public int getNumContents() {
        return numContents;
    }

    /**
     * Get the position from the id
     * @param id The id for this position
     * @return The position for this id
     */
    public int getPositionFromId(String id) {
        Integer position = itemsById.get(id);
        // An unknown id maps to 0, the same as the first item. Use containsContentId to tell them
        // apart.
        return position == null ? 0 : position;
    }

    /**
     * See if this this collection contains this content id
     * @param contentId The contentId to search for
     * @return True if the contentId is inside this collection
     */
    public boolean containsContentId(String contentId) {
        return itemsById.get(contentId) != null;
    }

    /**
     * Get the original content items
     * @return The original content items
     */
    public List<? extends Content> getOriginalContentItems() {
        return contents;
    }
}
