/*
 * Delivers database notifications to the receiver named in each message: NOTIFY passes scope and
 * payload to update, NOTIFY_REQUEST asks it to reload the message's contract, and other types are
 * ignored.
 */
package com.ib.nia.control.handler;

import com.ib.nia.control.message.DbMessage;
import com.ib.nia.control.message.Guard;

public class HistDbUpdateHandler implements MessageHandler {

	public HistDbUpdateHandler() {
	}

	@Override
	public Class<?> getMessageType() {
		return DbMessage.class;
	}

	@Override
	public void handle(final Guard... msgs) {
		int len = msgs.length;
		for (int i = 0; i < len; ++i) {
			var msg = msgs[i];
			var dbMsg = (DbMessage) msg;
			switch (dbMsg.getType()) {

			case NOTIFY:
				dbMsg.getReceiver().update(dbMsg.getScope(), dbMsg.getPayload());
				break;

			case NOTIFY_REQUEST:
				dbMsg.getReceiver().reload(dbMsg.getContract());
				break;

			default:
				break;
			}
		} // for i
	}
}
