package jalrotor.models;

import jutils.ArString;

/**
 * Learns of the models that changed, by the accounts and value ids that an update names.
 */
public interface ModelEventListener
{
	void onModelEvent(ArString acctCodes, ArString valueIds);
}
