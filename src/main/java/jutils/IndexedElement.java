package jutils;

/** An element together with its index in the list it came from. */
public class IndexedElement<T> {

	private final int index;
	private final T element;

	public IndexedElement(int index, T element) {
		this.index = index;
		this.element = element;
	}

	public int getIndex() { return index; }
	public T getElement() { return element; }

	@Override
	public String toString() { return index + ":" + element; }
}
