package feature.company.fundamentals;

import java.awt.BorderLayout;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JPanel;

/**
 * The padded cell that wraps each checkbox row of the section picker: it holds the one component
 * that its renderer hands it and paints in the renderer's current background.
 */
class FundamentalsSectionDialog$SectionRenderer$PaddedPanel extends JPanel {
  private static final int PADDING = 2;

  private final SectionRenderer renderer;

  FundamentalsSectionDialog$SectionRenderer$PaddedPanel(SectionRenderer renderer) {
    super(new BorderLayout());
    this.renderer = renderer;
    setBorder(BorderFactory.createEmptyBorder(0, PADDING, 0, PADDING));
  }

  /** Replaces the panel's content by the given row component. */
  void addComponent(JComponent component) {
    removeAll();
    setBackground(renderer.getBackground());
    component.setOpaque(false);
    add(component, BorderLayout.CENTER);
  }
}
