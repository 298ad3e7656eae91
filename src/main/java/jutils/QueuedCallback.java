package jutils;

import jalrotor.models.Callback;

class QueuedCallback implements Callback {
    final RequestQueue owner;
    final Object request;
    final Callback callback;
    QueuedCallback(RequestQueue owner, Object request,
                   Callback callback) {
        this.owner = owner;
        this.request = request;
        this.callback = callback;
    }

    @Override
    public void execute(Object arg) {
        // the caller's callback runs before the next request is dispatched.
        callback.execute(arg);
        // move on to the next request unless this one is no longer current
        if (RequestQueue.getCurrent(owner)==this) {
            RequestQueue.dispatchNext(owner, true);
        }
    }
}
