/*
 * Batch handler for the manager's BatchQueue: each queued position request and its callback are
 * passed straight to the manager's processRequest through handleRequest.
 */
package jclient;

import jalrotor.models.Callback;
import jfix.PositionData;
import jutils.BatchHandler;

class LightweightPosCallback implements BatchHandler<PosRequest, PositionData> {
	final LightweightPosManager owner;

	LightweightPosCallback(LightweightPosManager owner) {
		this.owner = owner;
	}

	@Override
	public void handle(PosRequest posRequest, Callback<PositionData> callback) {
		LightweightPosManager.handleRequest(this.owner, posRequest, callback);
	}
}
