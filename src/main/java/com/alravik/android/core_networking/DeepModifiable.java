package com.alravik.android.core_networking;

/** An entity whose nested content can be altered after parsing; the change is reported once. */
public interface DeepModifiable {

    void setDeepModified();

    boolean checkAndClearDeepModified();
}
