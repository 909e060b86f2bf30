/*
 * Starts the app's launcher activity under Robolectric, the way the launcher would, and prints the
 * visible view tree with its texts, image resource names and the title bar's title. The launch
 * intent comes from the package manager, and the activity is built through its full setup. The
 * decor view is then walked depth-first, indenting two spaces per level.
 */
package com.ralvador.locksc;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralvador.locksc.ui.TitleBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;

import static org.robolectric.Shadows.shadowOf;

/**
 * The app's start on its host, Robolectric: opens the launcher activity as the launcher does and
 * prints what the screen shows. Not part of the suite; run it with {@code mvn -B test -Dtest=Launch}.
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {

    @Test
    public void launch() throws Exception {
        // Sends the app's log output to standard output, so it appears alongside the printed tree.
        ShadowLog.stream = System.out;
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // The launch intent's component names the activity class, and asSubclass fails at once if
        // that class is not an Activity.
        Class<? extends Activity> launcher =
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // setup runs the activity through create, start and resume, so the layout is inflated
        // before it is printed.
        Activity activity = Robolectric.buildActivity(launcher, intent).setup().get();
        System.out.println("=== " + launcher.getSimpleName() + " shows:");
        print(activity, activity.getWindow().getDecorView(), "");
    }

    private static void print(Activity activity, View view, String indent) throws Exception {
        // An anonymous class has an empty simple name, so its superclass's name is printed
        // instead.
        Class<?> type = view.getClass().isAnonymousClass() ? view.getClass().getSuperclass() : view.getClass();
        String line = type.getSimpleName();
        if (view instanceof TextView) {
            line += " \"" + ((TextView) view).getText() + "\"";
        }
        if (view instanceof ImageView) {
            line += " image " + imageName(activity, ((ImageView) view).getDrawable())
                    + ", background " + imageName(activity, view.getBackground());
        }
        if (view instanceof TitleBar) {
            // The title bar draws its title in onDraw rather than holding a TextView.
            Field title = TitleBar.class.getDeclaredField("titleText");
            // titleText is private, so reflection has to open it; renaming that field in TitleBar
            // makes the lookup above throw.
            title.setAccessible(true);
            line += " title \"" + title.get(view) + "\"";
        }
        // A view that is not visible is not printed, but its children are still walked, and each
        // is printed if it is visible itself.
        if (view.getVisibility() == View.VISIBLE) {
            System.out.println(indent + line);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(activity, group.getChildAt(i), indent + "  ");
            }
        }
    }

    private static String imageName(Activity activity, Drawable drawable) {
        if (drawable == null) {
            return "none";
        }
        // The shadow records the resource a drawable was loaded from; an id of 0 or less means
        // there was none, so the drawable's class name is printed instead.
        int id = shadowOf(drawable).getCreatedFromResId();
        return id > 0 ? activity.getResources().getResourceEntryName(id) : drawable.getClass().getSimpleName();
    }
}
