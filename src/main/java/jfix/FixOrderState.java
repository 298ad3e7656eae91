package jfix;

import java.awt.Color;

import jclient.OpenOrder;

/**
 * The state of an order: the FIX order status (tag 39) and the states the client gives an order
 * before it is sent. Each state has the colour its transmit button shows.
 */
public enum FixOrderState implements OrderStatus
{
	UNTRANSMITTED( ' ', new Color( 0x4A, 0x6E, 0xB5)),
	PENDING_SUBMIT( 'A', new Color( 0x2E, 0x8B, 0x57)),
	SUBMITTED( 'S', new Color( 0x2E, 0x8B, 0x57)),
	NEW( '0', new Color( 0x2E, 0x8B, 0x57)),
	ACCEPTED( 'E', new Color( 0x2E, 0x8B, 0x57)),
	PENDING( '6', new Color( 0xCC, 0x88, 0x00)),
	FILLED( '2', new Color( 0x00, 0x64, 0x00)),
	CANCELLED( '4', new Color( 0x80, 0x80, 0x80)),
	REJECTED( '8', new Color( 0xB2, 0x22, 0x22)),
	INACTIVE( 'I', new Color( 0x80, 0x80, 0x80));

	/** Aliases of the one-letter names the order lists use. */
	public static final FixOrderState P = PENDING;
	public static final FixOrderState F = FILLED;
	public static final FixOrderState D = CANCELLED;
	public static final FixOrderState U = UNTRANSMITTED;

	/** The background of a transmit button that wants attention. */
	public static final Color HIGHLIGHT = new Color( 0xFF, 0xD7, 0x00);

	/** Gives the state an order shows: its own, or UNTRANSMITTED for no order. */
	public static final Resolver RESOLVER = new Resolver();

	private final char code;
	private final Color color;

	FixOrderState( char code, Color color)
	{
		this.code = code;
		this.color = color;
	}

	/** The FIX order status. */
	public char getCode() { return code; }

	public Color color() { return color; }

	/** True once the order can no longer fill: filled, cancelled or rejected. */
	public boolean isFinal() { return this == FILLED  ||  this == CANCELLED  ||  this == REJECTED; }

	/** True for the final states and for an inactive order. */
	public boolean isTerminal() { return isFinal()  ||  this == INACTIVE; }

	/** True once the order is done: filled, cancelled or rejected (isFinal()). */
	public boolean isFinished() { return isFinal(); }

	/** True once the order is done: filled, cancelled or rejected (isFinal()). */
	public boolean isDone() { return isFinal(); }

	/** True for an order that was sent and is not done yet: an open order. */
	public boolean isOpen() { return this != UNTRANSMITTED  &&  !isFinal(); }

	/** True for the inactive state. */
	public boolean isInactive() { return this == INACTIVE; }

	/** An order the server deactivated (INACTIVE): it does not work until it is changed. */
	public boolean deactivated() { return isInactive(); }

	public boolean isFilled() { return this == FILLED; }

	/** True for an order that ended without a fill: cancelled, or refused by the server (rejected). */
	public boolean isCanceled() { return this == CANCELLED  ||  this == REJECTED; }

	/** How the order completed, as the completed orders page lists it; null while it is not done. */
	public norrivio.attribs.history.CompletedEventType getCompletedEventType()
	{
		return this == FILLED ? norrivio.attribs.history.CompletedEventType.FILLED
				: this == CANCELLED ? norrivio.attribs.history.CompletedEventType.CANCELLED
				: this == REJECTED ? norrivio.attribs.history.CompletedEventType.REJECTED : null;
	}

	/** True while the order may still be changed: not done and not inactive. */
	public boolean isModifiable() { return !isTerminal(); }

	/** True once the order can no longer be changed (a blotter opens no ticket from it). */
	public boolean isReadOnly() { return !isModifiable(); }

	/** True for a sent order that is not terminal (OpenOrder.isActive()). */
	public boolean isActive() { return this != UNTRANSMITTED  &&  !isTerminal(); }

	/** True for an active order: what may be cancelled (OpenOrder.isCancellable()). */
	public boolean isCancellable() { return isActive(); }

	/** True while a request sent to the order server waits for its answer (OpenOrder.isLocked()). */
	public boolean isLocked() { return this == PENDING_SUBMIT  ||  this == PENDING; }

	/**
	 * The request that waits for the order server's answer in this state: 1 a change that was sent
	 * (PENDING_SUBMIT, see OpenOrder.isPendingChange), 2 a cancel (PENDING), 0 none.
	 */
	public int pendingAction() { return this == PENDING_SUBMIT ? 1 : this == PENDING ? 2 : 0; }

	/** The state of a FIX order status; UNTRANSMITTED for unknown codes. */
	public static FixOrderState fromCode( char code)
	{
		for (FixOrderState state : values())
		{
			if (state.code == code)
			{
				return state;
			}
		}

		return UNTRANSMITTED;
	}

	public static final class Resolver
	{
		private Resolver() {}

		public FixOrderState resolve( OpenOrder order)
		{
			FixOrderState state = order == null ? null : order.getState();

			return state == null ? UNTRANSMITTED : state;
		}
	}
}
