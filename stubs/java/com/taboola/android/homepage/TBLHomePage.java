// Stand-in for the Taboola SDK (com.taboola.android): a home page integration that never swaps an item; a fetch reports it inactive.
package com.taboola.android.homepage;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.taboola.android.listeners.TBLHomePageListener;

public class TBLHomePage {

    private volatile TBLHomePageListener listener;

    public TBLHomePage(@Nullable TBLHomePageListener listener) {
        this.listener = listener;
    }

    public void setTBLHomePageListener(@Nullable TBLHomePageListener listener) {
        this.listener = listener;
    }

    public void attach(@Nullable RecyclerView recyclerView) {
    }

    /** Reports the integration inactive to the listener on the main thread. */
    public void fetchContent() {
        new Handler(Looper.getMainLooper()).post(() -> {
            TBLHomePageListener current = listener;
            if (current != null) {
                current.onHomePageStatusChanged(false);
            }
        });
    }

    /** False: the item keeps its own content. */
    public boolean shouldSwapItemInSection(int position, @NonNull String sectionName, @NonNull View itemView,
                                           @Nullable TextView title, @Nullable TextView description,
                                           @Nullable ImageView thumbnail, @NonNull AdditionalView... additionalViews) {
        return false;
    }

    public void addClickUrlForDuplicationCheck(@Nullable String url) {
    }
}
