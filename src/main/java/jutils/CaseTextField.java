package jutils;

import java.awt.Color;
import java.util.Locale;

import javax.swing.JTextField;

/**
 * A text field that can keep its text upper case, takes another background while it has the
 * focus, and can select its text when focused (see TextFieldFocusHandler and SelectTextTask).
 */
public class CaseTextField extends JTextField {

	private static final long serialVersionUID = 1L;

	private final String fieldType;
	private final boolean upperCase;
	private boolean autoSelect = true;
	private boolean selectAllDisabled;
	private Color focusBackground;
	private Color normalBackground;

	/** A field of the type ("STR" for text); upper-case fields turn what is typed to upper case. */
	public CaseTextField(String fieldType, boolean upperCase, int columns) {
		super(columns);
		this.fieldType = fieldType;
		this.upperCase = upperCase;
		this.normalBackground = getBackground();
		addFocusListener(new TextFieldFocusHandler(this));
	}

	public void setFocusBackground(Color c) { focusBackground = c; }
	public void setAutoSelect(boolean b) { autoSelect = b; }
	public void setSelectAllDisabled(boolean b) { selectAllDisabled = b; }

	/** Shows the text and puts the caret at the position, after the pending events. */
	public void setTextAndSelect(String text, int position) {
		Log.invokeLater(new SelectTextTask(this, text, position));
	}

	static String formatText(CaseTextField f, String text) {
		return f.upperCase && text != null ? text.toUpperCase(Locale.US) : text;
	}

	static String getFieldType(CaseTextField f) { return f.fieldType; }
	static boolean isUpperCase(CaseTextField f) { return f.upperCase; }
	static boolean isAutoSelect(CaseTextField f) { return f.autoSelect; }
	static boolean isSelectAllDisabled(CaseTextField f) { return f.selectAllDisabled; }
	static Color getFocusBackground(CaseTextField f) { return f.focusBackground; }
	static Color getNormalBackground(CaseTextField f) { return f.normalBackground; }
}
