/*
 * Forwards mouse events from its source to a ForwardingTarget's container, aimed at the deepest
 * component under the converted point. A press outside the excluded area sets pressed and is
 * posted to the target's dispatcher as a QueuedPress. Until setPressed clears the flag, events for
 * ordinary components are kept in deferredEvents, which getDeferred and setDeferred read and
 * replace from outside the class. Moves, drags, enters and exits track the component under the
 * pointer and send synthetic exit and enter events when it changes.
 */
package qmor.orderui;

import feature.activitymonitor.ui.OrdersActivityTable;
import feature.pb.ui.sidecar.BacktestingOrdersTable;

import java.awt.Component;
import java.awt.Point;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.SwingUtilities;

import veldaren.table.sparse.SparseDataModel;
import veldaren.table.sparse.SparseTable;

import qmor.CollectionUtils;

final class MouseForwarder implements MouseListener, MouseMotionListener {
	/**
	 * Set by a press outside the excluded area; while it is true, deferrable events are queued
	 * instead of forwarded.
	 */
	private boolean pressed;
	/**
	 * Component found under the pointer by the last move; it receives the synthetic exit and enter
	 * events and may be null.
	 */
	private Component lastComponent;
	/**
	 * Null until the first deferred event, then created with room for three events.
	 */
	private List<MouseEvent> deferredEvents;
	final ForwardingTarget owner;

	@Override
	public void mouseClicked(MouseEvent event) {
		findTargetComponent(event);
	}

	@Override
	public void mouseReleased(MouseEvent event) {
		findTargetComponent(event);
	}

	@Override
	public void mouseEntered(MouseEvent event) {
		mouseMoved(event);
	}

	@Override
	public void mouseExited(MouseEvent event) {
		mouseMoved(event);
	}

	@Override
	public void mouseDragged(MouseEvent event) {
		mouseMoved(event);
	}

	// true when the point lies in the surrounding area of the anchor but not on the anchor itself
	private boolean isOverExcluded(MouseEvent event) {
		String[] state = OrdersPanel.checkState();
		Component c = (Component) event.getSource();
		Point p = event.getPoint();
		// The point is converted into the anchor's parent coordinates, because getBounds is
		// relative to that parent.
		Point converted = SwingUtilities.convertPoint(c, p, ForwardingTarget.getAnchor(owner).getParent());
		boolean result = ForwardingTarget.getAnchor(owner).getBounds().contains(converted);
		if (state != null) {
			if (result)
				return false;
			// A point off the anchor is tested, still in source coordinates, against the bounds
			// that ForwardingTarget.getBoundsIn gives for the source and the anchor.
			result = ForwardingTarget.getBoundsIn(c, ForwardingTarget.getAnchor(owner)).contains(p);
		}
		return result;
	}

	private Component findTargetComponent(MouseEvent event) {
		String[] state = OrdersPanel.checkState();
		// With no container there is nowhere to forward to, so the event is dropped and null is
		// returned.
		if (ForwardingTarget.getContainer(owner) == null)
			return null;
		boolean deferrable = false;
		Point p = SwingUtilities.convertPoint((Component) event.getSource(), event.getPoint(),
				ForwardingTarget.getContainer(owner));
		Component component = SwingUtilities.getDeepestComponentAt(ForwardingTarget.getContainer(owner), p.x, p.y);
		if (state == null)
			return CollectionUtils.forwardMouseEvent(ForwardingTarget.getContainer(owner), event);
		// Events over a SparseTable backed by a SparseDataModel, an OrdersActivityTable or a
		// BacktestingOrdersTable are never deferred; events over any other found component are
		// deferrable.
		if (component != null) {
			deferrable = true;
			if (component instanceof SparseTable
					&& ((SparseTable) component).getSparseModel().getDataModel() instanceof SparseDataModel)
				deferrable = false;
			else if (component instanceof OrdersActivityTable)
				deferrable = false;
			else if (component instanceof BacktestingOrdersTable)
				deferrable = false;
		}
		// while a press is pending, events for other components are queued instead of forwarded
		if (pressed && deferrable) {
			if (deferredEvents == null)
				deferredEvents = new ArrayList<>(3);
			deferredEvents.add(event);
			return null;
		}
		return CollectionUtils.forwardMouseEvent(ForwardingTarget.getContainer(owner), event);
	}

	@Override
	public void mousePressed(MouseEvent event) {
		if (OrdersPanel.checkState() == null)
			;
		else {
			// A press in the excluded area first flushes the dispatcher, so queued events go out
			// ahead of it, and is then forwarded directly without setting pressed.
			if (isOverExcluded(event)) {
				ForwardingTarget.getDispatcher(owner).flush();
				findTargetComponent(event);
				return;
			}
			pressed = true;
		}
		// Other presses go to the dispatcher as QueuedPress, after pressed is set so later
		// events are queued.
		ForwardingTarget.getDispatcher(owner).post(new QueuedPress(this, event));
	}

	@Override
	public void mouseMoved(MouseEvent event) {
		String[] state = OrdersPanel.checkState();
		// The result may be null when the event was deferred or nothing was found, and null then
		// counts as a target change.
		Component newTarget = findTargetComponent(event);
		if (state != null) {
			if (newTarget == lastComponent)
				return;
			// Example: moving from A to B sends MOUSE_EXITED (505) to A, stores B, then sends
			// MOUSE_ENTERED (504) to B; staying over A sends nothing.
			forward(event, 505);
			lastComponent = newTarget;
		}
		forward(event, 504);
	}

	/**
	 * Rebuilds the event for lastComponent with the given id, keeping its time, modifiers, click
	 * count and popup flag, and converting the point into lastComponent's coordinates; it does
	 * nothing while lastComponent is null.
	 */
	private void forward(MouseEvent event, int id) {
		if (lastComponent != null) {
			Point p = SwingUtilities.convertPoint(event.getComponent(), event.getPoint(), lastComponent);
			lastComponent.dispatchEvent(new MouseEvent(lastComponent, id, event.getWhen(), event.getModifiers(), p.x, p.y,
					event.getClickCount(), event.isPopupTrigger()));
		}
	}

	private MouseForwarder(ForwardingTarget target) {
		owner = target;
	}

	MouseForwarder(ForwardingTarget target, ConstructorMarker parameters) {
		this(target);
	}

	static List getDeferred(MouseForwarder forwarder) {
		return forwarder.deferredEvents;
	}

	/**
	 * Cleared once the pending press has been forwarded, so later events are forwarded at once.
	 */
	static void setPressed(MouseForwarder forwarder, boolean pressed) {
		forwarder.pressed = pressed;
	}

	/**
	 * Returns the list it stored so that callers can assign it and use it in one expression.
	 */
	static List setDeferred(MouseForwarder forwarder, List events) {
		forwarder.deferredEvents = events;
		return events;
	}
}
