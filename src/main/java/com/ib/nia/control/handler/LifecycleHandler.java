/*
 * Carries out the application's reaction to lifecycle messages: STARTUP is only logged, SHUTDOWN
 * stops the time source and destroys the shutdown target, and RELOAD switches the organizer's
 * local mode and refreshes every organizer node.
 */
package com.ib.nia.control.handler;

import com.ib.jolt.util.Destroyable;
import com.ib.jolt.util.Destroyables;
import com.ib.jolt.util.LogWriter;
import com.ib.nia.control.TimeSource;
import com.ib.nia.control.message.Guard;
import com.ib.nia.control.message.LifecycleMsg;
import com.ib.nia.model.organizer.ModelOrganizer;
import com.ib.nia.model.organizer.OrganizerNode;

public class LifecycleHandler implements MessageHandler {

	private final TimeSource controlContext;
	private final Destroyable shutdownTarget;
	private final ModelOrganizer organizer;

	public LifecycleHandler(TimeSource controlContext, Destroyable shutdownTarget, ModelOrganizer organizer) {
		this.controlContext = controlContext;
		this.shutdownTarget = shutdownTarget;
		this.organizer = organizer;
	}

	@Override
	public Class<?> getMessageType() {
		return LifecycleMsg.class;
	}

	@Override
	public void handle(final Guard... msgs) {
		for (final var msg : msgs) {
			LogWriter.Debug(this, msg);

			LifecycleMsg systemMessage = (LifecycleMsg) msg;
			switch (systemMessage.getType()) {
			case STARTUP:
				LogWriter.Info(this, "Nia STARTUP");
				break;

			case SHUTDOWN:
				// The time source is stopped first, then the shutdown target is destroyed, and
				// only afterwards is the shutdown logged.
				this.controlContext.shutdown();
				Destroyables.silentDestroy(this.shutdownTarget);
				LogWriter.Info(this, "Nia SHUTDOWN");
				break;

			case RELOAD:
				boolean localMode = systemMessage.isLocalMode();
				// The mode is set before the refresh loop so each node refreshes under the new
				// setting.
				this.organizer.getSettings().setLocalMode(localMode);

				// fire subscription-like event to update UI
				for (OrganizerNode child : this.organizer.getNodes())
					child.refresh();

				LogWriter.Info(this, "Switched local bidaskiv mode", localMode);
				break;

			default:
				// no action
				break;
			}
		}
	}
}
