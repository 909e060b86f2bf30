/*
 * Hosts the settings screen, built in code by the inner SettingsView, and records the first
 * launch, a screen view and the ad configuration on creation. A static flag follows the resumed
 * state, and onBackPressed uses it to choose between the rate dialog and normal back navigation.
 * onActivityResult reports to analytics when the device admin request identified by
 * ACTIVATION_REQUEST returns anything but RESULT_OK. The layout stacks the switch views from the
 * bottom up and fills the space between the title bar and the top switch with an image.
 */
package com.ralvador.locksc.app;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.ralvador.locksc.R;
import com.ralvador.locksc.ads.AdsController;
import com.ralvador.locksc.tracker.AnalyticsTracker;
import com.ralvador.locksc.ui.CenterOnlySwitchView;
import com.ralvador.locksc.ui.DialogsBuilder;
import com.ralvador.locksc.ui.EnableServiceSwitchView;
import com.ralvador.locksc.ui.HomeOnlySwitchView;
import com.ralvador.locksc.ui.TitleBar;
import com.ralvador.locksc.utils.UiUtils;
import com.ralvador.locksc.utils.UserSettings;
import com.google.firebase.analytics.FirebaseAnalytics;

/**
 * This is TapTap's main activity
 * From here a user can enable/disable the main service
 * and change its settings
 * <p/>
 * The result of the device admin activation request is identified by
 * {@link TapTapSettingsActivity#ACTIVATION_REQUEST}
 * <p/>
 * The settings screen consists of a title bar, three switch views and an image view
 */

public class TapTapSettingsActivity extends BatchActivity {

    /**
     * These four view fields are assigned only in the SettingsView constructor.
     */
    private TitleBar titleBar;
    private EnableServiceSwitchView enableServiceSwitchView;
    private HomeOnlySwitchView homeOnlySwitchView;
    private CenterOnlySwitchView centerOnlySwitchView;
    /**
     * Static, so it is shared by every instance of this class and its subclasses. It is set in
     * onResume and cleared in onPause.
     */
    private static boolean activityOnTop = false;

    /**
     * Request code matched in onActivityResult; it must equal the code used when the activation
     * request is launched.
     */
    public static final int ACTIVATION_REQUEST = 1772;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        // The whole screen is built in code instead of from a layout resource.
        setContentView(new SettingsView(this));

        // -1 means no first start date is stored yet, so the date is written on the first launch
        // and kept afterwards.
        if (UserSettings.getFirstStartDate(this) == -1) {
            UserSettings.setFirstStartDate(this, System.currentTimeMillis());
        }

        // The returned instance is discarded; the call only makes sure the analytics instance
        // exists.
        FirebaseAnalytics.getInstance(this);
        AnalyticsTracker.trackScreenView(this, "Main Activity");

        AdsController.getInstance().updateAdsConfig(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        activityOnTop = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        activityOnTop = true;
    }

    @Override
    public void onBackPressed() {

        // Show rate dialog while this activity is on top,
        // default back behaviour otherwise
        if (activityOnTop) {
            // onResume sets the flag and onPause clears it, so back presses delivered while the
            // activity is resumed open the rate dialog instead of finishing it.
            DialogsBuilder.showRateDialog(this);
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Check if the user activated device admin
     * @param requestCode unique identifier of the request
     * @param resultCode Activity.RESULT_OK or Activity.RESULT_CANCELED
     * @param data result data, unused here
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case ACTIVATION_REQUEST:

                // RESULT_CANCELED or any other non-OK code is tracked as a rejection; successful
                // activation is reported separately by TapTapAdminReceiver.onEnabled.
                if (resultCode != Activity.RESULT_OK) {
                    AnalyticsTracker.trackAdminRejected(this);
                }

                break;
        }
        // Every request code, including ACTIVATION_REQUEST, is still passed to the superclass.
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Declared as an inner class so its constructor can assign the activity's view fields
     * directly.
     */
    private class SettingsView extends RelativeLayout {

        /**
         * Create the title bar, three switch views and the image view and add them to the layout
         * @param context the activity hosting this view
         */
        public SettingsView(Activity context) {
            super(context);
            setBackgroundColor(Color.WHITE);

            titleBar = new TitleBar(context);
            // The ids 1, 2, 12, 13 and 4 are distinct, so RelativeLayout rules such as ABOVE and
            // BELOW can refer to siblings by id.
            titleBar.setId(1);


            LayoutParams titleBarVars = new LayoutParams(
                    titleBar.getPreferedWidth(),
                    titleBar.getPreferedHeight());
            titleBarVars.setMargins(0, 0, 0, 0);
            titleBarVars.addRule(RelativeLayout.ALIGN_PARENT_TOP);


            addView(titleBar, titleBarVars);


            enableServiceSwitchView = new EnableServiceSwitchView(TapTapSettingsActivity.this);
            enableServiceSwitchView.setId(2);
            LayoutParams enableServiceswitchViewVars = new LayoutParams(
                    UiUtils.screenWidth(context),
                    UiUtils.enableServiceViewHeight(context));
            enableServiceswitchViewVars.setMargins(0, 0, 0, 0);
            enableServiceswitchViewVars.addRule(RelativeLayout.CENTER_HORIZONTAL);
            // The enable switch is anchored to the bottom edge and acts as the base of the stack
            // built above it.
            enableServiceswitchViewVars.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            addView(enableServiceSwitchView, enableServiceswitchViewVars);

            homeOnlySwitchView = new HomeOnlySwitchView(context);
            homeOnlySwitchView.setId(12);
            LayoutParams homeOnlySwitchViewVars = new LayoutParams(
                    LayoutParams.MATCH_PARENT,
                    UiUtils.actionsListViewHeight(context));
            homeOnlySwitchViewVars.setMargins(0, 0, 0, 0);
            // The home-only switch sits directly above the enable switch.
            homeOnlySwitchViewVars.addRule(RelativeLayout.ABOVE, enableServiceSwitchView.getId());
            addView(homeOnlySwitchView, homeOnlySwitchViewVars);


            centerOnlySwitchView = new CenterOnlySwitchView(context);
            centerOnlySwitchView.setId(13);
            LayoutParams centerOnlySwitchViewVars = new LayoutParams(
                    LayoutParams.MATCH_PARENT,
                    UiUtils.actionsListViewHeight(context));
            centerOnlySwitchViewVars.setMargins(0, 0, 0, 0);
            // The center-only switch sits above the home-only switch, completing the stack.
            centerOnlySwitchViewVars.addRule(RelativeLayout.ABOVE, homeOnlySwitchView.getId());
            addView(centerOnlySwitchView, centerOnlySwitchViewVars);

            ImageView imageView = new ImageView(TapTapSettingsActivity.this);
            imageView.setId(4);
            imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            imageView.setBackgroundResource(R.drawable.tap);
            LayoutParams centerViewVars = new LayoutParams(
                    LayoutParams.MATCH_PARENT,
                    LayoutParams.WRAP_CONTENT);
            centerViewVars.setMargins(0, 0, 0, 0);
            centerViewVars.addRule(RelativeLayout.BELOW, titleBar.getId());
            // With both rules, the image fills whatever height is left between the title bar and
            // the top switch.
            centerViewVars.addRule(RelativeLayout.ABOVE, centerOnlySwitchView.getId());
            addView(imageView, centerViewVars);
        }
    }


}
