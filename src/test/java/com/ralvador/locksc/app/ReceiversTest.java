/*
 * Sends system broadcasts to the app's receivers and checks what they do. After boot the service
 * is started only when the saved setting says it was enabled, and device admin being enabled or
 * disabled is each tracked as an event. Every broadcast is followed by idling the main looper, so
 * the receiver has run before the test checks its result.
 */
package com.ralvador.locksc.app;

import android.app.Application;
import android.app.admin.DeviceAdminReceiver;
import android.content.ComponentName;
import android.content.Intent;

import com.ralvador.locksc.Logs;
import com.ralvador.locksc.utils.UserSettings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ReceiversTest {

    private final Application app = RuntimeEnvironment.getApplication();

    private void boot() {
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void bootStartsServiceLeftEnabled() {
        UserSettings.setTapServiceEnabled(app, true);
        boot();
        assertEquals(TapTapService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
    }

    @Test
    public void bootLeavesDisabledServiceStopped() {
        // An unset setting counts as disabled, so boot starts no service.
        boot();
        assertNull(shadowOf(app).getNextStartedService());
    }

    @Test
    public void deviceAdminEnabledAndDisabledReported() {
        ComponentName admin = new ComponentName(app, TapTapAdminReceiver.class);
        // The intents name the admin receiver explicitly, so only that receiver gets them.
        app.sendBroadcast(new Intent(DeviceAdminReceiver.ACTION_DEVICE_ADMIN_ENABLED).setComponent(admin));
        ShadowLooper.idleMainLooper();
        assertTrue(Logs.tracked("DEVICE_ADMIN_ENABLED"));
        app.sendBroadcast(new Intent(DeviceAdminReceiver.ACTION_DEVICE_ADMIN_DISABLED).setComponent(admin));
        ShadowLooper.idleMainLooper();
        assertTrue(Logs.tracked("DEVICE_ADMIN_DISABLED"));
    }
}
