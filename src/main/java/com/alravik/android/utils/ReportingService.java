package com.alravik.android.utils;

/** Breadcrumbs and non-fatal errors for the crash reports. */
public interface ReportingService {

    void log(String message);

    void record(Throwable throwable);
}
