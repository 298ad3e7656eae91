/*
 * Reset command listener that ignores success. On error it clears the engine's connected and
 * configured flags, then fires the state signal so observers see both changes.
 */
package feature.fyi;

import feature.fyi.lib.communication.CommandListener;

class ResetCallback implements CommandListener
{

    final FyiEngine owner;

    ResetCallback(FyiEngine owner)
    {
        this.owner = owner;
    }

    @Override
    public void onSuccess(int commandId)
    {
    }

    @Override
    public void onError(String error)
    {
        FyiEngine.connectedState(owner).set(false);
        FyiEngine.configuredState(owner).set(false);
        FyiEngine.stateSignal(owner).fire();
    }

}
