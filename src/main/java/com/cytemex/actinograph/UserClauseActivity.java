/*
 * Shows a title and a body text from string resources on the activity_text layout, with a back
 * button that finishes the screen. onCreate takes both resources from the protected hooks
 * getTitleRes and getTextRes, so a subclass changes the content only by overriding them; this
 * class returns the user agreement.
 */
package com.cytemex.actinograph;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import com.cytemex.actinograph.utils.StatusBarUtils;

/**
 * Shows the user agreement; PolicyActivity shows the privacy policy on the same screen.
 */
public class UserClauseActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_text);
        StatusBarUtils.setWindowStatusBarColor(this, R.color.sea_green);
        TextView mTextView = findViewById(R.id.title);
        // The hooks run inside onCreate, so an override must not rely on state the subclass sets
        // later.
        mTextView.setText(getTitleRes());
        TextView contentTV = findViewById(R.id.content);
        contentTV.setText(getTextRes());
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Overridden by PolicyActivity. Any new screen built on this layout supplies its own pair of
     * resources here.
     */
    protected int getTitleRes() {
        return R.string.user_clause;
    }

    protected int getTextRes() {
        return R.string.user_clause_text;
    }
}
