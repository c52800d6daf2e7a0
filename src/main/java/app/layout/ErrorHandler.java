/*
 * Single-method callback that is handed a reported Throwable.
 */
package app.layout;

public interface ErrorHandler {
    void onError(final Throwable error);
}
