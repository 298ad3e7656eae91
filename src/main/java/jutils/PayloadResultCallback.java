package jutils;

/** A model callback that also takes the payload of the request once the model has run. */
public interface PayloadResultCallback<P, R> extends ResultCallback<P, R> {

	void accept(Object payload);
}
