package jutils.pattern.functor;

/** A function from one value to another (the Functor of layout and UI code). */
public interface Function<I, O> extends Functor<I, O> {
}
