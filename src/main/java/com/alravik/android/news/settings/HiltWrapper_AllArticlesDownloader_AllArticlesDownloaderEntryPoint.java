package com.alravik.android.news.settings;

/**
 * Public wrapper of the package-private entry point AllArticlesDownloader.AllArticlesDownloaderEntryPoint,
 * which the singleton component implements.
 */
public interface HiltWrapper_AllArticlesDownloader_AllArticlesDownloaderEntryPoint extends AllArticlesDownloader.AllArticlesDownloaderEntryPoint {
}
