/*
 * A filter field that renders as a thin, optionally titled separator panel instead of an input.
 * createUI builds or reuses the field's panel, shows the hint as its tooltip, wraps the panel in a
 * SeparatorView and binds it to the scanner section.
 */
package scanner.filter;

import feature.font.FontType;

import java.awt.Dimension;

import javax.swing.JPanel;

import jutils.Log;

import scanner.AdvancedFilter;
import scanner.filter.ui.IFilterUI.FilterView;
import scanner.filter.ui.FilterComponent;

import trader.common.ComponentFactory;

public class SeparatorField extends AbstractField {

	SeparatorField() {
		
	}

	@Override
	public boolean isTextEmpty() {
		return Log.isEmpty(getValue());
	}

	@Override
	public String toString() {
		return "SeparatorField: " + super.toString();
	}

	@Override
	public boolean equals(Object obj) {
		// Equal only to another SeparatorField that the superclass also considers equal.
		return (obj instanceof SeparatorField) && super.equals(obj);
	}

	@Override
	public final FilterComponent createUI(FilterView view,
			JPanel fillPanel, AdvancedFilter af, ScannerSection section) {

		final JPanel row = createPanel();

		if ( null != this.getHint() )
			row.setToolTipText(this.getHint());
		
		SeparatorView item = new SeparatorView(this, row, this);

		bindView(row, item, section);
		
		return item;
	}

	/**
	 * The panel is built once and stored with setComponent, so later calls return the same one;
	 * height is half the scanner font size without a title (12 gives 6) or 0.9 of it plus one with
	 * a title (12 gives 11), and maximum width is unbounded so it stretches.
	 */
	private JPanel createPanel() {
		
		if ( null == getComponent() ){
			
			JPanel row = new JPanel();
			
			row.setOpaque(false);
			
			Dimension size = new Dimension(Integer.MAX_VALUE, 0 );

			row.setMaximumSize(size);

			if ( Log.isEmpty( this.getTitle() ) )
				row.setPreferredSize(new Dimension(0, (int)(FontType.SCANNER.font().getSize() * 0.5) ) );
			else
				row.setPreferredSize(new Dimension(0, (int)(FontType.SCANNER.font().getSize() * 0.9)+1 ) );
		
			row.setBorder(ComponentFactory.createTitledBorder(this.getTitle()));
			
			setComponent(row);
		}
		
		return (JPanel) getComponent();
	} 
	
}
