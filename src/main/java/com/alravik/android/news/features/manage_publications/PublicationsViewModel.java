/*
 * Keeps an ordered list of publication codes that the user edits, capped by a configured limit
 * where 0 means no cap. The constructor reads the limit and the starting list once. The add, move
 * and remove methods then change only the in-memory list and notify each registered
 * ModelChangedListener. updatePreferences writes the result back to the repository.
 */
package com.alravik.android.news.features.manage_publications;

import androidx.lifecycle.ViewModel;

import com.alravik.android.configuration.IConfigurationRepository;
import com.alravik.android.news.features.manage_publications.data.IPublicationRepository;
import com.alravik.android.news.features.manage_publications.domain.GetLocalPublicationsLimitUseCase;
import com.alravik.android.news.features.manage_publications.domain.GetLocalPublicationsUseCase;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class PublicationsViewModel extends ViewModel {
    private final IPublicationRepository publicationRepository;
    private final List<String> propertyIds;
    private final List<ModelChangedListener> modelChangedListeners;
    private final int maximumSelectedProperties;

    public interface ModelChangedListener {
        void onEntryAdded();

        void onEntryRemoved(int fromIndex);

        void onEntryMoved(int fromIndex, int toIndex);
    }

    @Inject
    public PublicationsViewModel(IPublicationRepository localPublications,
            IConfigurationRepository appConfigRepository) {
        publicationRepository = localPublications;
        // The limit is read once, here, and the same use case object is passed on to load the
        // starting list.
        GetLocalPublicationsLimitUseCase glpluc =
                new GetLocalPublicationsLimitUseCase(appConfigRepository);
        maximumSelectedProperties = glpluc.invoke();
        // Copied into an ArrayList so that later adds, moves and removes work on a mutable list.
        propertyIds =
                new ArrayList<>(new GetLocalPublicationsUseCase(localPublications, glpluc).invoke());
        modelChangedListeners = new ArrayList<>();
    }

    public void addModelChangedListener(ModelChangedListener listener) {
        modelChangedListeners.add(listener);
    }

    public void removeModelChangedListener(ModelChangedListener listener) {
        modelChangedListeners.remove(listener);
    }

    public boolean addPropertyId(String code) {
        // && binds tighter than ||. With limit 3 and three codes the add is refused; with limit 0
        // only a duplicate is refused.
        if (maximumSelectedProperties != 0 && propertyIds.size() >= maximumSelectedProperties
                || propertyIds.contains(code)) {
            return false;
        } else {
            propertyIds.add(code);
            for (ModelChangedListener listener : modelChangedListeners) {
                // No index is passed because the new code is always last, at size() - 1.
                listener.onEntryAdded();
            }
            return true;
        }
    }

    public void moveIdToIndex(String code, int toIndex) {
        if (propertyIds.contains(code)) {
            int fromIndex = propertyIds.indexOf(code);
            // toIndex counts positions in the list after removal. Moving a in [a, b, c] to 2 gives
            // [b, c, a] and reports (0, 2). An index past size() throws before any listener runs.
            propertyIds.remove(fromIndex);
            propertyIds.add(toIndex, code);
            for (ModelChangedListener listener : modelChangedListeners) {
                listener.onEntryMoved(fromIndex, toIndex);
            }
        }
    }

    public void removePropertyCode(String code) {
        if (propertyIds.contains(code)) {
            int idx = propertyIds.indexOf(code);
            propertyIds.remove(idx);
            for (ModelChangedListener listener : modelChangedListeners) {
                listener.onEntryRemoved(idx);

            }
        }
    }

    public String getPropertyCodeAtIndex(int index) {
        // An index at or past the end gives null, while a negative index still throws from get.
        return index < propertyIds.size() ? propertyIds.get(index) : null;
    }

    public List<String> getPropertyCodes() {
        // Returns the held list itself, not a copy.
        return propertyIds;
    }

    public boolean containsId(String code) {
        return propertyIds.contains(code);
    }

    public int size() {
        return propertyIds.size();
    }

    public void updatePreferences() {
        // After the list is written, its first code becomes the selected publication, or null when
        // the list is empty.
        publicationRepository.setFollowedPublicationListBlocking(propertyIds);
        if (propertyIds.size() > 0)
            publicationRepository.setSelectedPublicationBlocking(propertyIds.get(0));
        else
            publicationRepository.setSelectedPublicationBlocking(null);
    }

    public int getMaximumSelectedProperties() {
        return maximumSelectedProperties;
    }

    public boolean allowUnlimitedSelectedProperties() {
        return maximumSelectedProperties == 0;
    }

    public boolean canAddSelectedProperties() {
        return maximumSelectedProperties == 0 || size() < maximumSelectedProperties;
    }
}
