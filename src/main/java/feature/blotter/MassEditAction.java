/*
 * Mass edit over blotter rows. applyQuantities sets each edited row's creator quantity from the
 * blotter settings and then applies order and row rules. sendOrders validates each sent row, sets
 * its destination and extra fields by action type, and reports rows with problems according to the
 * warning mode. It then opens a ticket for every accepted row through the export listener.
 * Settings are read from the application's blotter settings on each call, so a change takes effect
 * on the next row.
 */
package feature.blotter;

import feature.messages.MessageKeys;
import feature.xmlalgo.AlgoDestinationMgr;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import jclient.ClientApp;
import jclient.Order;
import jclient.OrderCreator;

import ji18n.Language;

import belvalio.BlotterSettings2;

import veldaren.massedit.MassEdit;
import veldaren.massedit.MassEditRow;

import jutils.Log;

import trader.common.tag.TagType;
import trader.order.OrderRules;
import trader.order.OrderTypes;
import trader.order.TradeContext;

public class MassEditAction extends MassEdit {
	/**
	 * Opens the tickets for accepted rows; tradeContext is handed to each ticket.
	 */
	private ExportListener orderHandler;
	private TradeContext tradeContext;

	public MassEditAction(ExportListener wrapper, TradeContext parent, List<MassEditRow> rows) {
		super(rows);
		this.tradeContext = parent;
		this.orderHandler = wrapper;
	}

	@Override
	protected BlotterSettings2 settings() {
		return ClientApp.instance().settings().blotterSettings();
	}

	@Override
	protected void applyQuantities() {
		final boolean flag = BlotterTicketState.alternateFlag() != 0;
		Iterator<MassEditRow> rowsItr = editedRows().iterator();
		while (rowsItr.hasNext()) {
			final MassEditRow currentRow = rowsItr.next();
			int newQuantity = 0;
			boolean skip = false;
			final BlotterSettings2 settings = settings();

			// Percent, template and size modes are checked in that order, so the first mode that
			// is set decides the quantity.
			boolean temp = settings.isPercentMode();
			if (flag) {
				if (temp) {
					// The 0.0001 is added before the division so that a product landing just under
					// a whole number is not truncated one lower. For example, 250 at 10% gives
					// (2500 + 0.0001) / 100 = 25.000001, which becomes 25.
					newQuantity = (int) (((currentRow.order().quantity() * settings.percent()) + 0.0001) / 100d);
					// A small order can round down to zero, for example 3 at 10% gives 0; the
					// quantity is raised to 1 so the row still carries a quantity.
					if (newQuantity == 0) {
						newQuantity = 1;
					}
				} else if (settings.isTemplateMode()) {
					newQuantity = TemplateQuantityColumn.calculateQuantity(currentRow.templateKey(),
							currentRow.templateValue(), settings, currentRow.order().quantity(),
							currentRow.order().remainingQuantity());
				} else if (settings.isSizeMode()) {
					final int defaultSize = settings.defaultSize();

					// Size mode uses the default size capped at the remaining quantity: a default
					// of 100 with 40 remaining gives 40, and with 400 remaining gives 100.
					newQuantity = (defaultSize < currentRow.order().remainingQuantity()) ? settings.defaultSize()
							: currentRow.order().remainingQuantity();
				} else {
					// With no known mode the row is skipped and left untouched.
					skip = true;
					Log.error("Unknown choice");
				}
			} else {
				// With the alternate flag off, percent mode decides the skip, and the loop below
				// stops after the first row.
				skip = temp;
				Log.error("Unknown choice");
			}
			if (!skip) {
				// The quantity is set first, because the order and row rules applied next work on
				// the creator as it now stands.
				currentRow.creator().setQuantity(newQuantity);
				OrderRules.applySettings(currentRow.creator(), currentRow.order(), settings);
				OrderRules.applyRowSettings(currentRow, settings, editContext());
			}
			if (!flag) {
				break;
			}
		}
	}

	@Override
	protected void sendOrders() {
		final boolean flag = BlotterTicketState.alternateFlag() != 0;
		boolean abort = false;
		List<MassEditRow> accepted = new ArrayList<MassEditRow>();
		Iterator<MassEditRow> sentRowsItr = sentRows().iterator();
		Object pending = null;
		boolean sendPending = false;
		while (sentRowsItr.hasNext()) {
			final MassEditRow current = sentRowsItr.next();
			final OrderCreator orderSettings = current.creator();
			// A null or empty validation message means the row passed; text means it failed and is
			// reported below.
			String message = OrderRules.validate(orderSettings, current.order());
			final BlotterSettings2 settings = settings();
			// The base order is found by the order key in the settings' base orders and can be
			// null.
			final Order baseOrder = (Order) settings.baseOrders().get(current.order().key());
			pending = baseOrder;
			if (!flag) {
				sendPending = true;
				break;
			}
			final String routing = (baseOrder == null) ? null : baseOrder.details().routing();
			// Action types map through MassEditSwitchMap to cases 1 to 6. Cases 1 to 4 read the
			// base order, so they need it present. Case 6 clears the destination by the same rules
			// as applyDefaultOrderSettings.
			switch (MassEditSwitchMap.ACTION_TYPES[current.actionType().ordinal()]) {
			case 1:
				message = appendMessage(message, baseOrder.symbol() + " " + TagType.UNAVAILABLE.text());
				break;
			case 2:
				orderSettings.setDestination(routing);
				orderSettings.extraFields().copyFrom(baseOrder.extraFields());
				break;
			case 3:
				orderSettings.extraFields().copyFrom(baseOrder.extraFields());
				break;
			case 4:
				orderSettings.setDestination("SMART");
				orderSettings.extraFields().copyFrom(baseOrder.extraFields());
				break;
			case 5:
				orderSettings.setDestination(AlgoDestinationMgr.AuxDestinations.NONE.algoDestination());
				break;
			case 6:
				if (orderSettings != null) {
					final boolean sendOnPending = OrderTypes.DIRECT_ROUTED.equals(orderSettings.orderType());
					if (!sendOnPending) {
						final boolean hasDestination = Log.isNotEmpty(orderSettings.destination());
						if (hasDestination) {
							boolean keepDestination = current.order().orderDefault() != null && current.order().orderDefault().keepsDestination();
							if (!keepDestination) {
								orderSettings.setDestination((String) null);
							}
						}
					}
				}
				break;
			default:
				break;
			}

			// In template mode a blank template key adds a no-template message, which fails the
			// row even when validation passed.
			boolean mustTrade = settings.isTemplateMode();
			if (mustTrade) {
				mustTrade = !Log.isNotBlank(current.templateKey());
			}
			if (mustTrade) {
				message = appendMessage(message, TagType.NO_TEMPLATE.text());
			}
			if (message == null) {
				accepted.add(current);
				continue;
			}
			if (message.length() > 0) {
				// A row with a non-empty message is reported and not added to accepted. Mode 1
				// shows a status message and aborts. Mode 2 shows a warning dialog if it is
				// enabled and goes on. Mode 3 asks for confirmation and aborts when the user
				// declines.
				switch (MassEditSwitchMap.WARNING_MODES[settings.warningMode().ordinal()]) {
				case 1: {
					final String text = TagType.STATUS_WARNING.format(new String[] { current.order().description(),
							Language.translate("created"), message });
					MessageKeys.MASS_EDIT_STATUS.show(text);
					abort = true;
					break;
				}
				case 2:
					if (MessageKeys.MASS_EDIT_WARNING.isEnabled()) {
						final String text = TagType.DIALOG_WARNING.format(new String[] {
								current.order().description(), Language.translate("created"), message });
						ClientApp.instance().ui().dialogs().showWarning(null, text,
								Language.translate("Validation_failed"), MessageKeys.MASS_EDIT_WARNING);
					}
					break;
				case 3: {
					final String text = TagType.CONFIRM_WARNING.format(new String[] { current.order().description(),
							Language.translate("created"), message, TagType.PROCEED.toString().toLowerCase() });
					abort = !MessageKeys.MASS_EDIT_CONFIRM.show(text);
					break;
				}
				default:
					break;
				}
				if (abort) {
					// Aborting also drops the rows accepted earlier in the loop, so nothing from
					// this batch is sent.
					accepted.clear();
					break;
				}
			} else {
				accepted.add(current);
			}
		}
		if (sendPending) {
			final MassEditRow rowToSend = (MassEditRow) pending;
			orderHandler.openTicket(rowToSend.order(), rowToSend.creator(), true, true, tradeContext);
			return;
		}
		// Tickets open only after the whole loop, so an abort on any row stops every send.
		for (MassEditRow row : accepted) {
			orderHandler.openTicket(row.order(), row.creator(), true, true, tradeContext);
		}
		// Sent rows are cleared after their tickets open, so a repeated send does not resend them.
		sentRows().clear();
	}

	/**
	 * Joins with ", " unless message is empty. "" plus "X" gives "X", and "A" plus "X" gives "A,
	 * X". A null message is treated as empty.
	 */
	private static String appendMessage(String message, String addition) {
		final boolean flag = BlotterTicketState.controlFlag() != 0;
		message = (message == null) ? "" : message;
		StringBuilder builder = new StringBuilder().append(message);
		String separator = message;
		if (!flag) {
			separator = (separator.length() > 0) ? ", " : "";
		}
		return builder.append(separator).append(addition).toString();
	}
}
