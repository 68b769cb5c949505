/*
 * Once registered as activity lifecycle callbacks, this forwards only resume and pause to static
 * markers on ApplicationLoader. The other five callbacks do nothing.
 */
package com.ellara.teresangyara.Activities;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * Keeps ApplicationLoader's foreground flag in step with every activity's resume and pause.
 */
class LifecycleCallbacks implements Application.ActivityLifecycleCallbacks {
    final ApplicationLoader loader;

    LifecycleCallbacks(ApplicationLoader loader) {
        this.loader = loader;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
        // Any activity's resume sets the mark again.
        ApplicationLoader.markResumed();
    }

    @Override
    public void onActivityPaused(Activity activity) {
        // When one activity hands over to another, the old one's pause comes before the new one's
        // resume, so the flag ends up set after the switch.
        ApplicationLoader.markPaused();
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
