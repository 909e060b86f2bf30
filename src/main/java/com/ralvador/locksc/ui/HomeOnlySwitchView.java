/*
 * A settings switch for the home-only option. It fills SwitchView's hooks with an icon, a label
 * and the stored state, and on a toggle logs the choice and saves it.
 */
package com.ralvador.locksc.ui;

import android.app.Activity;

import com.ralvador.locksc.R;
import com.ralvador.locksc.tracker.AnalyticsTracker;
import com.ralvador.locksc.utils.UserSettings;

public class HomeOnlySwitchView extends SwitchView{

	public HomeOnlySwitchView(Activity context) {
		super(context);
	}

	@Override
	protected void onSwitched(boolean switchedOn) {
		AnalyticsTracker.trackSettingsHomeOnly(context, switchedOn);
		// Unlike the center-only switch, this one does not restart the running service.
		UserSettings.setTapHomeOnly(context, switchedOn);
	}

	@Override
	protected int getLeftIconId() {
		return R.drawable.home_only;
	}

	@Override
	protected int getTextId() {
		return R.string.home_only;
	}

	@Override
	protected boolean isSwitchEnabled() {
		// Reads the stored home-screen-only setting.
		return UserSettings.getTapHomeScreenOnly(context);
	}
}
