package feature.oats.dialog;

import jutils.ArString;

import trader.common.tag.TagDescription;

/**
 * A field that the report dialogs offer a history of values for: its values and its label.
 */
public interface DialogColumn
{
	ArString getValue();

	TagDescription getTag();
}
