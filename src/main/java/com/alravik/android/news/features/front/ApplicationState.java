package com.alravik.android.news.features.front;

/** Process-wide state of the app's run: whether the first screen change after launch is pending. */
public final class ApplicationState {
    private static final ApplicationState INSTANCE = new ApplicationState();

    private volatile boolean coldStart = true;

    private ApplicationState() {
    }

    public static ApplicationState getInstance() {
        return INSTANCE;
    }

    /** True from process start until the first navigation away from the main screen. */
    public boolean isColdStart() {
        return coldStart;
    }

    public void setColdStart(boolean coldStart) {
        this.coldStart = coldStart;
    }
}
