/*
 * Completes one test request: the response or error is stored on the test currently held in the
 * shared reference, then the continuation sends the next queued request.
 */
package feature.bot;

import java.util.concurrent.atomic.AtomicReference;

import jutils.async.AsyncCallback;

class RequestCallback implements AsyncCallback<org.json.JSONObject> {
    final AtomicReference resultHolder;
    final Runnable continuation;
    final NlpTestRunner runner;

    RequestCallback(NlpTestRunner runner, AtomicReference resultHolder,
            Runnable continuation) {
        this.runner = runner;
        this.resultHolder = resultHolder;
        this.continuation = continuation;
    }

    @Override
    public void onValue(org.json.JSONObject result) {
        // Storing must come first, since the continuation replaces the held test with the next
        // one.
        NlpTestCase.setResult((NlpTestCase) this.resultHolder.get(), result);
        this.continuation.run();
    }

    @Override
    public void onError(Throwable error) {
        NlpTestCase.setError((NlpTestCase) this.resultHolder.get(), error);
        this.continuation.run();
    }
}
