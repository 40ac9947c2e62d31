/*
 * Stand-in for the banner SDK's hidden-string decoder (an ad service with no server here). It
 * decodes nothing: the argument comes back unchanged.
 */
package com.cytemex.actinograph;

public class g {
    static String j(String s) {
        return s;
    }
}
