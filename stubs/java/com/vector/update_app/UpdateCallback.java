/*
 * Stand-in for update-app's UpdateCallback (plain stand-in, written from this app's callers): turns
 * the server's answer into an UpdateAppBean and is told whether there is a new version. Called on the
 * main thread.
 */
package com.vector.update_app;

public abstract class UpdateCallback {

    protected abstract UpdateAppBean parseJson(String json);

    protected abstract void hasNewApp(UpdateAppBean updateApp, UpdateAppManager updateAppManager);

    /** No update, or the check failed (error is then set). */
    protected void noNewApp(String error) {
    }
}
