package feature.performance.portfolio;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

import javax.swing.JTextField;

import veldaren.contract.QuoteElementCombo;

/**
 * The combo's text field taking the focus: its text is selected for typing over, and the time is
 * kept as the panel's last activity; the field left shows the chosen contract's text.
 */
class EditorFocusListener extends FocusAdapter
{
	private final PerformancePortfolioPanel panel;
	private final JTextField field;

	EditorFocusListener(PerformancePortfolioPanel panel, JTextField field)
	{
		this.panel = panel;
		this.field = field;
	}

	@Override
	public void focusGained(FocusEvent e)
	{
		field.selectAll();
		PerformancePortfolioPanel.setLastActivityTime(panel, System.currentTimeMillis());
	}

	@Override
	public void focusLost(FocusEvent e)
	{
		// the editor keeps the text of a focused field: a contract picked from the list meanwhile
		// is written into the field once it is left
		QuoteElementCombo combo = PerformancePortfolioPanel.contractEditorOf(panel);
		combo.getContractEditor().applyItem(combo.getSelectedItem(), true);
	}
}
