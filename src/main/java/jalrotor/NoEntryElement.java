package jalrotor;

import jutils.IndexedElement;

/**
 * The element that stands for no cached entry: it sits at the none index and holds nothing.
 */
class NoEntryElement extends IndexedElement<Object>
{
	NoEntryElement()
	{
		super(MultipleAcctSelectionPanel.NONE_INDEX, null);
	}
}
