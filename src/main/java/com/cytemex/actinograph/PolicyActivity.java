/*
 * Keeps UserClauseActivity's whole screen and overrides only its two resource hooks, so the title
 * and body show the privacy policy.
 */
package com.cytemex.actinograph;

/**
 * Shows the privacy policy.
 */
public class PolicyActivity extends UserClauseActivity {

    @Override
    protected int getTitleRes() {
        return R.string.privacy_policy;
    }

    @Override
    protected int getTextRes() {
        return R.string.privacy_policy_text;
    }
}
