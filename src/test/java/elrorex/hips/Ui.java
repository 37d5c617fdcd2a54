package elrorex.hips;

import static org.robolectric.Shadows.shadowOf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/** What the tests do to a screen: tap, wait, read. */
final class Ui {

    private Ui() {
    }

    /** Lets the main looper run for a second, past layouts, toasts and the dice spin. */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** Taps the visible control that carries this word, as a user would, and waits. */
    static void tap(Activity activity, String word) {
        press(activity, word);
        idle();
    }

    /** Taps the visible control that carries this word, without waiting. */
    static void press(Activity activity, String word) {
        View control = find(activity.getWindow().getDecorView(), word);
        if (control == null) {
            throw new AssertionError("no control " + word);
        }
        control.performClick();
    }

    private static View find(View view, String word) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && view.isClickable() && word.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), word);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    /** The name of the drawable an ImageView shows, e.g. "coeur12". */
    static String image(Activity activity, int id) {
        ImageView view = activity.findViewById(id);
        return view.getResources().getResourceEntryName(shadowOf(view.getDrawable()).getCreatedFromResId());
    }

    /** Starts a game screen as the game list does. */
    static <T extends Activity> T start(Class<T> game) {
        return Robolectric.buildActivity(game).setup().get();
    }

    /** Taps "?" and returns the tip of the one dialog it opened, closed again with its ok. */
    static String tip(Activity game) {
        int before = ShadowDialog.getShownDialogs().size();
        tap(game, "?");
        assertEquals(before + 1, ShadowDialog.getShownDialogs().size());
        Dialog dialog = ShadowDialog.getLatestDialog();
        String tip = text(dialog.getWindow().getDecorView(), R.id.tipsContenu);
        dialog.findViewById(R.id.tipsok).performClick();
        assertFalse(dialog.isShowing());
        return tip;
    }

    /** The row at this position, scrolled into view. */
    static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        idle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }
}
