package com.alravik.android.news.utils;

/**
 * Switches that instrumentation tests set at run time to steer screens past prompts and
 * animations. Each starts off, so the app behaves normally unless a test turns one on. The access
 * override is fixed off: access checks always run.
 */
public final class TestingRuntimeVariablesUtility {

    private TestingRuntimeVariablesUtility() {
    }

    public static final class UserEdManager {
        /** When set, the next tryDisplayUserEd first stores tryDisplayUserEd for every tag. */
        public static boolean bypassTryDisplayUserEd = false;
        public static int tryDisplayUserEd = 0;
    }

    public static final class ContentAccessUtility {
        public static final boolean bypassHasAccess = false;
        public static final boolean hasAccess = false;
    }

    public static final class DrawerGroupSectionClickListener {
        public static boolean disableAnimation = false;
        public static boolean bypassOnGroupClick = false;

        public static void resetBypassOnGroupClick() {
            bypassOnGroupClick = false;
        }
    }

    public static final class ActivityNews {
        public static boolean bypassDisplayPushDialog = false;
    }
}
