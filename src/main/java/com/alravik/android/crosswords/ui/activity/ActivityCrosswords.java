/*
 * Hosts the crosswords Flutter screen in an activity. Once the engine is configured, it builds a
 * delegate and attaches it to the activity lifecycle. It then forwards the launch extras, the
 * extras of later intents and multi-window changes to that delegate.
 */
package com.alravik.android.crosswords.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;

import com.alravik.android.crosswords.ui.CrosswordsDelegate;
import com.alravik.android.crosswords.ui.CrosswordsDelegateAssistedFactory;

import io.flutter.embedding.engine.FlutterEngine;

import javax.inject.Inject;

public class ActivityCrosswords extends Hilt_ActivityCrosswords implements CrosswordsDelegate.Host
{
	/**
	 * Kept non-private so the members injector in this package can assign it directly.
	 */
	@Inject CrosswordsDelegateAssistedFactory delegateAssistedFactory;
	private CrosswordsDelegate delegate;

	@Override
	public void configureFlutterEngine(FlutterEngine engine)
	{
		super.configureFlutterEngine(engine);
		// The delegate exists only from this point on, so onNewIntent and onMultiWindowModeChanged
		// rely on this method having run first. It is created with this activity as host and null
		// as the second argument.
		delegate = delegateAssistedFactory.create(this, null);
		getLifecycle().addObserver(delegate);
		delegate.configureFlutterEngine(engine, getIntent().getExtras());
	}

	@Override
	protected void onNewIntent(Intent intent)
	{
		super.onNewIntent(intent);
		delegate.handleExtras(intent.getExtras());
	}

	@Override
	public void onMultiWindowModeChanged(boolean isInMultiWindowMode, Configuration newConfig)
	{
		super.onMultiWindowModeChanged(isInMultiWindowMode, newConfig);
		delegate.onMultiWindowModeChanged(isInMultiWindowMode);
	}

	@Override
	public boolean isTabbed()
	{
		return false;
	}

	@Override
	public Activity getActivity()
	{
		return this;
	}

	@Override
	public Context getContext()
	{
		return this;
	}
}
