/*
 * Reacts to the roll check box. It copies the box's state to the chart, when one exists, and to
 * the tab's content. Then it re-sends spread data to the table and refreshes the panel. The
 * panel's static accessors reach all of these parts.
 */
package feature.probabilitylab;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ProbabilityLabActionListener
    implements ActionListener
{

    final ProbabilityLabPanel panel;

    ProbabilityLabActionListener(ProbabilityLabPanel panel)
    {
        
        this.panel = panel;
    }

    @Override
	public void actionPerformed(ActionEvent e)
    {
        // The chart can be absent, so it is only updated when present; the tab content is always
        // updated.
        if ( ProbabilityLabPanel.getChart(panel) != null)
            ProbabilityLabPanel.getChart(panel).setRollEnabled(ProbabilityLabPanel.getRollCheckBox(panel).isSelected());
        
        ProbabilityLabPanel.getTabContext(panel).getOrMakeContent().setRollEnabled(ProbabilityLabPanel.getRollCheckBox(panel).isSelected());
        
        ProbabilityLabPanel.getTable(panel).pushSpreadData();
        
        ProbabilityLabPanel.refreshPanel(panel);
    }
}
