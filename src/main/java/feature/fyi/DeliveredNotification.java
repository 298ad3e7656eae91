package feature.fyi;

import feature.fyi.lib.model.Notification;

/**
 * A notification that the FYI server delivered, as the notifications panel lists it.
 */
final class DeliveredNotification {
	private final Notification notification;

	DeliveredNotification(Notification notification) {
		this.notification = notification;
	}

	String getTitle() {
		return notification.getTitle();
	}

	String getText() {
		return notification.getText();
	}

	long getTime() {
		return notification.getTime();
	}
}
