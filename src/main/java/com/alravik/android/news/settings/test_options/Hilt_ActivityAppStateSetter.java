/*
 * Supplies ActivityAppStateSetter with Hilt injection on a ComponentActivity. The constructor's
 * context listener calls inject(), so the repositories are set before ActivityAppStateSetter's
 * onCreate reads them after super.onCreate. A component manager built on first use serves the
 * injector, generatedComponent() and the SavedStateHandleHolder, which is prepared in onCreate and
 * cleared in onDestroy. The view model factory is wrapped in Hilt's.
 */
package com.alravik.android.news.settings.test_options;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.ComponentActivity;
import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.annotation.CallSuper;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Base class for ActivityAppStateSetter that injects its Hilt dependencies
 * when the activity gets its context.
 */
public abstract class Hilt_ActivityAppStateSetter extends ComponentActivity implements GeneratedComponentManagerHolder {
  /**
   * Null unless onCreate ran with a Hilt application; the null check in onDestroy covers the other
   * case.
   */
  private SavedStateHandleHolder savedStateHandleHolder;

  /**
   * Written once under componentManagerLock and volatile, so readers without the lock see the
   * finished manager.
   */
  private volatile ActivityComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  /**
   * Keeps injection to a single run per instance.
   */
  private boolean injected = false;

  Hilt_ActivityAppStateSetter() {
    super();
    _initHiltInternal();
  }


  private void _initHiltInternal() {
    // Injects as soon as the activity has its base context, that is before onCreate runs.
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }

  private void initSavedStateHandleHolder() {
    // Only an application that holds a Hilt component has a retained component to ask.
    if (getApplication() instanceof GeneratedComponentManager) {
      savedStateHandleHolder = componentManager().getSavedStateHandleHolder();
      if (savedStateHandleHolder.isInvalid()) {
        savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
      }
    }
  }

  @CallSuper
  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Runs after super.onCreate, by which point the context listener has already injected the
    // fields.
    initSavedStateHandleHolder();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    if (savedStateHandleHolder != null) {
      // Releases the holder once super.onDestroy has finished.
      savedStateHandleHolder.clear();
    }
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  /**
   * Override this to supply another manager; componentManager() calls it at most once.
   */
  protected ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  @Override
  public final ActivityComponentManager componentManager() {
    // Double-checked, so one manager is created even when two threads ask at once.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  protected void inject() {
    if (!injected) {
      injected = true;
      ((ActivityAppStateSetter_GeneratedInjector) generatedComponent()).injectActivityAppStateSetter(UnsafeCasts.<ActivityAppStateSetter>unsafeCast(this));
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // View models created without an explicit factory use Hilt's, which falls back to the
    // superclass's factory.
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
