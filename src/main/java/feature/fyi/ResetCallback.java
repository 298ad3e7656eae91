package feature.fyi;

import feature.fyi.lib.communication.CommandListener;

class ResetCallback implements CommandListener
{

    final TextLines owner;

    ResetCallback(TextLines owner)
    {
        this.owner = owner;
    }

    @Override
    public void onSuccess(int commandId)
    {
    }

    /**
     * A failed reset clears both the connected and the configured state before firing the state
     * signal once.
     */
    @Override
    public void onError(String error)
    {
        TextLines.connectedState(owner).set(false);
        TextLines.configuredState(owner).set(false);
        TextLines.stateSignal(owner).fire();
    }

}
