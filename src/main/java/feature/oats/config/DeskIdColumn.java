package feature.oats.config;

import jclient.ClientApp;

import jutils.ArString;

import feature.oats.dialog.DialogColumn;

import trader.common.tag.Tag;
import trader.common.tag.TagDescription;

/**
 * Dialog column for desk ids. It reads the array held by the current session's OATS config on
 * every call.
 */
final class DeskIdColumn implements DialogColumn
{
	private static final TagDescription DESK_ID = new Tag("Desk_Id");

	@Override
	public ArString getValue()
	{
		return OatsConfig.deskIdOf(ClientApp.getInstance().getOatsConfig() );
	}

	@Override
	public TagDescription getTag()
	{
		return DESK_ID;
	}
}
