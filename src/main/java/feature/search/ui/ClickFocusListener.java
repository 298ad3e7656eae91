/*
 * Mouse listener that reacts only to clicks: each mouseClicked hands the stored search text field
 * to FocusSupport.activate, and all other mouse events keep MouseAdapter's empty defaults.
 */
package feature.search.ui;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import veldaren.plaf.FocusSupport;

class ClickFocusListener extends MouseAdapter {
	
	ClickFocusListener(SearchPanel panel, SearchTextField textField) {
		super();
		this.panel = panel;
		this.textField = textField;
	}
	
	@Override
	public void mouseClicked(MouseEvent e) {
		FocusSupport.activate(textField);
	}
	
	private final SearchPanel panel;
	private final SearchTextField textField;
}
