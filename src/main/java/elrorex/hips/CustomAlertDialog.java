/*
 * Builds two modal dialogs from layouts, with the asset font applied to their texts and buttons.
 * The start warning's exit button ends the app's process, and its ok button dismisses it. The tip
 * dialog shows a caller-given text until its ok button cancels it. Both methods are static and
 * take the host activity for context and assets.
 */
package elrorex.hips;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Typeface;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

/**
 * Custom alert dialogs for the start warning and for Tips
 */

public class CustomAlertDialog {

    public static void showWarningStart(Activity activity) {
        // Each call creates and shows a new dialog instance.
        Dialog dialogWarning = new Dialog(activity);
        dialogWarning.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogWarning.setContentView(R.layout.warning_alert_homepage);
        TextView title = dialogWarning.findViewById(R.id.warningTitle);
        title.setText(R.string.avertiss);
        TextView msg = dialogWarning.findViewById(R.id.warningContenu);
        msg.setText(R.string.abusalc);
        Button exit = dialogWarning.findViewById(R.id.warningexit);
        Button ok = dialogWarning.findViewById(R.id.warningok);
        Typeface type = Typeface.createFromAsset(activity.getAssets(), "fonts/Coves.otf");
        title.setTypeface(type);
        msg.setTypeface(type);
        exit.setTypeface(type);
        ok.setTypeface(type);
        exit.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Kills the app's own process outright instead of finishing the activity, so no
                // further activity callbacks run.
                android.os.Process.killProcess(android.os.Process.myPid());
            }
        });
        ok.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                dialogWarning.dismiss();
            }
        });

        dialogWarning.show();
    }

    /**
     * Shows str as the body; the title keeps its layout text and only gets the font.
     */
    public static void showTips(Activity activity, String str) {
        final Dialog dialogDetailRegle = new Dialog(activity);
        dialogDetailRegle.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogDetailRegle.setContentView(R.layout.detail_regle_alert);

        TextView title = dialogDetailRegle.findViewById(R.id.tipsTitle);
        TextView msg = dialogDetailRegle.findViewById(R.id.tipsContenu);
        msg.setText(str);
        Typeface type = Typeface.createFromAsset(activity.getAssets(), "fonts/Coves.otf");
        title.setTypeface(type);
        msg.setTypeface(type);
        Button ok = dialogDetailRegle.findViewById(R.id.tipsok);
        ok.setTypeface(type);
        ok.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // cancel rather than dismiss, so a cancel listener would also fire; none is set
                // here.
                dialogDetailRegle.cancel();
            }
        });

        dialogDetailRegle.show();

    }
}
