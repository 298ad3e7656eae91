package veldaren.html;

import java.awt.Component;
import java.awt.Insets;
import java.awt.LayoutManager;

import javax.swing.JPanel;

/**
 * A Panel implementing the {@link InsetProvider} interface that gives
 * empty insets to the {@code Component}s it encloses through the
 * {@link #childInsets(java.awt.Component)} method.
 */
public class MarginPanel extends JPanel implements InsetProvider  {

  /**
   * Default constructor.
   */
  public MarginPanel() {
    super();
  }

  /**
   * Creates a new margin panel with the given layout.
   * @param layout the new layout instance.
   */
  public MarginPanel(final LayoutManager layout) {
    super(layout);
  }

  /**
   * {@inheritDoc}
   * @param component the current component to inset.
   * @return the {@link Insets} for the current component.
   */
  @Override
  public Insets childInsets(final Component component) {
    // Every child gets zero insets, whatever the component. A new object is returned each time, so
    // callers may modify it.
    return new Insets(0, 0, 0, 0);
  }

}
