package jibtypes;

/**
 * Which of an attribute's choices to offer.
 */
public enum ChoiceFilter
{
	/** Every choice, whether or not the order allows it now. */
	ALL
}
