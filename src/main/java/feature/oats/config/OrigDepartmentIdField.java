/*
 * Shows the originating department id text held by the current session's OATS configuration as a
 * dialog column, labelled with the matching tag.
 */
package feature.oats.config;

import jclient.ClientApp;

import jutils.ArString;

import feature.oats.dialog.DialogColumn;

import trader.common.tag.TagDescription;
import trader.common.tag.TagType;

final class OrigDepartmentIdField implements DialogColumn
{
	// IMPLEMENTATION
	// DialogColumn
	/*
	 * Return a string value for a column
	 */
	@Override
	public ArString getValue()
	{
		// The configuration is looked up again on each call, so the result may be null if
		// OatsConfig.setup has not yet run.
		return OatsConfig.origDepartmentIdOf(ClientApp.getInstance().getOatsConfig() );
	}

	@Override
	public TagDescription getTag()
	{
		return TagType.ORIG_DEPARTMENT_ID;
	}
}
