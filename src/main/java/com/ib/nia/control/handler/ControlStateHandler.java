/*
 * Reacts to lifecycle messages by starting the message sender on STARTUP and ignoring every other
 * lifecycle type.
 */
package com.ib.nia.control.handler;

import com.ib.jolt.util.LogWriter;
import com.ib.nia.control.MessageSender;
import com.ib.nia.control.message.Guard;
import com.ib.nia.control.message.LifecycleMsg;

public class ControlStateHandler implements MessageHandler {

	private final MessageSender dispatcher;

	public ControlStateHandler(MessageSender dispatcher) {
		this.dispatcher = dispatcher;
	}

	@Override
	public Class<?> getMessageType() {
		return LifecycleMsg.class;
	}

	@Override
	public void handle(final Guard... msgs) {
		int len = msgs.length;
		for (int i = 0; i < len; ++i) {
			var msg = msgs[i];
			LogWriter.Debug(this, msg);

			// The cast assumes only LifecycleMsg instances arrive here; any other message throws
			// and leaves the rest of the batch unhandled.
			LifecycleMsg systemMessage = (LifecycleMsg) msg;
			switch (systemMessage.getType()) {
			case STARTUP:
				this.dispatcher.start();
				break;

			default:
				break;
			}
		} // for i
	}
}
