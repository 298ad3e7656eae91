package feature.cttscan;

import java.awt.Dimension;

import javax.swing.JScrollPane;

import jclient.CustomTable;

/**
 * Holds the one-row preview table of a CTT question row, sized to show the header and the row.
 */
@SuppressWarnings("serial")
class PreviewScrollPane extends JScrollPane
{
  final CttQuestionPanel panel;

  PreviewScrollPane(CttQuestionPanel panel, CustomTable table) {
    super(table);
    this.panel = panel;
    Dimension size = table.getPreferredSize();
    table.setPreferredScrollableViewportSize(new Dimension(size.width, Math.max(size.height, table.getRowHeight())));
  }
}
