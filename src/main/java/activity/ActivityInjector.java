package activity;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

/** Injects an activity's fields once its context is available (during ComponentActivity.onCreate). */
public interface ActivityInjector extends OnContextAvailableListener {
    void inject();

    @Override
    default void onContextAvailable(Context context) {
        inject();
    }
}
