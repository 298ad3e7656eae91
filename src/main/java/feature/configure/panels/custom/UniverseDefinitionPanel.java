package feature.configure.panels.custom;

import java.awt.BorderLayout;
import java.util.List;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;

/**
 * The product universe definition panel: a table of the underlying products and their derivative
 * products, whose check boxes keep each other consistent (UniverseTableModelListener).
 */
public class UniverseDefinitionPanel extends JPanel {
  private static final long serialVersionUID = 1L;
  private final UniverseModel model;

  public UniverseDefinitionPanel(List<ProductRow> rows) {
    super(new BorderLayout());
    model = new UniverseModel(rows);
    model.addTableModelListener(new UniverseTableModelListener(this, null));
    add(new JScrollPane(new JTable(model)), BorderLayout.CENTER);
  }

  public UniverseModel getModel() {
    return model;
  }
}
