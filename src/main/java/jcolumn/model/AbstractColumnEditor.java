package jcolumn.model;

import norrivio.Attribute;

import java.awt.Component;
import java.awt.event.MouseEvent;

import javax.swing.table.TableCellEditor;

import jclient.ClientApp;
import jclient.Position;

import jtable.basic.BranchFlags;

import jutils.Log;

import trader.common.tag.TagDescription;
import trader.common.tag.TagType;

/**
 * Class loading always switches the shared flag to bypassed, so every editor starts bypassed until
 * setBypassed(false) is called.
 */
public abstract class AbstractColumnEditor implements ColumnHandler {
	static {
		if (!isBypassed()) {
			setBypassed(true);
		}
	}

	private final ColumnHost column;

	private TableCellEditor editor;

	private boolean initialized;

	/**
	 * One flag shared by all editors; isActive is simply its negation.
	 */
	private static boolean bypassed;

	protected ColumnHost getColumn() {
		return column;
	}

	protected TableCellEditor getEditor() {
		return editor;
	}

	protected void setEditor(TableCellEditor editor) {
		this.editor = editor;
	}

	protected static final ClientApp defaultSettings() {
		return ClientApp.getInstance();
	}

	/** The application the edited orders belong to. */
	protected static ClientApp getContext() {
		return ClientApp.getInstance();
	}

	protected static ClientApp getSession() {
		return ClientApp.getInstance();
	}

	protected Component getEditorComponent(BranchFlags flags, Position row) {
		return column.getEditorComponent(flags, row);
	}

	protected String toText(Object value) {
		return Log.toText(value);
	}

	protected String asString(Object value) {
		return Log.asString(value);
	}

	protected void showError(Position model, Attribute attribute, String message) {
		column.showError(model, attribute, message);
	}

	public AbstractColumnEditor(ColumnHost column) {
		this.column = column;
	}

	@Override
	public void prepareRenderer(BranchFlags flags, Position model, Component component, boolean inHierarchy, boolean inGroup) {
	}

	protected void applyAttribute(Position model, Attribute attribute, String value) {
		column.showError(model, attribute, value);
	}

	protected void applyAttributePair(Position model, Attribute attribute, String value, String hint) {
		column.showDetailedError(model, attribute, value, hint);
	}

	protected final Component createComponent(BranchFlags flags, Position model) {
		return column.createComponent(flags, model);
	}

	protected String toDisplayText(Object value) {
		// When bypassed, null stays null instead of going through String.valueOf.
		if (isBypassed()) {
			if (value == null) {
				return null;
			}
		}

		return String.valueOf(value).trim();
	}

	@Override
	public String getToolTip(BranchFlags flags, Position model, MouseEvent event) {
		return buildLabel(TagType.ORIGINAL_VALUE, TagType.NEW_VALUE, model, false);
	}

	/**
	 * When not active and the display value equals the value, or either is null, the label falls
	 * back to the value text alone, prefixed by the first label when translight is set.
	 */
	protected String buildLabel(TagDescription label, TagDescription label2, Position model, boolean translight) {
		boolean active = isActive();
		String text = null;
		Object display = getDisplayValue(model);
		Object value = getValue(model);
		boolean empty;

		if (!active && ((display == null) || (value == null))) {
			empty = Log.isEmpty(text);
		}
		else {
			boolean showDisplay = Log.areEqual(display, value);

			if (!active && showDisplay) {
				empty = Log.isEmpty(text);
			}
			else {
				if (!active) {
					showDisplay = (display instanceof String);
				}

				if (showDisplay) {
					text = label.withSuffix(":") + " " + display;
				}

				// From here empty holds whether the value is a String. When active, that makes the
				// result null for any String value.
				empty = (value instanceof String);

				if (!active) {
					if (empty) {
						text += (" " + label2.withSuffix(":") + " " + value);
					}

					empty = Log.isEmpty(text);
				}
			}
		}

		if (!active) {
			if (empty) {
				text = ((translight) ? (label.withSuffix(":") + " ") : ("")) + Log.asString(value);
			}

			empty = Log.isEmpty(text);
		}

		return (empty) ? null : text;
	}

	protected void initialize() {
	}

	@Override
	public TableCellEditor getCellEditor(BranchFlags<Position> flags, Position model) {
		// initialize runs at most once per editor, only while bypassed and no editor is set yet.
		// The result can still be null.
		if (isBypassed()) {
			if (editor == null) {
				if (isBypassed()) {
					if (!initialized) {
						initialized = true;
						initialize();
					}
				}
			}
		}

		return editor;
	}

	public static void setBypassed(boolean bypassed) {
		AbstractColumnEditor.bypassed = bypassed;
	}

	public static boolean isBypassed() {
		return bypassed;
	}

	public static boolean isActive() {
		return !isBypassed();
	}
}
