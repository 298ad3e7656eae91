package com.ib.nia.control.handler;

import com.ib.nia.AppContext;
import com.ib.nia.control.MessageSender;
import com.ib.nia.control.TimeSource;
import com.ib.nia.control.message.DbMessage;
import com.ib.nia.control.message.DbMessageType;
import com.ib.nia.control.message.Guard;
import com.ib.nia.histdb.HistDbWriter;

/**
 * Serves history database requests. Every reply goes to the receiver carried by the request.
 */
public class HistDbRequestHandler implements MessageHandler {

	private final TimeSource controlContext; // injection
	private final MessageSender dispatcher; // injection

	private final HistDbWriter histDb; // injection

	/**
	 * Ctor.
	 */
	public HistDbRequestHandler(final AppContext ctxt) {
		this.controlContext = ctxt.getTimeSource();
		this.dispatcher = ctxt.getMessageSender();
		this.histDb = ctxt.getHistDb();
	}

	@Override
	public Class<?> getMessageType() {
		return DbMessage.class;
	}

	@Override
	public void handle(final Guard... msgs) {
		int len = msgs.length;
		for (int i = 0; i < len; ++i) {
			var next = msgs[i];
			var dbMsg = (DbMessage) next;
			switch (dbMsg.getType()) {

			case LIST: {
				// An unknown group gets no reply. A found group is answered with a READ message.
				var cg = this.histDb.findGroup(dbMsg.getScope(), dbMsg.getName());
				if (cg != null) {
					var reply = DbMessage.forGroup(this.controlContext.currentTime(), this.histDb, cg,
							dbMsg.getReceiver(), DbMessageType.READ);
					this.dispatcher.send(reply);
				}
			}
				break;

			case LIST_FOR_CONT:
				// request to list all of the history groups this contract is part of
				this.histDb.loadGroupsForContract(dbMsg.getContract());
				sendHistoryList(dbMsg);
				break;

			case LIST_ALL:
				sendHistoryList(dbMsg);
				break;

			case UPDATE:
				// The store is changed first, so the LIST reply that follows shows the result.
				this.histDb.update(dbMsg.getScope(), dbMsg.getName(), dbMsg.getContent());
				// next step is to send message with updated list from store
				sendHistoryList(dbMsg);
				break;

			case SAVE_AS:
				this.histDb.saveAs(dbMsg.getScope(), dbMsg.getName());
				// next step is to send message with updated list from store
				sendHistoryList(dbMsg);
				break;

			default:
				break;
			}
		} // for i
	}

	/** Sends the current history list for the scope of the message, if there is one. */
	private void sendHistoryList(DbMessage dbMessage) {
		var chl = this.histDb.getHistoryList(dbMessage.getScope());
		// A scope with no history list gets no reply.
		if (chl != null) {
			// notify we have the response - update ui, etc
			var reply = DbMessage.forList(this.controlContext.currentTime(), this.histDb, dbMessage.getScope(), chl,
					dbMessage.getReceiver(), DbMessageType.LIST);
			this.dispatcher.send(reply);
		}
	}
}
