package feature.calendars.unified.ui.view;

import javax.swing.JPanel;
import javax.swing.ToolTipManager;

/**
 * The header bar of an expandable group: its tooltip is the group's title.
 */
class HeaderPanel extends JPanel
{
  final ExpandableEventPanel panel;

  HeaderPanel(ExpandableEventPanel panel)
  {
    this.panel = panel;
    ToolTipManager.sharedInstance().registerComponent(this);
  }

  @Override
  public String getToolTipText()
  {
    EventGroupPanel group = ExpandableEventPanel.getEventPanel(panel);
    return group == null ? null : group.getTitle();
  }
}
