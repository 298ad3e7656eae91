package feature.customspread;

import jclient.PageLocation;

/**
 * Takes a custom spread that the user picked for a place on a page.
 */
public interface SpreadReceiver
{
	void onCustomSpread(PageLocation loc, CustomSpread spread);
}
