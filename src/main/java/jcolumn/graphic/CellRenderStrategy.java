/*
 * Defines one interchangeable way of showing a table cell: each strategy supplies the row's value,
 * the renderer component, how to fill that component for a row, and the cell colours. A strategy
 * holds a key plus a translated title and tooltip. In the strategies here, Double.MAX_VALUE from
 * getNumericValue means the row has no numeric value.
 */
package jcolumn.graphic;

import java.awt.Component;

import javax.swing.table.TableCellRenderer;

import jclient.Position;

import jcolumn.Layout;

import ji18n.Language;

import jtable.basic.BranchFlags;

public abstract class CellRenderStrategy {
	private final String title;
	private final String tooltip;
	private final String key;

	public String getTitle() {
		return title;
	}

	public String getTooltip() {
		return tooltip;
	}

	public String getKey() {
		return key;
	}

	public abstract void applyStyle( Layout layout, Position position, boolean isSelected, Component component);

	public abstract Object getValue( Position position);

	public abstract TableCellRenderer createRenderer( BranchFlags bf);

	public abstract void renderCell( BranchFlags bf, Position position, Component component, boolean isSelected, boolean hasFocus);

	/**
	 * Only title and tooltip go through Language.get; the key is kept exactly as passed.
	 */
	protected CellRenderStrategy( final String key, final String title, final String tooltip) {
		this.title = Language.get( title);
		this.tooltip = Language.get( tooltip);
		this.key = key;
	}

	/**
	 * Passes the untranslated title as the key too, so the key is the raw title text in every
	 * language.
	 */
	protected CellRenderStrategy( final String title, final String tooltip) {
		this( title, title, tooltip);
	}

	/**
	 * Returns the no-value sentinel by default, for strategies that have no number to offer.
	 */
	public double getNumericValue( Position position) {
		return Double.MAX_VALUE;
	}
}
