package app.state;

import android.os.Bundle;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleRegistry;
import androidx.savedstate.Recreator;
import androidx.savedstate.SavedStateRegistry;
import androidx.savedstate.SavedStateRegistry$1;

import collection.SafeIterableMap;

import java.util.Map;

/** Restores and saves the owner's saved-state registry through a Bundle. */
public final class SavedStateRestorer {

  public final SavedStateOwner owner;
  public final SavedStateRegistry registry;

  /**
   * Must run while the owner's lifecycle is still INITIALIZED and only once per registry; either
   * violation throws IllegalStateException. A null bundle is allowed and still marks the registry
   * restored.
   */
  public void restoreState(Bundle bundle) {
    final Lifecycle lifecycle = owner.getLifecycle();
    // Rejects every state other than INITIALIZED.
    if (((LifecycleRegistry) lifecycle).b != Lifecycle.State.INITIALIZED) {
      throw new IllegalStateException("Restarter must be created only during "
          + "owner's initialization stage");
    }
    lifecycle.a(
      new Recreator(owner));


    final SavedStateRegistry savedStateRegistry = registry;
    if (savedStateRegistry.c) {
      throw new IllegalStateException("SavedStateRegistry was already restored.");
    }
    if (bundle != null) {
      savedStateRegistry.b = bundle.getBundle("androidx.lifecycle.BundlableSavedStateRegistry.key");
    }

    lifecycle.a(new SavedStateRegistry$1(savedStateRegistry));
    // Set last, so a second call fails at the check above.
    savedStateRegistry.c = true;

  }

  /**
   * Restored entries are copied first, so a provider saving under the same key overwrites them.
   */
  public void saveState(Bundle outState) {
    final SavedStateRegistry savedStateRegistry = registry;
    Bundle bundle = new Bundle();
    if (savedStateRegistry.b != null) {
      bundle.putAll(savedStateRegistry.b);
    }
    SafeIterableMap.IteratorWithAdditions iterator = savedStateRegistry.a_5.iteratorWithAdditions();
    while (iterator.hasNext()) {
      Map.Entry<String, SavedStateRegistry.SavedStateProvider> entry =
          (Map.Entry<String, SavedStateRegistry.SavedStateProvider>) iterator.next();
      bundle.putBundle(entry.getKey(), entry.getValue().saveState());
    }
    // Same key restoreState reads.
    outState.putBundle("androidx.lifecycle.BundlableSavedStateRegistry.key", bundle);
  }

  public SavedStateRestorer(SavedStateOwner owner) {
    this.owner = owner;
    this.registry = new SavedStateRegistry();
  }
}
