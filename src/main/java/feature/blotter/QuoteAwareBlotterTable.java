/*
 * Order blotter row that colors cells by pending action and keeps market-data listeners in step
 * with its layout. attach subscribes one shared listener to the quote and tick events of the row's
 * instrument when the layout has the matching columns, and detach removes it. Each observed update
 * checks the columns again and subscribes or unsubscribes on change. quoteSubscribed and
 * tickSubscribed record what is registered, so a listener is not added twice or removed when
 * absent.
 */
package feature.blotter;

import feature.blotter.columns.HighlightedColumn;
import feature.blotter.confirm.BlotterQuestion;

import torlerel.TickType;

import java.awt.Color;
import java.awt.Component;
import java.util.Observable;

import norrivio.attribs.blotter.BlotterAttributes;

import jclient.Instrument2;
import jclient.Order;
import jclient.TickListener;

import jcolumn.Column;

import jtable.basic.CellFormatter;
import jtable.basic.IColumn;
import jtable.rowitem.RowItemTable;
import jtable.layout.TableLayout;

import trader.common.data.table.OrderTableRow;

public class QuoteAwareBlotterTable extends OrderTableRow {
	/**
	 * One listener instance serves both event types, so removal must pass this same object.
	 */
	private final TickListener listener = new BlotterTickListener(this);

	private boolean quoteSubscribed;
	private boolean tickSubscribed;

	@Override
	public boolean usesCustomColors() {
		return true;
	}

	public QuoteAwareBlotterTable(TableLayout layout, Order context) {
		super(layout, context);
	}

	@Override
	public void customizeCell(RowItemTable table, IColumn column, Component component, boolean isSelected,
			boolean hasFocus, CellFormatter formatter) {
		final boolean flag = BlotterTicketState.alternateFlag() != 0;
		int state = this.order().state().pendingAction();
		int cancelState = 1;
		// With the alternate flag set, pending action 1 paints the modify color and 2 the cancel
		// color, both with black text.
		if (flag && state == 1) {
			component.setForeground(Color.BLACK);
			component.setBackground(BlotterQuestion.TYPE.MODIFY.color());
		} else {
			if (flag) {
				state = this.order().state().pendingAction();
				cancelState = 2;
			}
			if (state == cancelState) {
				component.setForeground(Color.BLACK);
				component.setBackground(BlotterQuestion.TYPE.CANCEL.color());
			}
		}
		// The base formatting runs after the pending-action colors, and highlighted columns get
		// the factory's column colors last, overriding both.
		super.customizeCell(table, column, component, isSelected, hasFocus, formatter);
		// With the alternate flag off, every cell ends with the column background.
		if (!flag) {
			component.setBackground(TicketFactory.COLUMN_BACKGROUND);
			return;
		}
		if (column instanceof HighlightedColumn) {
			component.setForeground(TicketFactory.COLUMN_FOREGROUND);
			component.setBackground(TicketFactory.COLUMN_BACKGROUND);
		}
	}

	@Override
	public void attach() {
		super.attach();
		// Subscribing runs after the base attach, and each subscribe checks its own field, so a
		// repeated attach does not register twice.
		subscribeQuoteEvents();
		subscribeTickEvents();
	}

	private void subscribeQuoteEvents() {
		final boolean flag = BlotterTicketState.alternateFlag() != 0;
		boolean subscribe = quoteSubscribed;
		if (flag) {
			if (quoteSubscribed) {
				return;
			}

			// A quote subscription needs a quote column in the layout, plus the further order and
			// instrument checks in hasQuoteColumns.
			subscribe = hasQuoteColumns();
		}
		if (!subscribe) {
			return;
		}

		instrument().getTicks().addListener(TickType.QUOTE, listener);
		quoteSubscribed = true;
	}

	private void subscribeTickEvents() {
		final boolean flag = BlotterTicketState.controlFlag() != 0;
		boolean subscribe = tickSubscribed;
		if (!flag) {
			if (tickSubscribed) {
				return;
			}

			subscribe = hasTickColumn();
		}
		if (!subscribe) {
			return;
		}

		instrument().getTicks().addListener(TickType.TICK, listener);
		tickSubscribed = true;
	}

	@Override
	public void detach() {
		super.detach();
		unsubscribeQuoteEvents();
		unsubscribeTickEvents();
	}

	private void unsubscribeQuoteEvents() {
		final boolean flag = BlotterTicketState.alternateFlag() != 0;
		if (flag) {
			if (!quoteSubscribed) {
				return;
			}

			// The listener is removed only while it is registered, but the field is cleared in
			// every case.
			instrument().getTicks().removeListener(TickType.QUOTE, listener);
		}
		quoteSubscribed = false;
	}

	private void unsubscribeTickEvents() {
		final boolean flag = BlotterTicketState.controlFlag() != 0;
		if (!flag) {
			if (!tickSubscribed) {
				return;
			}

			instrument().getTicks().removeListener(TickType.TICK, listener);
		}
		tickSubscribed = false;
	}

	private boolean hasQuoteColumns() {
		final boolean flag = BlotterTicketState.controlFlag() != 0;
		// Column 3290 is checked first, and with the control flag off the search goes on through
		// 3293, 3297, 3292 and 3291 until one is found.
		Column column = this.layout().columns().findColumn(3290);
		if (!flag) {
			if (column == null) {
				column = this.layout().columns().findColumn(3293);
			}
			if (column == null) {
				column = this.layout().columns().findColumn(3297);
			}
			if (column == null) {
				column = this.layout().columns().findColumn(3292);
			}
			if (column == null) {
				column = this.layout().columns().findColumn(3291);
			}
		}
		boolean hasQuoteColumns = column != null;

		if (flag) {
			return hasQuoteColumns;
		}
		// Beyond a column, quotes also need a visible instrument, an open order and attributes
		// that are not excluded; any failing check returns false.
		if (!hasQuoteColumns) {
			return false;
		}
		if (Instrument2.isHidden(instrument())) {
			return false;
		}
		if (Order.isClosed(order())) {
			return false;
		}
		return !BlotterAttributes.isExcluded(order().attributes());
	}

	private boolean hasTickColumn() {
		// A tick subscription needs column 3296, and with the control flag off also a visible
		// instrument and an open order.
		final Column column = this.layout().columns().findColumn(3296);
		final boolean flag = BlotterTicketState.controlFlag() != 0;
		if (column != null) {
			boolean blocked = Instrument2.isHidden(instrument());
			if (!flag) {
				if (blocked) {
					return false;
				}
				blocked = Order.isClosed(order());
			}
			if (flag) {
				return blocked;
			}
			if (!blocked) {
				return true;
			}
		}
		return false;
	}

	@Override
	public void update(Observable observable, Object parameter) {
		final boolean flag = BlotterTicketState.alternateFlag() != 0;
		// The base update runs first so the view refresh and the column checks below see the new
		// state.
		super.update(observable, parameter);
		if (flag) {
			if (this.view() instanceof RefreshableView) {
				((RefreshableView) this.view()).refreshView();
			}
		}
		// Subscriptions are checked again after every update so that layout or order changes add
		// or drop listeners.
		refreshSubscriptions();
	}

	/**
	 * Compares the wanted subscriptions with the current ones and acts only on a change. For
	 * example, if quotes become wanted while quoteSubscribed is false, quotes are subscribed. If
	 * ticks are subscribed but no longer wanted, control falls through to the unsubscribe at the
	 * end.
	 */
	public void refreshSubscriptions() {

		final boolean flag = BlotterTicketState.controlFlag() != 0;
		final boolean quote = hasQuoteColumns();
		final boolean tick = hasTickColumn();
		if (!flag) {
			if (quoteSubscribed != quote) {
				if (quote) {
					subscribeQuoteEvents();
				} else {
					unsubscribeQuoteEvents();
				}
			}
			if (tickSubscribed == tick) {
				return;
			}
			if (tick) {
				subscribeTickEvents();
				return;
			}
		} else {
			if (quoteSubscribed == quote) {
				return;
			}
			if (tick) {
				subscribeTickEvents();
			}
		}
		// Reached when ticks are no longer wanted, and also in the control-flag branch when quote
		// state changed.
		unsubscribeTickEvents();
	}
}
