package jutils.pattern.functor;

import java.util.Collection;

/** Applying functors to values and collections. */
public final class Functors {

	private Functors() {
	}

	/** Adds the functor's result for each input to out, in order; returns out. */
	public static <I, O, C extends Collection<? super O>> C map(Collection<? extends I> in, Functor<? super I, ? extends O> f, C out) {
		if (in != null) {
			for (I i : in) {
				out.add(f.apply(i));
			}
		}
		return out;
	}

	/** The functor's answer for the value; the default when there is no functor or no answer. */
	public static <T> boolean applyOrDefault(Functor<? super T, Boolean> f, T value, boolean byDefault) {
		if (f == null) {
			return byDefault;
		}
		Boolean b = f.apply(value);
		return b == null ? byDefault : b.booleanValue();
	}
}
