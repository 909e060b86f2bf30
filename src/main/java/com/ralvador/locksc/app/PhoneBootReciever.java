/*
 * Starts the tap-detecting service when the boot broadcast arrives, but only if the stored user
 * setting has it enabled; otherwise the broadcast is ignored.
 */
package com.ralvador.locksc.app;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.ralvador.locksc.utils.UserSettings;

/**
 * Starts {@link TapTapService} on system boot if service is enabled
 */
public class PhoneBootReciever extends BroadcastReceiver {


    @Override
    public void onReceive(Context context, Intent intent) {
        if (UserSettings.getTapServiceEnabled(context)) {
            Intent tapService = new Intent(context, TapTapService.class);
            context.startService(tapService);
        }
    }

}
