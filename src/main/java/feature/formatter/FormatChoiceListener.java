package feature.formatter;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** Shows the options of a unique format, and hides them when the type follows its parent */
class FormatChoiceListener implements ActionListener
{
  final DateFormatPanel panel;

  FormatChoiceListener(DateFormatPanel panel)
  {
    this.panel = panel;
  }

  @Override
  public void actionPerformed(ActionEvent e)
  {
    DateFormatPanel.setOptionsVisibleOf(panel, DateFormatPanel.uniqueFormatItemOf(panel).isSelected());
    DateFormatPanel.refreshPreviewOf(panel);
  }
}
