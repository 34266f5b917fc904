/*
 * Wraps a spinning progress HUD that cannot be cancelled, built once for the given activity. It
 * passes show, dismiss, progress and label calls straight to it, with progress on a 0 to 100
 * scale.
 */
package com.selnemex.kumarjewels.Custom;

import android.app.Activity;

import com.kaopiz.kprogresshud.KProgressHUD;

public class PVProgressDialog {

    Activity activity;
    KProgressHUD hud;

    public PVProgressDialog(Activity activity) {
        this.activity = activity;
        hud = KProgressHUD.create(activity)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setCancellable(false)
                .setMaxProgress(100);
    }

    public void show(){
        hud.show();
    }

    public void dismiss(){
        hud.dismiss();
    }

    public void setProgress(int progress){
        hud.setProgress(progress);
    }

    public void setText(String text){
        hud.setLabel(text);
    }

}
