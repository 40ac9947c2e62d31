/*
 * Wraps a Dialog built from view_alert_dialog. builder() inflates the layout, keeps its views in
 * fields and creates the Dialog; every setter and show() rely on those fields, so calling them
 * before builder() throws a NullPointerException. The setters return this so they can be chained
 * before show(). The two links start activities on the dialog's context, and each button stays
 * hidden unless a setter gives it text.
 */
package com.cytemex.actinograph.utils;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.cytemex.actinograph.PolicyActivity;
import com.cytemex.actinograph.PrivacyActivity;
import com.cytemex.actinograph.R;
import com.cytemex.actinograph.UserClauseActivity;

/**
 * A dialog with a title, a message, the "用户协议" and "隐私政策" links (shown unless hidden) and up
 * to two buttons. Each button calls its listener, then closes the dialog. Call builder() first;
 * the setters chain.
 */
public class AlertDialog {
    private final Context context;
    private Dialog dialog;
    private TextView txtTitle;
    private TextView txtMsg;
    private View links;
    private Button btnNeg;
    private Button btnPos;

    public AlertDialog(Context context) {
        this.context = context;
    }

    public AlertDialog builder() {
        // A null parent is passed because the view becomes the dialog's whole content.
        View view = LayoutInflater.from(context).inflate(R.layout.view_alert_dialog, null);
        txtTitle = view.findViewById(R.id.txt_title);
        txtMsg = view.findViewById(R.id.txt_msg);
        links = view.findViewById(R.id.links);
        btnNeg = view.findViewById(R.id.btn_neg);
        btnPos = view.findViewById(R.id.btn_pos);
        view.findViewById(R.id.txt_user_clause).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                context.startActivity(new Intent(context, UserClauseActivity.class));
            }
        });
        view.findViewById(R.id.txt_privacy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The choice is made on every tap, so it follows the current value of
                // Utils.isUseNewPolicy().
                context.startActivity(new Intent(context,
                        Utils.isUseNewPolicy() ? PolicyActivity.class : PrivacyActivity.class));
            }
        });
        dialog = new Dialog(context);
        // Android requires this window feature to be requested before setContentView, so the order
        // of these calls matters.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(view);
        return this;
    }

    public AlertDialog setTitle(String title) {
        txtTitle.setText(title);
        return this;
    }

    public AlertDialog setMsg(String msg) {
        txtMsg.setText(msg);
        return this;
    }

    /**
     * With false, the back key and outside taps no longer close the dialog, leaving only the
     * buttons.
     */
    public AlertDialog setCancelable(boolean cancel) {
        dialog.setCancelable(cancel);
        return this;
    }

    public AlertDialog setPositiveButton(String text, View.OnClickListener listener) {
        setButton(btnPos, text, listener);
        return this;
    }

    public AlertDialog setNegativeButton(String text, View.OnClickListener listener) {
        setButton(btnNeg, text, listener);
        return this;
    }

    /**
     * The history's delete confirmation passes false; the tests check that the links are then
     * gone.
     */
    public AlertDialog setPrivacyAndUserClauseShow(boolean show) {
        links.setVisibility(show ? View.VISIBLE : View.GONE);
        return this;
    }

    /**
     * The short confirm format: the message is centred.
     */
    public AlertDialog setNewFormat() {
        txtMsg.setGravity(Gravity.CENTER);
        return this;
    }

    public void show() {
        dialog.show();
    }

    /**
     * Shared by both buttons: it shows the button and wraps the listener. A null listener throws
     * when the button is tapped.
     */
    private void setButton(Button button, String text, final View.OnClickListener listener) {
        button.setText(text);
        button.setVisibility(View.VISIBLE);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The caller's listener runs first, so it can still read the dialog's views before
                // the dialog is dismissed.
                listener.onClick(v);
                dialog.dismiss();
            }
        });
    }
}
