/*
 * Sends storage requests to the server and feeds replies back. sendConfigRequest forwards a
 * request through the client app, and onMessage parses each message it receives into an
 * FaConfigResponse for the registered MapStorageManager.
 */
package feature.partitions.storage;

import jclient.ClientApp;

import jconnection.AccountMessageListener;

import jfix.SessionFixMessage;

import jutils.Log;

public class StorageSender implements AccountMessageListener {

    private static final ClientApp getClient() {
        return ClientApp.instance();
    }

    static void sendConfigRequest(FaConfigRequest req) {
        boolean partAcctEnabled;

        partAcctEnabled = getClient().features().hasPartitionAccounts();
        // Without the partition-accounts feature the request is dropped with a warning, and the
        // callback already registered for it gets no answer.
        if (MapStorageManager.getFlags() != null) {
            if (!partAcctEnabled) {
                Log.warn("need +PARTACCT to send FA config XML requests.");
                return;
            }
            getClient().send(req);
            return;
        }
        Log.warn("need +PARTACCT to send FA config XML requests.");
    }

    @Override
    public boolean accepts(int acc_id) {
        // With flags present, only 117 is accepted.
        if (MapStorageManager.getFlags() != null) {
            acc_id = (acc_id == 117 ? 1 : 0);
        }
        return (acc_id & 1) != 0;
    }

    @Override
    public void onMessage(int acc_id, SessionFixMessage msg) {
        MapStorageManager manager = MapStorageManager.getInstance();
        FaConfigResponse response = new FaConfigResponse(msg);
        manager.handleResponse(response);
    }
}
