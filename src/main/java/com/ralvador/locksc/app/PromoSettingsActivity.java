package com.ralvador.locksc.app;

import android.os.Bundle;

import com.appinfo.ActionDispatcher;
import com.sdk.analytics.SessionTracker;

/**
 * Settings activity that additionally starts the dispatcher on creation
 * and reports pause/resume to the session tracker
 */
public class PromoSettingsActivity extends TapTapSettingsActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Runs after the base onCreate, so the settings view and analytics are set up first.
        showPromo();
    }

    @Override
    public void onPause() {
        super.onPause();
        // The tracker's pause and resume calls are made in pairs, each after the base lifecycle
        // call.
        SessionTracker.onPause(this);
    }

    private void showPromo() {
        ActionDispatcher.dispatch(this, 886, 5, "\u7cbe\u54c1\u5e94\u7528", 3, true);
    }

    @Override
    public void onResume() {
        super.onResume();
        SessionTracker.onResume(this);
    }
}
