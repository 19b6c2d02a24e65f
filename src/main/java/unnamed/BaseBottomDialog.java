/*
 * Base for dialogs docked to the bottom of the screen: a subclass builds the content in createView
 * and wires it up in setupViews, then onCreate sizes the window to full screen width and a
 * fraction of screen height from getHeightRatio. Showing the dialog also stores it in SmsApp's
 * static progressDialog field.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import com.pelbenix.messenger.app.SmsApp;

public abstract class BaseBottomDialog extends Dialog implements DialogInterface {
    public Activity activity;

    public BaseBottomDialog(Activity activity) {
        super(activity, 2131886316);
        this.activity = activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // setupViews runs only after createView's result is set as the content, so subclasses can
        // look up their views there.
        setContentView(createView());

        setupViews();

        int height = SmsApp.instance.getResources().getDisplayMetrics().heightPixels;

        // Full width, docked to the bottom, height as a fraction of the screen
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.width = SmsApp.instance.getResources().getDisplayMetrics().widthPixels;
        // With a 2000-pixel-tall display and the default ratio of 0.5, the window gets a height of
        // 1000 pixels.
        layoutParams.height = (int) (height * getHeightRatio());
        layoutParams.gravity = Gravity.BOTTOM;
        getWindow().setAttributes(layoutParams);
    }

    public abstract View createView();

    public float getHeightRatio() {
        return 0.5f;
    }

    public abstract void setupViews();

    @Override
    public void show() {
        super.show();
        // SmsApp.dismissDialog is called while the static field still holds its previous value,
        // and only then is this dialog stored.
        SmsApp.dismissDialog();
        SmsApp.progressDialog = this;
    }
}
