package com.alravik.android.news;

/**
 * Public wrapper of the package-private early entry point ApplicationCore.ApplicationEarlyEntryPoint,
 * which the singleton component implements.
 */
public interface HiltWrapper_ApplicationCore_ApplicationEarlyEntryPoint extends ApplicationCore.ApplicationEarlyEntryPoint {
}
