/*
 * Routes each ReportingService log message and throwable, unchanged, to CrashContext's static log
 * and record methods, with one call apiece.
 */
package com.alravik.android.news.di;

import com.alravik.android.news.features.base.utils.CrashContext;
import com.alravik.android.utils.ReportingService;

public class ReportingServiceImpl implements ReportingService {

    @Override
    public void log(String message) {
        CrashContext.log(message);
    }

    @Override
    public void record(Throwable throwable) {
        CrashContext.record(throwable);
    }
}
