/*
 * Completes PbFyiManager.sendUpdate. On success it stores the sent value under the manager's
 * selected property, so the local configuration matches what was accepted. On failure it only
 * logs, leaving the configuration with its old text while the manager's entries keep the change.
 */
package feature.fyi;

import feature.fyi.lib.communication.RequestCallback;
import feature.fyi.lib.configuration.PropertyValue;

class SaveCallback implements RequestCallback {
    final PbFyiManager owner;
    final PropertyValue property;

    SaveCallback(PbFyiManager pbFyiManager, PropertyValue value) {
        this.owner = pbFyiManager;
        this.property = value;
    }

    @Override // feature.fyi.lib.communication.RequestCallback
    public void onSuccess(int requestId) {
        PbFyiManager.getConfiguration(this.owner).getProperties().put(PbFyiManager.getSelectedProperty(this.owner), this.property);
    }

    @Override // feature.fyi.lib.communication.RequestCallback
    public void onFailure(String rejectionReason) {
        FyiEngine.log("Could not save PB change to FYI");
    }
}
