package jclient.popup;

import trader.common.tag.TagDescription;

/**
 * Switches a kind of column off or on, titled with its tag.
 */
class ColumnToggleItem extends ColumnChoiceItem
{
	ColumnToggleItem(boolean on, TagDescription tag, Class<?> columnClass)
	{
		super(on ? 1 : 0, tag.getText(), columnClass);
	}
}
