/*
 * Base for column handlers that render, edit and describe an order row's cell. Interface callbacks
 * forward into chains of overridable hooks: each default calls the next, so a subclass overrides
 * whichever link suits it, and the last link supplies a default (nothing, true, null or NaN). Host
 * work such as decorating, creating components and showing errors goes to the ColumnHost given at
 * construction. A static bypassed flag, set true when the class loads, is shared by every
 * subclass. isActive is its negation, and toDisplayText, buildLabel and getCellEditor branch on
 * it.
 */
package jcolumn.model;

import norrivio.Attribute;

import java.awt.Component;
import java.awt.event.MouseEvent;
import java.util.Collection;

import javax.swing.table.TableCellEditor;

import jclient.ClientApp;
import jclient.Position;

import jtable.basic.BranchFlags;

import jutils.Log;

import trader.common.tag.TagDescription;
import trader.common.tag.TagType;

public abstract class AbstractColumnEditor implements ColumnHandler {
	static {
		// Runs once at class load, so bypassed starts true unless setBypassed(false) is called
		// later, and isActive reports false by default.
		if (!isBypassed()) {
			setBypassed(true);
		}
	}

	/**
	 * Host that this handler delegates to for decoration, component creation and error display;
	 * fixed at construction.
	 */
	private final ColumnHost column;

	/**
	 * Returned by getCellEditor; stays null until a subclass stores one through
	 * setEditor(TableCellEditor), for example from initialize.
	 */
	private TableCellEditor editor;

	/**
	 * Makes getCellEditor call initialize at most once per instance.
	 */
	private boolean initialized;

	/**
	 * Static, so one value governs every instance of every subclass.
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

	/**
	 * defaultSettings, getContext and getSession all return the same ClientApp.getInstance()
	 * result.
	 */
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

	/** Renders the cell; subclasses hook in through prepareRenderer or the five-argument setValue. */
	@Override
	public void onRender(BranchFlags<Position> flags, Position model, Component component, boolean selected, boolean focused) {
		prepareRenderer(flags, model, component, selected, focused);
	}

	public void prepareRenderer(BranchFlags flags, Position model, Component component, boolean inHierarchy, boolean inGroup) {
		setValue(flags, model, component, inHierarchy, inGroup);
	}

	/** Sets the rendered component's value; nothing by default. */
	public void setValue(BranchFlags flags, Position model, Component component, boolean selected, boolean textSelectEnabled) {
	}

	/**
	 * Tells the editor the selection changed. The hooks updateEditor, initEditor,
	 * refreshComponent and setEditor are called in turn by their defaults, so a subclass overrides
	 * whichever one it needs.
	 */
	@Override
	public void onSelectionChanged(Position model, boolean selected, Component component) {
		updateEditor(model, selected, component);
	}

	public void updateEditor(Position model, boolean selected, Component component) {
		initEditor(model, selected, component);
	}

	public void initEditor(Position model, boolean selected, Component component) {
		refreshComponent(model, selected, component);
	}

	public void refreshComponent(Position model, boolean selected, Component component) {
		setEditor(model, selected, component);
	}

	public void setEditor(Position model, boolean selected, Component component) {
	}

	/** Shows a message for an attribute of the row, as applyAttribute does. */
	protected void setEditor(Position model, Attribute attribute, String message) {
		applyAttribute(model, attribute, message);
	}

	/**
	 * Forwards to getToolTip (different capitalisation), which subclasses override; its default
	 * builds an original-value/new-value label through buildLabel.
	 */
	@Override
	public String getTooltip(BranchFlags<Position> flags, Position model, MouseEvent event) {
		return getToolTip(flags, model, event);
	}

	/** Editable when isApplicable says so; true by default. */
	@Override
	public boolean isEditable(BranchFlags<Position> flags, Position model) {
		return isApplicable(flags, model);
	}

	public boolean isApplicable(BranchFlags flags, Position model) {
		return true;
	}

	/** Prepares the editor; subclasses hook in through configureHotList. */
	@Override
	public void prepareEditor(BranchFlags<Position> flags, Position model, Component component, boolean inGroup) {
		configureHotList(flags, model, component, inGroup);
	}

	public void configureHotList(BranchFlags flags, Position model, Component component, boolean selected) {
	}

	/** The value shown; from getDisplayText, getEditValue or getEditorValue, else getValue. */
	@Override
	public Object getDisplayValue(Position model) {
		return getDisplayText(model);
	}

	public Object getDisplayText(Position model) {
		return getEditValue(model);
	}

	public Object getEditValue(Position model) {
		return getEditorValue(model);
	}

	public Object getEditorValue(Position model) {
		return getValue(model);
	}

	/** The ids the value depends on; from getCodes, getAllowedValues, getRequiredAttributes or getHiddenColumnIds. */
	@Override
	public Collection<Integer> getDependentIndices(Position model) {
		return getCodes(model);
	}

	public Collection<Integer> getCodes(Position model) {
		return getAllowedValues(model);
	}

	public Collection<Integer> getAllowedValues(Position model) {
		return getRequiredAttributes(model);
	}

	public Collection<Integer> getRequiredAttributes(Position model) {
		return getHiddenColumnIds(model);
	}

	/**
	 * Last link of the dependency chain, so unless a subclass overrides a link,
	 * getDependentIndices returns null rather than an empty collection.
	 */
	public Collection<Integer> getHiddenColumnIds(Position model) {
		return null;
	}

	@Override
	public void setValue(BranchFlags<Position> flags, Position model, Object value) {
	}

	/** The value as a number; from getLimit or getSortValue, NaN by default. */
	@Override
	public double getNumericValue(Position model) {
		return getLimit(model);
	}

	public double getLimit(Position model) {
		return getSortValue(model);
	}

	public double getSortValue(Position model) {
		return Double.NaN;
	}

	/**
	 * Same host call as showError; applyAttributePair below passes an extra hint through
	 * showDetailedError.
	 */
	protected void applyAttribute(Position model, Attribute attribute, String value) {
		column.showError(model, attribute, value);
	}

	protected void applyAttributePair(Position model, Attribute attribute, String value, String hint) {
		column.showDetailedError(model, attribute, value, hint);
	}

	protected final Component createComponent(BranchFlags flags, Position model) {
		return column.createComponent(flags, model);
	}

	/**
	 * When bypassed, null stays null; otherwise null becomes the text "null" through
	 * String.valueOf. Any other value is stringified and trimmed, so "  12 " becomes "12".
	 */
	protected String toDisplayText(Object value) {
		if (isBypassed()) {
			if (value == null) {
				return null;
			}
		}

		return String.valueOf(value).trim();
	}

	public String getToolTip(BranchFlags flags, Position model, MouseEvent event) {
		return buildLabel(TagType.ORIGINAL_VALUE, TagType.NEW_VALUE, model, false);
	}

	/**
	 * Builds a tooltip from getDisplayValue and getValue. When inactive, a String display adds the
	 * first label and the display, and a String value appends the second label and the value; for
	 * example, display "10" and value "12" give both parts joined by a space. A missing side or
	 * equal values skip to the value-only fallback at the end. When active, the text is the first
	 * label with the display, and it is returned only when both values are equal and the value is
	 * not a String. Returns null whenever the result counts as empty.
	 */
	protected String buildLabel(TagDescription label, TagDescription label2, Position model, boolean translight) {
		boolean active = isActive();
		String text = null;
		Object display = getDisplayValue(model);
		Object value = getValue(model);
		boolean empty;

		// Inactive with a missing side: text is still null here, so only the fallback at the end
		// can produce a label.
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

				// From here, empty first means the value is a String; the inactive branch uses it
				// to decide whether to append the second label, then recomputes it from the text.
				empty = (value instanceof String);

				if (!active) {
					if (empty) {
						text = ((text == null) ? "" : (text + " ")) + label2.withSuffix(":") + " " + value;
					}

					empty = Log.isEmpty(text);
				}
			}
		}

		// Inactive fallback: when nothing usable was built, show the value on its own, prefixed by
		// the first label if translight is set.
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
		// Lazy set-up runs only in bypassed mode and while no editor exists. Because of
		// initialized, initialize is not called again even if it leaves editor null. In every case
		// the stored editor, possibly null, is returned.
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
