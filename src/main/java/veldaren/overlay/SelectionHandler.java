package veldaren.overlay;

/**
 * Takes the item chosen in a list overlay, or null when the overlay was cancelled.
 */
public interface SelectionHandler<T>
{
	void select(T item);
	
	ISingleSelectionProcessor.ContentType getContentType();
	
	/** What a list overlay reports: the same as select. */
	default void onSelection(T item){
		select(item);
	}
}
