package app.state;

import androidx.savedstate.SavedStateRegistry;

import lifecycle.LifecycleOwner;

/**
 * Lifecycle owner that also exposes its saved-state registry.
 */
public interface SavedStateOwner extends LifecycleOwner {
  SavedStateRegistry getSavedStateRegistry();
}
