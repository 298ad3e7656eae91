package feature.formatter;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** Shows each change of the panel's combos and boxes in its preview */
class SettingChangeListener implements ActionListener
{
  final DateFormatPanel panel;

  SettingChangeListener(DateFormatPanel panel)
  {
    this.panel = panel;
  }

  @Override
  public void actionPerformed(ActionEvent e)
  {
    DateFormatPanel.refreshPreviewOf(panel);
  }
}
