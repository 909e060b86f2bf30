/*
 * Tests the shared helpers: condition checks against the package manager, the single storage
 * instance, parsing of outcome and condition type, permission and reflection checks, MD5 hex text,
 * dp and pixel conversion, and a bounded list. Each test sets the device state through Robolectric
 * shadows before it checks the helper's answer.
 */
package com.batch.android;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import com.batch.android.util.BoundedList;
import com.batch.android.util.Condition;
import com.batch.android.util.ConditionEvaluator;
import com.batch.android.util.LocalStorage;
import com.batch.android.util.Outcome;
import com.batch.android.util.StorageProvider;
import com.batch.android.util.SystemUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class UtilTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void appConditionTrueOnlyWhenInstalled() {
        Condition other = new Condition(Condition.ConditionType.APP, "com.example.other");
        // An APP condition is false until a package with exactly that name is installed.
        assertFalse(ConditionEvaluator.evaluate(other, app));
        PackageInfo info = new PackageInfo();
        info.packageName = "com.example.other";
        shadowOf(app.getPackageManager()).installPackage(info);
        assertTrue(ConditionEvaluator.evaluate(other, app));
    }

    @Test
    public void schemeConditionTrueOnlyWhenHandled() {
        Condition scheme = new Condition(Condition.ConditionType.SCHEME, "example://open");
        // A SCHEME condition becomes true only once some activity resolves a VIEW intent for that
        // same URI.
        assertFalse(ConditionEvaluator.evaluate(scheme, app));
        ResolveInfo handler = new ResolveInfo();
        handler.activityInfo = new ActivityInfo();
        handler.activityInfo.packageName = "com.example.other";
        handler.activityInfo.name = "com.example.other.Open";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_VIEW, Uri.parse("example://open")), handler);
        assertTrue(ConditionEvaluator.evaluate(scheme, app));
    }

    @Test
    public void oneStorageInstanceUntilReset() {
        StorageProvider.reset();
        StorageProvider.Storage storage = StorageProvider.getInstance(app);
        // Repeated getInstance calls return the cached instance, and only reset drops it.
        assertSame(storage, StorageProvider.getInstance(app));
        StorageProvider.reset();
        // The value is written straight to the preferences file after reset, and the new instance
        // reads it, which shows that storage is read from that file.
        app.getSharedPreferences(LocalStorage.PREFERENCES_NAME, 0).edit().putString("key", "value").commit();
        StorageProvider.Storage fresh = StorageProvider.getInstance(app);
        assertNotSame(storage, fresh);
        assertEquals("value", fresh.getString("key"));
    }

    @Test
    public void parsingOfOutcomeAndConditionType() {
        assertEquals(Outcome.CONDITIONAL, Outcome.parse("conditional"));
        // Parsing ignores case and returns null for unknown text rather than throwing.
        assertNull(Outcome.parse("later"));
        assertEquals(Condition.ConditionType.SCHEME, Condition.ConditionType.parse("scheme"));
        assertNull(Condition.ConditionType.parse("wifi"));
    }

    @Test
    public void permissionClassAndMethodPresence() {
        shadowOf(app).grantPermissions(Manifest.permission.INTERNET);
        assertTrue(SystemUtils.hasPermission(Manifest.permission.INTERNET, app));
        assertFalse(SystemUtils.hasPermission(Manifest.permission.CAMERA, app));
        assertTrue(SystemUtils.isClassPresent("com.batch.android.util.SystemUtils"));
        assertFalse(SystemUtils.isClassPresent("com.batch.android.Missing"));
        // hasMethod looks the method up by name on the given object's class: String has isEmpty
        // but has no method called missing.
        assertTrue(SystemUtils.hasMethod("text", "isEmpty"));
        assertFalse(SystemUtils.hasMethod("text", "missing"));
    }

    @Test
    public void md5FormsAgree() throws Exception {
        // md5Hex over the bytes and md5Text over the text give the same lower-case hex.
        assertEquals("900150983cd24fb0d6963f7d28e17f72", SystemUtils.md5Hex("abc".getBytes(StandardCharsets.UTF_8)));
        assertEquals("900150983cd24fb0d6963f7d28e17f72", SystemUtils.md5Text("abc"));
        // MD5 of "a" starts with byte 0x0c, which keeps its leading zero.
        assertEquals("0cc175b9c0f1b6a831c399e269772661", SystemUtils.md5Hex("a".getBytes(StandardCharsets.UTF_8)));
        assertEquals("0cc175b9c0f1b6a831c399e269772661", SystemUtils.md5Text("a"));
    }

    @Test
    @Config(qualifiers = "xxhdpi")
    public void dpAndPxConvertAtDensity() {
        // xxhdpi is a density of 3, so 10 dp gives 30 px and 30 px gives 10 dp.
        assertEquals(30, SystemUtils.dpToPx(10, app));
        assertEquals(10f, SystemUtils.pxToDp(30, app), 0f);
        assertEquals(0, SystemUtils.dpToPx(0, app));
    }

    @Test
    public void boundedListDropsOldest() {
        BoundedList<String> list = new BoundedList<>(3);
        for (String item : Arrays.asList("a", "b", "c", "d")) {
            list.add(item);
        }
        // With a capacity of 3, adding d drops a, the oldest item, and the list compares equal to
        // a plain list in the same order.
        assertEquals(Arrays.asList("b", "c", "d"), list);
    }
}
