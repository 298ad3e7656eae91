/*
 * Decimal entry field backed by a DoubleSpinner that is created once and then reused through
 * setComponent. createUI applies the tooltip and seeds the spinner from the filter's stored value.
 * It then wraps the spinner in a SpinnerEditor and binds the spinner's editor for the section.
 * validate rejects any text that Double.parseDouble cannot parse.
 */
package scanner.filter;

import java.awt.Component;

import javax.swing.JComponent;
import javax.swing.JPanel;

import veldaren.spinner.DoubleSpinner;
import veldaren.spinner.JtsSpinner;

import scanner.AdvancedFilter;
import scanner.filter.ui.FilterComponent;
import scanner.filter.ui.IFilterUI.FilterView;

import trader.common.TraderException;

public class SpinnerDoubleField extends AbstractField {
	SpinnerDoubleField(String name, String altName, String placeholder){
		super(name, altName, placeholder);
	}

	@Override
	public String toString(){
		return "SpinnerIntField: " + super.toString();
	}

	@Override
	public boolean equals(Object obj) {
        return obj instanceof SpinnerDoubleField && super.equals(obj);
    }

	@Override
	public final FilterComponent createUI(FilterView view, JPanel container, AdvancedFilter filter, ScannerSection section){
		// Only the first createUI call creates the spinner; later calls reuse the stored
		// component.
		Component c = getComponent();
		if (c == null){
			c = createSpinner();
			setComponent(c);
		}

		JtsSpinner spinner = (JtsSpinner)c;
		if (getTooltip() != null)
		{
			spinner.setToolTipText(getTooltip());
		}
		String rawValue = filter.getValue(getName());
		// A blank stored value leaves the spinner's current text in place.
		if (!isBlank(rawValue)){
			spinner.setValueText(filter.getValue(getName()));
		}
		SpinnerEditor editor = new SpinnerEditor(this, spinner, this, spinner);
		bindEditor(spinner.getEditor(), editor, section);
		return editor;
	}

	/**
	 * Override point for the spinner type; createUI casts whatever this returns to JtsSpinner.
	 */
	Component createSpinner(){
		return new DoubleSpinner();
	}

	void validate(String text, JComponent text_field) throws TraderException{
	    try{
	        Double.parseDouble(text);
	    }catch(Exception ex){
	        throw TraderException.create(text, text_field);
	    }
	}
}
