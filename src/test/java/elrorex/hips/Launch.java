/*
 * Builds the activity named by the package's launch intent, lets the main looper run its queued
 * work, then walks the window's view tree and the latest dialog's tree if it is showing, printing
 * each visible text.
 */
package elrorex.hips;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * Starts the app as Android does, from its MAIN/LAUNCHER intent, and prints what the home screen
 * and its start warning show. Run it with: mvn -B test -Dtest=Launch
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The launch intent names the activity, so the test follows whichever one the app declares
        // instead of naming it.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends Activity> launcher =
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity home = Robolectric.buildActivity(launcher, launch).setup().get();
        // Idling runs work posted during start, so a dialog it opens is showing before anything is
        // read.
        shadowOf(Looper.getMainLooper()).idle();

        System.out.println("== " + launcher.getSimpleName() + " ==");
        print(home.getWindow().getDecorView());
        // Only the most recent dialog is checked.
        Dialog warning = ShadowDialog.getLatestDialog();
        if (warning != null && warning.isShowing()) {
            System.out.println("== dialog ==");
            print(warning.getWindow().getDecorView());
        }
    }

    private static void print(View view) {
        // A hidden view hides its subtree, so returning here also skips its children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // EditText extends TextView, so it is tested first and printed by its hint rather than its
        // text.
        if (view instanceof EditText) {
            System.out.println("[" + ((EditText) view).getHint() + "]");
        } else if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(view.getClass().getSimpleName() + ": " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
