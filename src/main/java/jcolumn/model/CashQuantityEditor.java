/*
 * Column handler that shows and edits an order's cash quantity through a combo box with a hot-list
 * popup. Values come from the order's current attributes (getValue) or its original attributes
 * (getDisplayValue); the market rules format them, and the currency symbol is added in front.
 * Before editing, prepareEditor fills the combo with choices derived from the current amount.
 * setValue validates and parses the typed text, writes it back to the order, and shows errors on
 * the row instead of throwing. Several steps branch on the inherited static bypassed flag.
 */
package jcolumn.model;

import feature.market.CurrencySymbols;

import norrivio.Attributes;
import norrivio.attribs.holder.CashQuantityValue;

import java.awt.Component;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.swing.table.TableCellEditor;

import jclient.OpenOrder;
import jclient.Position;

import jcolumn.OrderColumn;

import jtable.basic.BranchFlags;

import veldaren.JTSCellEditor;
import veldaren.JTSCombo;
import veldaren.table.HotListModel;

import jmarketrules.MarketRules;

import jutils.Log;

import trader.common.TraderException;
import trader.common.document.DocumentFactory;
import trader.common.tag.TagType;

public class CashQuantityEditor extends AbstractColumnEditor {
	/**
	 * Single-element dependency list that getCodes returns whenever the order carries a cash
	 * quantity.
	 */
	private static final Collection<Integer> cashCodes = Log.asCollection(new Integer[] {CashQuantityValue.INSTANCE.getCode()});

	private final JTSCombo combo = new JTSCombo<>();

	private final TableCellEditor cellEditor;

	private final HotListModel<HotListItem> hotList;

	private final CashQuantityValue cashQuantityValue() {
		return CashQuantityValue.INSTANCE;
	}

	/**
	 * Order matters: the combo gets its document first, the cell editor wraps that combo, and the
	 * hot list, built from this editor and the combo, is then installed on it.
	 */
	public CashQuantityEditor(OrderColumn column) {
		super(column);
		combo.setDocument(DocumentFactory.createDocument());
		cellEditor = new JTSCellEditor(combo);
		hotList = new CashQuantityHotList(this, combo);
		combo.initHotList(hotList);
	}

	/**
	 * When bypassed, read-only orders are left undecorated, and other orders are decorated only if
	 * the cash quantity is editable for them. When active, decoration follows the read-only state
	 * alone.
	 */
	@Override
	public void updateEditor(Position model, boolean inGroup, Component component) {
		OpenOrder order = model.getOrder();
		boolean decorate = OpenOrder.isReadOnly(order);

		if (isBypassed()) {
			if (decorate) {
				return;
			}

			decorate = cashQuantityValue().isEditable(order, order.getAttributes(), order.getContext());
		}

		if (decorate) {
			getColumn().decorate(component);
		}
	}

	@Override
	public String getToolTip(BranchFlags flags, Position model, MouseEvent event) {
		return Log.asString(getValue(model));
	}

	/**
	 * A row without an order is not editable; otherwise the cash-quantity attribute decides from
	 * the order, its attributes and its context.
	 */
	@Override
	public boolean isEditable(BranchFlags<Position> flags, Position model) {
		OpenOrder order = model.getOrder();

		if (order == null) {
			return false;
		}

		return cashQuantityValue().isEditable(order, order.getAttributes(), order.getContext());
	}

	/**
	 * Every row gets the one cell editor built at construction, so the base class's lazy
	 * initialize path is never taken.
	 */
	@Override
	public TableCellEditor getCellEditor(BranchFlags flags, Position model) {
		return cellEditor;
	}

	/**
	 * Nothing is prepared when the market rules are missing or the row has no order. Otherwise the
	 * formatted current value is reduced by parseAmount and parsed back to a quantity. The combo
	 * then gets choices the rules build from that quantity and 100, plus a hot list whose
	 * preselected item comes from HotListItem.findSelection.
	 */
	@Override
	public void prepareEditor(BranchFlags flags, Position model, Component component, boolean inGroup) {
		OpenOrder order = model.getOrder();
		MarketRules rules = cashQuantityValue().getMarketRules(null, order);
		String amount;

		if (rules == null) {
			return;
		}

		if (order != null) {
			amount = (String) getValue(model);
			amount = parseAmount(amount);
			double convScalar = rules.parseQuantity(amount, order, false);
			combo.setChoices(rules.buildChoices(convScalar, 100), amount);
			combo.enableHotListPopup(true);
			List prepHotList = combo.prepareHotList(new ArrayList<>(), rules, order.getHotListContext());
			combo.setHotList(prepHotList, HotListItem.findSelection(prepHotList));
		}
	}

	@Override
	public Object getValue(Position model) {
		return formatValue(model, findCashQuantity(model, false));
	}

	@Override
	public Object getDisplayValue(Position model) {
		return formatValue(model, findCashQuantity(model, true));
	}

	/**
	 * Returns null unless a quantity exists, the row has an order and the quantity applies to it.
	 * The result is always a String or null, which prepareEditor relies on when it casts.
	 */
	private Object formatValue(Position model, CashQuantityValue quantity) {
		String text = null;

		if ((quantity != null) && (model != null)) {
			OpenOrder order = model.getOrder();

			if ((order != null) && quantity.appliesTo(order)) {
				text = formatCashValue(order, quantity);
			}
		}

		return text;
	}

	private String formatCashValue(OpenOrder order, CashQuantityValue quantity) {
		String ccy = order.getCurrency();
		MarketRules rules = cashQuantityValue().getMarketRules(null, order);
		String quantityValue = quantity.format(rules, order);
		return prefixedText(quantityValue, ccy);
	}

	/**
	 * Abbreviates first, then adds the currency symbol only when the abbreviated text is
	 * non-empty, so a blank amount gets no bare symbol.
	 */
	public static String prefixedText(String text, String ccy) {
		text = MonetaryValueColumnEditor.abbreviate(text);
		String prefix = (Log.isEmpty(text)) ? "" : CurrencySymbols.symbolFor(ccy);
		return prefix + text;
	}

	/**
	 * When inGroup is true the original attributes are read (used by getDisplayValue); when false,
	 * the current ones (used by getValue and getCodes).
	 */
	private CashQuantityValue findCashQuantity(Position model, boolean inGroup) {
		OpenOrder order = model.getOrder();

		if (order == null) {
			return null;
		}

		Attributes attributes = (inGroup) ? (order.getOriginalAttributes()) : (order.getAttributes());
		return attributes.get(cashQuantityValue().getClass());
	}

	@Override
	public Collection<Integer> getCodes(Position model) {
		CashQuantityValue quantity = findCashQuantity(model, false);
		return (quantity != null) ? cashCodes : null;
	}

	@Override
	public double getNumericValue(Position model) {
		// A row without an order yields Double.MAX_VALUE; otherwise the result is the raw cash
		// quantity from the current attributes.
		OpenOrder order = model.getOrder();
		return (order == null) ? Double.MAX_VALUE : order.getAttributes().getCashQty();
	}

	@Override
	public void setValue(BranchFlags flags, Position model, Object value) {
		// Empty input clears the quantity; any other input is validated, parsed with the market
		// rules and stored. Validation and parse failures show an error on the row through
		// applyAttribute and leave the order unchanged.
		String text = toDisplayText(value);
		OpenOrder order = model.getOrder();
		boolean resetCash = Log.isEmpty(text);

		// In inactive mode, clearing also requires the row to be modifiable. Empty text on a row
		// that is not modifiable falls through to validation and, if that passes, is stored as
		// Double.MAX_VALUE below.
		if (!isActive() && resetCash) {
			resetCash = model.isModifiable();
		}

		if (resetCash) {
			cashQuantityValue().clear(order);
			return;
		}

		MarketRules rules = cashQuantityValue().getMarketRules(null, order);

		try {
			cashQuantityValue().validate(text, order, order.getAttributes());
		}
		catch (TraderException e) {
			applyAttribute(model, cashQuantityValue(), e.getErrorText());
			return;
		}

		double qty;

		try {
			if (Log.isEmpty(text)) {
				qty = Double.MAX_VALUE;
			}
			else if (rules == null) {
				throw new NumberFormatException(text);
			}
			else {
				qty = rules.parseQuantity(text, order, true);
			}
		}
		catch (NumberFormatException e) {
			applyAttribute(model, cashQuantityValue(), TagType.INVALID_VALUE.format(new String[] {text}));
			return;
		}

		order.setAttributeValue(cashQuantityValue().getClass(), qty);
	}

	/**
	 * In active mode the amount passes through unchanged. Otherwise only digits and '.' are kept,
	 * and an upper-case trailing K or M scales the number; for example, "1.5K" keeps "1.5" and
	 * becomes Log.formatNumber(1500.0). A lower-case k is dropped without scaling. If scaling is
	 * needed but no number parses, as with "K" alone or "1.2.3M", the result is Log.EMPTY, the
	 * same as for input without text.
	 */
	private static String parseAmount(String amount) {
		String text = Log.EMPTY;

		if (isActive()) {
			return amount;
		}

		if (Log.hasText(amount)) {
			StringBuilder amountBuf = new StringBuilder();

			for (int i = 0; i < amount.length(); i++) {
				char value = amount.charAt(i);
				boolean isDigit = Character.isDigit(value);

				if ((isDigit) || (value == '.')) {
					amountBuf.append(value);
				}
			}

			// a trailing K or M scales the number by a thousand or a million
			char code = amount.charAt(amount.length() - 1);

			if ((code == 'K') || (code == 'M')) {
				try {
					double value = Double.parseDouble(amountBuf.toString());
					int factor = ((code == 'K') ? (1000) : (1000000));
					text = Log.formatNumber(value * factor);
				}
				catch (NumberFormatException e) {
					// an unparsable amount keeps the default text
				}
			}
			else {
				text = amountBuf.toString();
			}
		}

		return text;
	}

	/**
	 * Package-level access to an instance's combo and cell editor.
	 */
	static JTSCombo getCombo(CashQuantityEditor editor) {
		return editor.combo;
	}

	static TableCellEditor getTableCellEditor(CashQuantityEditor editor) {
		return editor.cellEditor;
	}
}
