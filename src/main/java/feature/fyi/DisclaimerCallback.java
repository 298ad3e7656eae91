/*
 * Applies disclaimer texts from the server to the matching FYI configurations, then reports the
 * request id as a success to the communication listener. Errors are logged and passed on.
 */
package feature.fyi;

import feature.fyi.lib.communication.CommandListener;
import feature.fyi.lib.model.Disclaimer;
import feature.fyi.lib.model.DisclaimerList;
import feature.fyi.lib.model.DisclaimerListener;
import feature.fyi.lib.model.FyiType;

import jutils.Log;

class DisclaimerCallback implements DisclaimerListener
{

    final CommandListener communication;
    final FyiEngine owner;

    DisclaimerCallback(FyiEngine owner,
            CommandListener communication)
    {
        this.owner = owner;
        this.communication = communication;
    }

    @Override
    public void onDisclaimers(DisclaimerList disclaimers)
    {
        for (Disclaimer disclaimer : disclaimers.getDisclaimers())
        {
            // A disclaimer without a type cannot be matched to a config, so it is skipped with a
            // warning and the rest of the list is still processed.
            if (Log.equal(disclaimer.getType(), FyiType.NONE))
            {
                FyiEngine.logWarning(
                        "Null type received for disclaimer, skipped");
                continue;
            }

            // The config is looked up by the type's code; an unknown code only logs a warning, so
            // one bad entry does not stop the loop.
            FyiConfig config = FyiEngine.getManager(owner).getConfig(disclaimer.getType().getCode());
            if (config == null)
            {
                FyiEngine.logWarning("Disclaimer can't be set for fyi type "
                        + disclaimer.getType());
            }
            else
            {
                config.setDisclaimer(disclaimer.getText());
            }
        }

        // Success is reported even when some disclaimers were skipped.
        communication.onSuccess(disclaimers.getRequestId());
    }

    @Override
    public void onSuccess(int commandId)
    {
        communication.onSuccess(commandId);
    }

    @Override
    public void onError(String error)
    {
        FyiEngine.logWarning("Error getting fyi disclaimers " + error);
        communication.onError(error);
    }

}
