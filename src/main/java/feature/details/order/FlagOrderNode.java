package feature.details.order;

/**
 * An order node that the wizard marks ready once its page is done with it; the wizard validates
 * it only then.
 */
public interface FlagOrderNode {
	boolean isReady();

	void setReady(boolean ready);

	/**
	 * @return whether the order may be sent without the node
	 */
	boolean isOptional();

	/**
	 * @return whether the node matched the order it was last updated with
	 */
	boolean isMatched();
}
