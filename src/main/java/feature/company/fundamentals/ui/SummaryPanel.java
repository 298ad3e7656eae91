package feature.company.fundamentals.ui;

import java.awt.BorderLayout;

import javax.swing.JPanel;

import feature.company.fundamentals.logic.FundamentalsTableModel;

/**
 * A fundamentals table under its title: the header shows the title of the model, read again on
 * each refresh.
 */
class SummaryPanel extends JPanel {
  private final FundamentalsTableModel model;
  private final FundamentalsHeaderCell header;
  private final FundamentalsTablePanel tablePanel;

  SummaryPanel(final FundamentalsTableModel model) {
    super(new BorderLayout());
    this.model = model;
    this.header = new FundamentalsHeaderCell(this, null);
    this.tablePanel = new FundamentalsTablePanel(model);
    add(header, BorderLayout.NORTH);
    add(tablePanel, BorderLayout.CENTER);
  }

  FundamentalsTablePanel getTablePanel() {
    return tablePanel;
  }

  /** Shows the model's title again. */
  void refresh() {
    header.refresh();
  }

  static FundamentalsTableModel getOwnerModel(final SummaryPanel panel) {
    return panel.model;
  }
}
