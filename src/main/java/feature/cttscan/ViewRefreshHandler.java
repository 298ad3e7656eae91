/*
 * On each record update, posts the panel's refresh task with invokeLater, so the refresh runs on
 * the Swing event thread whichever thread delivered the update.
 */
package feature.cttscan;

import javax.swing.SwingUtilities;

import jclient.BaseRecord;
import jclient.record.RecordListener;

class ViewRefreshHandler
  implements RecordListener<BaseRecord>
{
  ViewRefreshHandler(CttQuestionPanel cttQuestionPanel) {
    this.panel = cttQuestionPanel;
  } final CttQuestionPanel panel;
  
  @Override
  public void onRecordUpdate(BaseRecord baseRecord)
  {
    SwingUtilities.invokeLater(CttQuestionPanel.getRefreshTaskOf(this.panel));
  }
}
