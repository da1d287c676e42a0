package com.alravik.android.news.features.base.tool_tip;

import android.content.Context;
import android.view.View;

import com.alravik.android.subscriptions.SubscriptionManager;

public final class SimpleTooltipUtils {
    private SimpleTooltipUtils() {
    }

    /**
     * Invites a signed-out reader to sign in to use a feature: a tap on the tooltip starts the
     * sign-in, and the listener hears when that flow has completed.
     */
    public static SimpleTooltip showCreateAccountToolTip(Context context, String text, View anchor,
                                                         SubscriptionManager.LoginStatusCheckListener listener,
                                                         int maxLines, int gravity) {
        SimpleTooltip tooltip = new SimpleTooltip.Builder(context)
                .anchorView(anchor)
                .text(text)
                .maxLines(maxLines)
                .gravity(gravity)
                .onClickListener(v -> SubscriptionManager.launchLogin(anchor.getContext(), null, listener))
                .build();
        tooltip.show();
        return tooltip;
    }
}
