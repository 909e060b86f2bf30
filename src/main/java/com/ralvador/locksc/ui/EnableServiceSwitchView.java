/*
 * A white panel with a power button and a full-width label beneath it, used by the settings
 * activity to turn the tap service on and off. Switching on first walks through the needed
 * permissions. Only when all are in place does it save the setting, start TapTapService and,
 * unless ads are disabled, load an interstitial. Switching off saves the setting and stops the
 * service.
 */
package com.ralvador.locksc.ui;

import android.annotation.SuppressLint;
import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.provider.Settings;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralvador.locksc.R;
import com.ralvador.locksc.ads.AdsController;
import com.ralvador.locksc.ads.UsageStatsUtils;
import com.ralvador.locksc.app.TapTapAdminReceiver;
import com.ralvador.locksc.app.TapTapService;
import com.ralvador.locksc.app.TapTapSettingsActivity;
import com.ralvador.locksc.tracker.AnalyticsTracker;
import com.ralvador.locksc.utils.UiUtils;
import com.ralvador.locksc.utils.UserSettings;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class EnableServiceSwitchView extends RelativeLayout {

	/**
	 * Kept as the settings activity type so permission requests can use its ACTIVATION_REQUEST
	 * code and deliver results to it.
	 */
	private TapTapSettingsActivity context;
	/**
	 * The latest interstitial, replaced with a new one on each switch-on while ads are allowed.
	 */
	private InterstitialAd interstitial;

	public EnableServiceSwitchView(TapTapSettingsActivity context) {
		super(context);
		this.context = context;
		setBackgroundColor(Color.WHITE);
		
		// Sizes derive from one view height. For a height of 200 px, the button is 140 px square,
		// the label area is 60 px tall and the text is 20 px.
		int imgSize = (int)(UiUtils.enableServiceViewHeight(context) * 0.7);
		int txtHeight = (int)(UiUtils.enableServiceViewHeight(context) * 0.3);
		int textSize = (int)(UiUtils.enableServiceViewHeight(context)*0.1);
		boolean isAdminEnabled = UiUtils.deviceAdminEnabled(context);
		// If device admin is not active, the saved flag is cleared. The button then starts off,
		// and switching on goes through the admin request again.
		if(!isAdminEnabled) UserSettings.setTapServiceEnabled(context, false);

		// The button shows on only when both the saved flag and the service's running flag are
		// set.
		boolean serviceEnabled = UserSettings.getTapServiceEnabled(context) && TapTapService.isEnabled;
		EnableServiceButton enableButton = new EnableServiceButton(context,serviceEnabled);
		// The ids let the label's BELOW rule refer to the button.
		enableButton.setId(11);
		enableButton.setMaxHeight(imgSize); 
		enableButton.setMaxWidth(imgSize); 
		enableButton.setMinimumHeight(imgSize); 
		enableButton.setMinimumWidth(imgSize);
		LayoutParams btnLp = new LayoutParams(imgSize,imgSize);
		btnLp.setMargins(0, 0, 0, 0);
		btnLp.addRule(RelativeLayout.CENTER_HORIZONTAL);
		btnLp.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		addView(enableButton, btnLp);

		TextView btnText = new TextView(context);
		btnText.setId(12);
		btnText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
		btnText.setText(context.getResources().getString(R.string.btn_service_on_off));
		btnText.setTextColor(UiUtils.LABEL_TEXT_COLOR);
		btnText.setTypeface(Typeface.SANS_SERIF);
		btnText.setGravity(Gravity.CENTER_HORIZONTAL);
		// The label spans the full screen width and is centered under the button.
		LayoutParams txtLp = new LayoutParams(UiUtils.screenWidth(context),txtHeight);
		txtLp.setMargins(0, 0, 0, 0);
		txtLp.addRule(RelativeLayout.CENTER_HORIZONTAL);
		txtLp.addRule(RelativeLayout.BELOW,enableButton.getId());
		addView(btnText, txtLp);
	}
	
	/**
	 * An image button that holds the on/off state and keeps the drawable, the saved setting and
	 * the service in step with it.
	 */
	private class EnableServiceButton extends ImageView implements OnTouchListener{

		/**
		 * The current on/off state of the service switch, not whether a finger is down.
		 */
		protected boolean isPressed = false;
		
		public EnableServiceButton(Context context, boolean _isPressed) {
			super(context);
			setOnTouchListener(this);
			setScaleType(ScaleType.CENTER_INSIDE);
			isPressed = _isPressed;
			setBackgroundResource(isPressed? R.drawable.power_on : R.drawable.power_off);
		}

		@SuppressLint("InlinedApi") @Override
		public boolean onTouch(View v, MotionEvent event) {
			// Only ACTION_DOWN acts, so each touch toggles at most once. Returning true consumes
			// every event.
			if(event.getAction()==MotionEvent.ACTION_DOWN){
				// before switching on, make sure the required permissions are granted
				if(!isPressed && !UiUtils.deviceAdminEnabled(context)){
					// Permissions are checked in order: device admin, usage stats, overlay. A
					// missing one opens its request and leaves the state unchanged, so the user
					// must tap again after granting it. The activity receives the result under
					// ACTIVATION_REQUEST.
					Intent intent = new Intent(DevicePolicyManager.ACTION_ADD_DEVICE_ADMIN);
					ComponentName deviceAdminComponentName = new ComponentName(context, TapTapAdminReceiver.class);
					intent.putExtra(DevicePolicyManager.EXTRA_DEVICE_ADMIN, deviceAdminComponentName); 
					context.startActivityForResult(intent, TapTapSettingsActivity.ACTIVATION_REQUEST);
				} else if(!isPressed && UsageStatsUtils.UsageStatsRequired(context)){
					UsageStatsUtils.usageStatsDialog(context);
				} else if(!isPressed && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.canDrawOverlays(context)){
					DialogsBuilder.overlayPermissionDialog(context);
				} else {
					// Reached when switching off, since all three checks need isPressed false, or
					// when switching on with every permission granted. The state flips before it
					// is saved and logged.
					isPressed = !isPressed;
					UserSettings.setTapServiceEnabled(context, isPressed);
					if(isPressed)
						AnalyticsTracker.trackServiceStarted(context);
					else
						AnalyticsTracker.trackServiceStopped(context);
					doAction();
				}
			}
			return true;
		}

		/**
		 * Applies isPressed: it sets the drawable and starts or stops the service. The ad request
		 * happens only on the way on.
		 */
		public void doAction(){
			if(isPressed){
				setBackgroundResource(R.drawable.power_on);
				context.startService(new Intent(context, TapTapService.class));

				// With ads allowed, a fresh interstitial is created on each switch-on and shown as
				// soon as it finishes loading.
				if(!UserSettings.getNoAds(context)){
					interstitial = new InterstitialAd(context);
					interstitial.setAdUnitId(AdsController.getInstance().getAdMobId(context));
					interstitial.setAdListener(new AdListener() {
						@Override
						public void onAdLoaded() {
							interstitial.show();
						}
					});
					AdRequest adRequest = new AdRequest.Builder().build();
					interstitial.loadAd(adRequest);
				}
				
			}else{
				setBackgroundResource(R.drawable.power_off);
				// Stopping needs no permission checks.
				context.stopService(new Intent(context, TapTapService.class));
			}
		}
	}
}
