package com.alravik.android.euclid_repository;

/** Which API environment the app talks to. Kotlin reads isProduction() as a property too. */
public interface IApiEnvironment {
    /** False when the staging environment is picked in the test options. */
    boolean isProduction();
}
