package com.quadevia.tabridge.listeners;

/**
 * What the host app does for the reader fragment.
 */
public interface TaFragmentDelegate {
    void recreate();

    /**
     * @return true when the host takes care of a new token (the fragment then waits to be replaced)
     */
    boolean handleTokenExpired();
}
