package com.alravik.android.content.news.articles.entities;

/** Marks content that can stand as a module of a front. */
public interface ContentModule {
}
