package jutils.pattern.functor;

/** A function from one value to another. */
public interface Functor<TInput, TOutput> {

	TOutput apply(TInput input);
}
