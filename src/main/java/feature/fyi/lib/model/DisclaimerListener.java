package feature.fyi.lib.model;

import feature.fyi.lib.communication.CommandListener;

/**
 * Hears the disclaimers of the FYI types.
 */
public interface DisclaimerListener extends CommandListener
{
    void onDisclaimers(DisclaimerList disclaimers);
}
