package jutils.pattern.functor;

/** A step that takes a value and gives one back; call and apply are the same. */
public interface ContentColumn<I, O> extends Functor<I, O> {

	default O call(I input) {
		return apply(input);
	}
}
