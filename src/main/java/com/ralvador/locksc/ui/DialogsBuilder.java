/*
 * Static helpers that build and show AlertDialogs on a given Activity: a rate prompt, an uninstall
 * notice, a notification on/off choice, and a permission prompt that opens a settings screen. Each
 * helper reads its texts from resources and wires button listeners that act on UserSettings,
 * analytics or TapTapService. Each shows its dialog at once and returns nothing. Results reach
 * callers only through stored settings, through the finished activity, or through the activity's
 * onActivityResult.
 */
package com.ralvador.locksc.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.ralvador.locksc.R;
import com.ralvador.locksc.app.TapTapService;
import com.ralvador.locksc.tracker.AnalyticsTracker;
import com.ralvador.locksc.utils.UserSettings;

public class DialogsBuilder {

	/**
	 * Every path ends the activity. With no dialog it finishes at once; otherwise each of the
	 * three buttons dismisses the dialog and then calls finish.
	 */
	public static void showRateDialog(final Activity context){
		// Never also sets the rated flag, so the flag means "do not ask again" and not only
		// "rated".
		boolean showRates = !UserSettings.getAppRated(context);
		if(!showRates){
			context.finish();
		} else {
			AlertDialog.Builder dlgAlert  = new AlertDialog.Builder(context);
			
			String dlgTitle = context.getResources().getString(R.string.rate_dlg_title);
			dlgAlert.setTitle(dlgTitle);

			// The image sits in a RelativeLayout aligned to the left with 5 px side margins, since
			// setMargins takes pixels.
			RelativeLayout contentView = new RelativeLayout(context);

			RelativeLayout.LayoutParams imageLp = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.WRAP_CONTENT,
					RelativeLayout.LayoutParams.WRAP_CONTENT);
			imageLp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
			imageLp.setMargins(5, 0, 5, 0);

			ImageView image = new ImageView(context);
			image.setBackgroundResource(R.drawable.rate_dlg);
			image.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
			contentView.addView(image, imageLp);
			dlgAlert.setView(contentView);


			String btnRateStr = context.getResources().getString(R.string.btn_rate);
			dlgAlert.setPositiveButton(btnRateStr, new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int whichButton) {
					try{
						// The flag is stored before the store is opened, so a failing
						// startActivity still stops future prompts. Any exception is caught and
						// the dialog still closes and finishes the activity.
						UserSettings.setAppRated(context, true);
						AnalyticsTracker.trackDlgRate(context);
						Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id="+context.getPackageName()));
						context.startActivity(intent);
					} catch (Exception e) { }
					dialog.dismiss();
					context.finish();
				}
			});        

			String btnLaterStr = context.getResources().getString(R.string.btn_later);
			// Later leaves the rated flag unset, so the next call shows this dialog again.
			dlgAlert.setNeutralButton(btnLaterStr, new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int whichButton) {
					dialog.dismiss();
					context.finish();
				}
			});        

			String btnNeverStr = context.getResources().getString(R.string.btn_never);
			dlgAlert.setNegativeButton(btnNeverStr, new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int whichButton) {
					UserSettings.setAppRated(context, true);
					dialog.dismiss();
					context.finish();
				}
			});

			// Back and outside touches cannot dismiss it, so one of the three buttons always runs
			// and finishes the activity.
			dlgAlert.setCancelable(false);
			dlgAlert.create().show();
			
		}
	}
	
	/**
	 * An informational notice only: OK just dismisses, and back also closes it because it is
	 * cancelable.
	 */
	public static void showUninstallDialog(final Activity context){
		AlertDialog.Builder dlgAlert  = new AlertDialog.Builder(context);
		
		String dlgTitle = context.getResources().getString(R.string.dlg_uninstall_title);
		dlgAlert.setTitle(dlgTitle);

		String dlgText = context.getResources().getString(R.string.dlg_uninstall_text);
		dlgAlert.setMessage(dlgText);

		String btnOk = context.getResources().getString(R.string.btn_ok);
		dlgAlert.setPositiveButton(btnOk, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {
				dialog.dismiss();
			}
		});        
		
		dlgAlert.setCancelable(true);
		dlgAlert.create().show();
	}
	
	/**
	 * Enable and Disable each store the flag and log it, then restart the service if it is
	 * running. Cancel changes nothing.
	 */
	public static void notificationDialog(final Activity context){
		AlertDialog.Builder dlgAlert  = new AlertDialog.Builder(context);

		String dlgTitle = context.getResources().getString(R.string.dlg_notification_title);
		dlgAlert.setTitle(dlgTitle);

		String dlgText = context.getResources().getString(R.string.dlg_notification_message);
		dlgAlert.setMessage(dlgText);

		String btnEnable = context.getResources().getString(R.string.dlg_notification_btn_enable);
		String btnDisable = context.getResources().getString(R.string.dlg_notification_btn_disable);
		String btnCancel = context.getResources().getString(R.string.dlg_notification_cancel);

		dlgAlert.setPositiveButton(btnEnable, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {
				AnalyticsTracker.trackSettingsNotification(context, true);
				UserSettings.setNotificationEnabled(context, true);

				// Stop then start recreates a running service with the new flag. When the service
				// is not running, nothing is started.
				if(TapTapService.isEnabled){
					context.stopService(new Intent(context, TapTapService.class));
					context.startService(new Intent(context, TapTapService.class));
				}

				dialog.dismiss();
			}
		});

		dlgAlert.setNeutralButton(btnDisable, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {
				AnalyticsTracker.trackSettingsNotification(context, false);
				UserSettings.setNotificationEnabled(context, false);

				if(TapTapService.isEnabled){
					context.stopService(new Intent(context, TapTapService.class));
					context.startService(new Intent(context, TapTapService.class));
				}

				dialog.dismiss();
			}
		});

		dlgAlert.setNegativeButton(btnCancel, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {
				dialog.dismiss();
			}
		});

		dlgAlert.setCancelable(true);
		dlgAlert.create().show();
	}
	
	/**
	 * Targets the system overlay-permission screen for this app's own package and hands it to the
	 * generic permission prompt under request code 13591.
	 */
	public static void overlayPermissionDialog(final Activity context){
		Intent intent = new Intent(android.provider.Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
				Uri.parse("package:" + context.getPackageName()));
		permissionDialog(context, intent, 13591);
	}

	/**
	 * Asks the user for a permission; OK opens the given settings screen, under requestCode
	 * (below 0: no result is asked for).
	 */
	public static void permissionDialog(final Activity context, final Intent intent, final int requestCode){
		AlertDialog.Builder dlgAlert  = new AlertDialog.Builder(context);

		String dlgTitle = context.getResources().getString(R.string.dlg_stats_title);
		String message = context.getResources().getString(R.string.dlg_stats_msg);

		dlgAlert.setTitle(dlgTitle);
		dlgAlert.setMessage(message);

		String btnOk = context.getResources().getString(R.string.btn_ok);
		String btnCancel = context.getResources().getString(R.string.btn_cancel);

		dlgAlert.setPositiveButton(btnOk, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {
				// The settings screen's result comes back to this activity's onActivityResult
				// under the given requestCode.
				context.startActivityForResult(intent, requestCode);
				dialog.dismiss();
			}
		});

		dlgAlert.setNegativeButton(btnCancel, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {
				dialog.dismiss();
			}
		});

		// Only OK or Cancel can close it; back presses and outside touches are ignored.
		dlgAlert.setCancelable(false);
		dlgAlert.create().show();
	}
}
