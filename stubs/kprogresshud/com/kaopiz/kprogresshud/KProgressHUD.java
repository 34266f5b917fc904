// A small replacement written for this project, standing in for the KProgressHUD library (not
// available here), with only the members the app calls.
package com.kaopiz.kprogresshud;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * A progress dialog: a rounded dark box with a spinner and an optional label under it. The view
 * is built in code.
 */
public class KProgressHUD {

    public enum Style {
        SPIN_INDETERMINATE
    }

    private final Dialog dialog;
    private final ProgressBar progressBar;
    private final TextView txtLabel;

    private KProgressHUD(Context context) {
        float density = context.getResources().getDisplayMetrics().density;
        int padding = (int) (16 * density);

        progressBar = new ProgressBar(context);

        txtLabel = new TextView(context);
        txtLabel.setTextColor(Color.WHITE);
        txtLabel.setGravity(Gravity.CENTER);
        txtLabel.setPadding(0, padding / 2, 0, 0);
        txtLabel.setVisibility(View.GONE);

        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.parseColor("#B1000000"));
        background.setCornerRadius(10 * density);

        LinearLayout container = new LinearLayout(context);
        container.setOrientation(LinearLayout.VERTICAL);
        container.setGravity(Gravity.CENTER);
        container.setPadding(padding, padding, padding, padding);
        container.setBackground(background);
        container.addView(progressBar);
        container.addView(txtLabel);

        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(container);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    public static KProgressHUD create(Context context) {
        return new KProgressHUD(context);
    }

    public KProgressHUD setStyle(Style style) {
        progressBar.setIndeterminate(style == Style.SPIN_INDETERMINATE);
        return this;
    }

    public KProgressHUD setCancellable(boolean isCancellable) {
        dialog.setCancelable(isCancellable);
        return this;
    }

    public KProgressHUD setMaxProgress(int maxProgress) {
        progressBar.setMax(maxProgress);
        return this;
    }

    /**
     * Shown only by a determinate style; the spinner ignores it.
     */
    public void setProgress(int progress) {
        progressBar.setProgress(progress);
    }

    /**
     * An empty or null label hides the text line.
     */
    public KProgressHUD setLabel(String label) {
        txtLabel.setText(label);
        txtLabel.setVisibility(label == null || label.isEmpty() ? View.GONE : View.VISIBLE);
        return this;
    }

    public KProgressHUD show() {
        dialog.show();
        return this;
    }

    public void dismiss() {
        dialog.dismiss();
    }
}
