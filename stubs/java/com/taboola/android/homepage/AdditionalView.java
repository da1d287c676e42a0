// Stand-in for the Taboola SDK (com.taboola.android): an extra view of a home page item that may be swapped.
package com.taboola.android.homepage;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class AdditionalView {

    private AdditionalView() {
    }

    public static class AdditionalViewBuilder {

        public AdditionalViewBuilder(@Nullable View view, int type) {
        }

        @NonNull
        public AdditionalView build() {
            return new AdditionalView();
        }
    }
}
