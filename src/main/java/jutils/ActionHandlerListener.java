package jutils;

/** Is told of each action event. */
public interface ActionHandlerListener<T> {

	void onEvent(T event);
}
