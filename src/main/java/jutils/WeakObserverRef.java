package jutils;

import java.lang.ref.WeakReference;

/** An observer held weakly: it passes changes on while its target lives, and is dropped after. */
public class WeakObserverRef<T> extends WeakReference<Observer2<T>> implements Observer2<T> {

	public WeakObserverRef(Observer2<T> target) {
		super(target);
	}

	@Override
	public void update(T subject) {
		Observer2<T> target = get();
		if (target != null) {
			target.update(subject);
		}
	}
}
