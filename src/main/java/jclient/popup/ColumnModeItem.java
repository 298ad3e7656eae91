package jclient.popup;

import trader.common.tag.TagDescription;

/**
 * The primary (off) or secondary (on) mode of a kind of column, titled with the tag of its mode.
 */
class ColumnModeItem extends ColumnChoiceItem
{
	ColumnModeItem(boolean on, TagDescription offTag, TagDescription onTag, Class<?> columnClass)
	{
		super(on ? 1 : 0, (on ? onTag : offTag).getText(), columnClass);
	}
}
