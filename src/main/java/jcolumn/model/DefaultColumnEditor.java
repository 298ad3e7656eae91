/*
 * Read-only column handler that displays the order's account info, formatted by ViewFlags, and
 * uses its double value as the numeric value. It is never editable, ignores edits, reports no
 * dependencies and decorates the component on every selection change. In bypassed mode, a missing
 * row or order gives null as the display value and Double.MAX_VALUE as the number.
 */
package jcolumn.model;

import jalrotor.ViewFlags;

import norrivio.Attributes;

import java.awt.Component;
import java.util.Collection;

import jclient.OpenOrder;
import jclient.Position;

import jtable.basic.BranchFlags;

public class DefaultColumnEditor extends AbstractColumnEditor {
	public DefaultColumnEditor(ColumnHost column) {
		super(column);
	}

	@Override
	public void updateEditor(Position model, boolean inGroup, Component component) {
		getColumn().decorate(component);
	}

	@Override
	public boolean isEditable(BranchFlags<Position> flags, Position model) {
		return false;
	}

	@Override
	public void prepareEditor(BranchFlags<Position> flags, Position model, Component component, boolean inGroup) {
	}

	@Override
	public Object getValue(Position model) {
		// Value and display value are the same formatted text.
		return getDisplayValue(model);
	}

	@Override
	public Object getDisplayValue(Position model) {
		OpenOrder order = isActive() ? model.getOrder() : ((model == null) ? (null) : (model.getOrder()));

		if (!isActive() && (order == null)) {
			return null;
		}

		Attributes attributes = order.getAttributes();
		return ViewFlags.format(attributes.getAccountInfo());
	}

	@Override
	public Collection<Integer> getCodes(Position model) {
		return null;
	}

	@Override
	public void setValue(BranchFlags<Position> flags, Position model, Object value) {
	}

	@Override
	public double getNumericValue(Position model) {
		OpenOrder order = isBypassed() ? ((model == null) ? (null) : (model.getOrder())) : model.getOrder();

		if (isBypassed() && (order == null)) {
			return Double.MAX_VALUE;
		}

		Attributes attributes = order.getAttributes();
		return attributes.getAccountInfo().doubleValue();
	}
}
