package jutils;

/** Is told each time a model updates. */
public interface UpdateListener<T> {

	void onUpdate(T update);
}
