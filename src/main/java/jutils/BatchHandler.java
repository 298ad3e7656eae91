package jutils;

import jalrotor.models.Callback;

/** Handles one request of a BatchQueue and hands its answer to the callback. */
public interface BatchHandler<R, V> {

	void handle(R request, Callback<V> callback);
}
