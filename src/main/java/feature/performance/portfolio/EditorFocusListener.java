package feature.performance.portfolio;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

import javax.swing.JTextField;

/**
 * The combo's text field taking the focus: its text is selected for typing over, and the time is
 * kept as the panel's last activity.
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
}
