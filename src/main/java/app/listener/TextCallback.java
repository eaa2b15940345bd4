/*
 * Callback that hands a single string result back to its caller.
 */
package app.listener;

public interface TextCallback {
    void onText(String string);
}
