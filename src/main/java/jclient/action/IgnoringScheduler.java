/*
 * Drops every submitted task, only logging a warning that names it.
 */
package jclient.action;

import jutils.Log;

class IgnoringScheduler implements RunnableSink {
    @Override
    public void submit(Runnable command) {
        Log.warn("Attempt to schedule UI queue-based task ignored:" + command);
    }
}
