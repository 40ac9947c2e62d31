package com.cytemex.actinograph;

/**
 * The privacy policy screen that Settings and the privacy prompt open when
 * Utils.isUseNewPolicy() is false; it is PolicyActivity's screen.
 */
public class PrivacyActivity extends PolicyActivity {
}
