/*
 * Robolectric tests that drive the launcher activity through its real views and dialogs. launch
 * resolves the manifest's launch intent and brings PromoSettingsActivity up to resumed. find,
 * touch and text reach and press the custom row views, and menu and back open the popup menu or
 * the rate dialog and pick one entry. Each test then checks the ints and longs stored in
 * "taptap_preferences", the entries recorded by Logs, and the intents and service starts or stops
 * that Robolectric's shadows queued. setUp clears the static TapTapService.isEnabled flag so that
 * no test starts with the service counted as running.
 */
package com.ralvador.locksc.app;

import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.ralvador.locksc.Logs;
import com.ralvador.locksc.R;
import com.ralvador.locksc.ads.AdsController;
import com.ralvador.locksc.ui.CenterOnlySwitchView;
import com.ralvador.locksc.ui.EnableServiceSwitchView;
import com.ralvador.locksc.ui.HomeOnlySwitchView;
import com.ralvador.locksc.ui.PopupDialog;
import com.ralvador.locksc.ui.TitleBar;
import com.ralvador.locksc.utils.UiUtils;
import com.ralvador.locksc.utils.UserSettings;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {

    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // The service sets this static flag while it runs. The centre-only and notification tests
        // expect no restart of the service until they build it themselves, so it must start false.
        TapTapService.isEnabled = false;
    }

    /** Opens the launcher activity that the manifest names, as the launcher does. */
    static ActivityController<PromoSettingsActivity> launch(Application app) {
        // This is null when the manifest declares no launcher activity, and the next line then
        // fails with a NullPointerException.
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // Pins the manifest's launcher entry to PromoSettingsActivity, so renaming or moving the
        // launcher activity fails every test that launches.
        assertEquals(PromoSettingsActivity.class.getName(), intent.getComponent().getClassName());
        // setup() runs create, start, postCreate, resume and visible. The views are therefore
        // attached to the window, and the SessionTracker onResume entry is already logged when
        // this returns.
        return Robolectric.buildActivity(PromoSettingsActivity.class, intent).setup();
    }

    /**
     * Depth-first, pre-order search that also tests root itself. It returns the first match in
     * child order, so with two views of the same type the earlier one wins; it returns null when
     * none matches.
     */
    static <T extends View> T find(View root, Class<T> type) {
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Sends only ACTION_DOWN at (0,0), with no ACTION_UP, so a view counts as pressed here only if
     * it reacts on the down event; one acting on a click would not respond.
     */
    static void touch(View view) {
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
    }

    private static String text(View root, int id) {
        // Throws ClassCastException if the id names a view that is not a TextView, and
        // NullPointerException if no view under root has it.
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void launcherOpensSettingsScreen() {
        ActivityController<PromoSettingsActivity> controller = launch(app);
        View root = controller.get().getWindow().getDecorView();
        TitleBar titleBar = find(root, TitleBar.class);
        // The title bar's child 0 must be an ImageView showing the launcher icon. Child 1 is the
        // menu button that menu() touches below.
        assertEquals(R.mipmap.ic_launcher,
                shadowOf(((ImageView) titleBar.getChildAt(0)).getDrawable()).getCreatedFromResId());
        assertEquals(R.drawable.menu_dots, shadowOf(titleBar.getChildAt(1).getBackground()).getCreatedFromResId());
        assertEquals(app.getString(R.string.home_only).toUpperCase(), text(find(root, HomeOnlySwitchView.class), 22));
        assertEquals(app.getString(R.string.center_only).toUpperCase(), text(find(root, CenterOnlySwitchView.class), 22));
        assertEquals(app.getString(R.string.btn_service_on_off), text(find(root, EnableServiceSwitchView.class), 12));
        assertEquals(R.drawable.tap, shadowOf(root.findViewById(4).getBackground()).getCreatedFromResId());

        // -1 is the default for a missing key, so a positive value proves the first launch wrote
        // the start time.
        long firstStart = app.getSharedPreferences("taptap_preferences", Context.MODE_PRIVATE).getLong("first_start", -1);
        assertTrue(firstStart > 0);
        assertTrue(Logs.has("GoogleAnalytics", "screen=Main Activity, type=screenview"));
        assertTrue(Logs.has("ActionDispatcher", "id=886"));
        assertTrue(Logs.has("SessionTracker", "onResume " + PromoSettingsActivity.class.getName()));
        assertEquals("ca-app-pub-0000000000000000/0000000000", AdsController.getInstance().getAdMobId(app));

        // Pausing must log onPause. The second launch must leave first_start unchanged, so the
        // value is written once only.
        controller.pause();
        assertTrue(Logs.has("SessionTracker", "onPause " + PromoSettingsActivity.class.getName()));
        launch(app);
        assertEquals(firstStart, app.getSharedPreferences("taptap_preferences", Context.MODE_PRIVATE).getLong("first_start", -1));
    }

    @Test
    public void fiveRowsFillTheScreenBetweenTitleBarAndPowerButton() {
        View root = launch(app).get().getWindow().getDecorView();
        // Each switch row's fixed height; the test assumes all five rows share it.
        int row = find(root, HomeOnlySwitchView.class).getLayoutParams().height;
        int rest = UiUtils.screenHeight(app) - UiUtils.menuBarHeight(app)
                - find(root, EnableServiceSwitchView.class).getLayoutParams().height;
        // Five rows must fit in the height left below the title bar and above the power-button
        // row, losing at most 4 px to rounding. For example, rest 1003 and row 200 give 1000 ≤
        // 1003 with 3 px spare, which passes; row 199 leaves 8 px and fails.
        assertTrue(row * 5 <= rest && rest - row * 5 < 5);
    }

    @Test
    public void homeOnlyRowTogglesStoresAndTracks() {
        View row = find(launch(app).get().getWindow().getDecorView(), HomeOnlySwitchView.class);
        // Home-only starts enabled on a fresh install, so the first touch turns it off.
        assertTrue(UserSettings.getTapHomeScreenOnly(app));
        touch(row.findViewById(26));
        assertFalse(UserSettings.getTapHomeScreenOnly(app));
        assertTrue(Logs.tracked("HOME_ONLY_DISABLED"));
        assertEquals(R.drawable.switch_off, shadowOf(row.findViewById(26).getBackground()).getCreatedFromResId());
        touch(row.findViewById(26));
        assertTrue(UserSettings.getTapHomeScreenOnly(app));
        assertTrue(Logs.tracked("HOME_ONLY_ENABLED"));
    }

    @Test
    public void centreOnlyRowTogglesStoresTracksAndRestartsRunningService() {
        View row = find(launch(app).get().getWindow().getDecorView(), CenterOnlySwitchView.class);
        // Centre-only starts disabled, so this touch turns it on.
        touch(row.findViewById(26));
        assertTrue(UserSettings.getCenterOnly(app));
        assertTrue(Logs.tracked("CENTER_ONLY_ENABLED"));
        // No service is running yet, so toggling must start nothing.
        assertNull(shadowOf(app).getNextStartedService());

        // Creating the service sets isEnabled. The next toggle must then stop and start it again
        // so that it takes the new mode.
        Robolectric.buildService(TapTapService.class).create();
        touch(row.findViewById(26));
        assertFalse(UserSettings.getCenterOnly(app));
        assertTrue(Logs.tracked("CENTER_ONLY_DISABLED"));
        assertEquals(TapTapService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
        assertEquals(TapTapService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
    }

    /** Opens the menu and clicks its row at that position. */
    private PromoSettingsActivity menu(int position) {
        PromoSettingsActivity activity = launch(app).get();
        // Child 1 of the title bar is the menu button; pressing it shows a PopupDialog.
        touch(find(activity.getWindow().getDecorView(), TitleBar.class).getChildAt(1));
        Dialog popup = ShadowDialog.getLatestDialog();
        assertTrue(popup instanceof PopupDialog && popup.isShowing());
        ListView list = find(popup.getWindow().getDecorView(), ListView.class);
        // Four entries in order: rate (0), share (1), how to uninstall (2) and notification (3),
        // as the tests below use them.
        assertEquals(4, list.getAdapter().getCount());
        // Clicks with a null view and an item id equal to the position. The list's listener must
        // therefore not rely on the view argument.
        list.performItemClick(null, position, position);
        // Choosing any entry must close the popup.
        assertFalse(popup.isShowing());
        return activity;
    }

    @Test
    public void menuRateOpensMarket() {
        Intent market = shadowOf(menu(0)).getNextStartedActivity();
        assertEquals("market://details?id=com.ralvador.locksc", market.getDataString());
        assertTrue(Logs.tracked("RATE_MENU"));
    }

    @Test
    public void menuRateWithoutStoreKeepsAppRunning() {
        // With this on, starting an activity that nothing resolves throws
        // ActivityNotFoundException. The rate entry must catch it, record no activity start, and
        // still track RATE_MENU.
        shadowOf(app).checkActivities(true);
        assertNull(shadowOf(menu(0)).getNextStartedActivity());
        assertTrue(Logs.tracked("RATE_MENU"));
    }

    @Test
    public void menuShareOpensChooser() {
        Intent chooser = shadowOf(menu(1)).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser carries the real ACTION_SEND intent under EXTRA_INTENT.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("id=com.ralvador.locksc"));
        assertTrue(Logs.tracked("SHARE"));
    }

    @Test
    public void menuUninstallShowsHowTo() {
        menu(2);
        assertEquals(app.getString(R.string.dlg_uninstall_title),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
        assertTrue(Logs.tracked("HOW_TO_UNINSTALL"));
    }

    @Test
    public void menuNotificationDialogButtons() {
        // A running service makes the positive button restart it, as the stop and start checks
        // below show.
        Robolectric.buildService(TapTapService.class).create();
        menu(3);
        click(AlertDialog.BUTTON_POSITIVE);
        assertTrue(UserSettings.getNotificationEnabled(app));
        assertTrue(Logs.tracked("NOTIFICATION_ENABLED"));
        assertEquals(TapTapService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
        assertEquals(TapTapService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());

        menu(3);
        // The negative button keeps the setting as it was (still enabled from the first round) and
        // restarts nothing.
        click(AlertDialog.BUTTON_NEGATIVE);
        assertTrue(UserSettings.getNotificationEnabled(app));
        assertNull(shadowOf(app).getNextStoppedService());

        menu(3);
        // The neutral button turns notifications off.
        click(AlertDialog.BUTTON_NEUTRAL);
        assertFalse(UserSettings.getNotificationEnabled(app));
        assertTrue(Logs.tracked("NOTIFICATION_DISABLED"));
    }

    /** Clicks that button of the latest alert dialog. */
    static void click(int button) {
        // The dialog passes a button's click to its listener, and then dismisses itself, through
        // messages on the main looper.
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        // Runs those queued messages now. Without this, the assertions that follow would run
        // before the listener does.
        ShadowLooper.idleMainLooper();
    }

    /** Presses back and clicks that button of the rate dialog. */
    private PromoSettingsActivity back(int button) {
        PromoSettingsActivity activity = launch(app).get();
        // Back does not finish at once; it shows the rate dialog.
        activity.onBackPressed();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(app.getString(R.string.rate_dlg_title), shadowOf(dialog).getTitle().toString());
        click(button);
        // Every button of the rate dialog finishes the activity.
        assertTrue(activity.isFinishing());
        return activity;
    }

    @Test
    public void backRateOpensMarketAndMarksRated() {
        Intent market = shadowOf(back(AlertDialog.BUTTON_POSITIVE)).getNextStartedActivity();
        assertEquals("market://details?id=com.ralvador.locksc", market.getDataString());
        assertTrue(Logs.tracked("RATE_DLG"));
        // Rating stores app_rated as 1; the default of 0 means "not rated".
        assertEquals(1, app.getSharedPreferences("taptap_preferences", Context.MODE_PRIVATE).getInt("app_rated", 0));
    }

    @Test
    public void backLaterAsksAgainAndNeverStopsAsking() {
        // Rounds one and two: back shows the rate dialog each time (checked inside back), and
        // neither the neutral nor the negative button opens the store.
        assertNull(shadowOf(back(AlertDialog.BUTTON_NEUTRAL)).getNextStartedActivity());
        assertNull(shadowOf(back(AlertDialog.BUTTON_NEGATIVE)).getNextStartedActivity());

        AlertDialog last = ShadowAlertDialog.getLatestAlertDialog();
        PromoSettingsActivity activity = launch(app).get();
        activity.onBackPressed();
        // After the negative answer, a third back press shows no new dialog, because the latest is
        // still the one from round two, and the activity simply finishes.
        assertSame(last, ShadowAlertDialog.getLatestAlertDialog());
        assertTrue(activity.isFinishing());
    }
}
