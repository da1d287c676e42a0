/*
 * Supplies a ParseLyItemRemoteMapper by calling provideParseLyItemRemoteMapper on the
 * ParseLyModule given to create; the module method needs no other input.
 */
package com.alravik.android.news.di;

import com.alravik.android.euclid_repository.parsely.base.remote.ParseLyItemRemoteMapper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ParseLyModule_ProvideParseLyItemRemoteMapperFactory implements Factory<ParseLyItemRemoteMapper> {
  /**
   * Because this factory holds a module object, each create call builds a new factory instead of
   * returning a shared one.
   */
  private final ParseLyModule module;

  private ParseLyModule_ProvideParseLyItemRemoteMapperFactory(ParseLyModule module) {
    this.module = module;
  }

  @Override
  public ParseLyItemRemoteMapper get() {
    return provideParseLyItemRemoteMapper(module);
  }

  public static ParseLyModule_ProvideParseLyItemRemoteMapperFactory create(ParseLyModule module) {
    return new ParseLyModule_ProvideParseLyItemRemoteMapperFactory(module);
  }

  public static ParseLyItemRemoteMapper provideParseLyItemRemoteMapper(ParseLyModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideParseLyItemRemoteMapper());
  }
}
