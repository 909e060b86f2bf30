/*
 * A settings switch for the center-only option. It overrides four SwitchView hooks: the icon, the
 * label, the stored initial state, and what happens on a toggle. A toggle logs the choice, saves
 * it, and restarts TapTapService if the service is running.
 */
package com.ralvador.locksc.ui;

import android.app.Activity;
import android.content.Intent;

import com.ralvador.locksc.R;
import com.ralvador.locksc.app.TapTapService;
import com.ralvador.locksc.tracker.AnalyticsTracker;
import com.ralvador.locksc.utils.UserSettings;

public class CenterOnlySwitchView extends SwitchView{

	public CenterOnlySwitchView(Activity context) {
		super(context);
	}

	@Override
	protected void onSwitched(boolean switchedOn) {
		AnalyticsTracker.trackSettingsCenterOnly(context, switchedOn);
		// The setting is saved before the restart below, so the recreated service sees the new
		// value.
		UserSettings.setCenterOnly(context, switchedOn);
		
		// restart the running service so it picks up the new setting
		if(TapTapService.isEnabled){
			context.stopService(new Intent(context, TapTapService.class));
			context.startService(new Intent(context, TapTapService.class));
		}
		
	}

	@Override
	protected int getLeftIconId() {
		return R.drawable.center_only;
	}

	@Override
	protected int getTextId() {
		return R.string.center_only;
	}

	@Override
	protected boolean isSwitchEnabled() {
		// Reads the same setting that onSwitched writes.
		return UserSettings.getCenterOnly(context);
	}
}
