/*
 * Undoes one registration when a Compose disposable effect leaves composition, and the kind picks
 * what is undone. Kind 0 removes a lifecycle observer from its owner, and kind 1 removes a destroy
 * listener from a nav entry's observers. Any other kind removes each entry of a state's list from
 * a registry's callbacks. The target and listener must have the types that their kind expects, or
 * the casts in dispose throw ClassCastException.
 */
package com.dorvatec.sattamatka;

import androidx.compose.runtime.DisposableEffectResult;
import androidx.compose.runtime.State;
import androidx.lifecycle.LifecycleOwner;

import java.util.List;

import navcompose.ObserverRegistry;
import navcompose.OnDestroyListener;
import navigation.NavEntry;

public final class DisposableEffectHandle implements DisposableEffectResult {

    public final int kind;
    public final Object target;
    public final Object listener;

    public DisposableEffectHandle(int kind, Object target, Object listener) {
        this.kind = kind;
        this.target = target;
        this.listener = listener;
    }

    @Override
    public final void dispose() {
        switch (kind) {
            case 0:
                ((LifecycleOwner) target).getLifecycle().removeObserver((ScreenLifecycleObserver) listener);
                return;
            case 1:
                ((NavEntry) target).observers.remove((OnDestroyListener) listener);
                return;
            default:
                // The state's list is read when dispose runs, not when the effect was registered,
                // and an empty list removes nothing.
                for (NavEntry navEntry : (List<NavEntry>) ((State) target).getValue()) {
                    ((ObserverRegistry) listener).getCallbacks().remove(navEntry);
                }
                return;
        }
    }
}
