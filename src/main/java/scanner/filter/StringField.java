/*
 * Free-text field shown in an alphanumeric JtsTextField that is created once and then reused.
 * createUI applies the tooltip, fills the field with the filter's stored value and binds a
 * TextEditor for the section. isValid runs the applyText hook on non-empty text, then writes the
 * text into the filter.
 */
package scanner.filter;

import javax.swing.JPanel;
import javax.swing.JTextField;

import jutils.Log;

import scanner.AdvancedFilter;
import scanner.filter.ui.FilterComponent;
import scanner.filter.ui.IFilterUI.FilterView;

import trader.common.TraderException;
import trader.common.document.JtsTextField;

public class StringField extends AbstractField {
	StringField() { }
	StringField(String name, String altName, String placeholder){
		super(name, altName, placeholder);
	}

	@Override
	public String toString(){
		return "StringField: " + super.toString();
	}

	@Override
	public boolean equals(Object obj) {
        return obj instanceof StringField && super.equals(obj);
    }

	@Override
	public final FilterComponent createUI(FilterView view, JPanel container, AdvancedFilter filter, ScannerSection section){
		JTextField tf = createTextField();
		if (getTooltip() != null){
			tf.setToolTipText(getTooltip());
		}
		tf.setText(filter.getValue(getName()));
		TextEditor editor = new TextEditor(this, tf, this, tf);
		bindEditor(tf, editor, section);
		return editor;
	}

    /**
     * Hook for subclasses to check the text and throw TraderException; the base version accepts
     * any text.
     */
    protected void applyText(String val, JTextField text_field)  throws TraderException{
    }

	protected JTextField createTextField(){
		// Reuses the component set on an earlier call, so every UI built for this field shares one
		// text field.
		JtsTextField tf = (JtsTextField)getComponent();
		if (tf == null){
			tf = JtsTextField.createAlphaNumeric(8, false);
			setComponent(tf);
		}
		return tf;
	}

	/**
	 * Empty text skips applyText but is still passed to filter.applyValue, and the result of that
	 * call is returned.
	 */
	protected boolean isValid(JTextField tf, AdvancedFilter filter) throws TraderException{
	    String text = tf.getText();
	    if (Log.isNotEmpty(text)){
		    try{
		        applyText(text, tf);
		    }catch(TraderException ex){
		        throw ex;
		    }
	    }
	    return filter.applyValue(getName(), text);
	}
}
