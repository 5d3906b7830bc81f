/*
 * Injects the main activity's members once, the first time its context becomes available. The
 * holder's injected flag is set before injecting, so later context callbacks skip the work, and
 * the holder must be a MainActivity or the cast throws.
 */
package com.dorvatec.sattamatka;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

public final class MainActivityInjector implements OnContextAvailableListener {

  public final ActivityComponentHolder activity;

  public MainActivityInjector(ActivityComponentHolder activity) {
    this.activity = activity;
  }

  @Override
  public final void onContextAvailable(Context context) {
    ActivityComponentHolder activity = this.activity;
    if (!activity.injected) {
        activity.injected = true;
        ((ActivityComponentManager) activity.getComponentManager())
                .injectActivity((MainActivity) activity);
    }
  }
}
