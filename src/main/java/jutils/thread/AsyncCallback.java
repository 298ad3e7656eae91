package jutils.thread;

/** An asynchronous result callback, as the page and template code names it (see jutils.async.AsyncCallback). */
public interface AsyncCallback<V> extends jutils.async.AsyncCallback<V> {
}
