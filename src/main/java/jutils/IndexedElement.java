package jutils;

/** An element together with its index in the list it came from; the index is null for none. */
public class IndexedElement<T> {

	private final Integer index;
	private final T element;

	public IndexedElement(Integer index, T element) {
		this.index = index;
		this.element = element;
	}

	public Integer getIndex() { return index; }
	public T getElement() { return element; }

	@Override
	public String toString() { return index + ":" + element; }
}
