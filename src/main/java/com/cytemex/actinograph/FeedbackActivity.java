/*
 * Takes the user's feedback text and hands it, as plain text, to a system chooser through
 * ShareFileUtils.shareUrl, so the app sends nothing itself. Empty input shows a toast and stops,
 * and the back button finishes the screen.
 */
package com.cytemex.actinograph;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.cytemex.actinograph.utils.ShareFileUtils;
import com.cytemex.actinograph.utils.StatusBarUtils;
import com.cytemex.actinograph.utils.Utils;

/**
 * Feedback: the text leaves through the user's own mail or chat app.
 */
public class FeedbackActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        StatusBarUtils.setWindowStatusBarColor(this, R.color.sea_green);
        // Final because the submit listener reuses this title text, "意见反馈", as the chooser's
        // heading.
        final TextView mTextView = findViewById(R.id.title);
        mTextView.setText("意见反馈");
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        final EditText feedbackET = findViewById(R.id.feedback_text);
        findViewById(R.id.submit_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimming makes input with only spaces count as empty; the trimmed text is what
                // gets shared.
                String text = feedbackET.getText().toString().trim();
                if (text.isEmpty()) {
                    Utils.popShortShow(FeedbackActivity.this, "请输入您的意见或建议~");
                    return;
                }
                ShareFileUtils.shareUrl(FeedbackActivity.this, text, mTextView.getText().toString());
            }
        });
    }
}
