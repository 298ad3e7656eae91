package feature.blotter;

import java.awt.BorderLayout;
import java.awt.Component;

import javax.swing.JPanel;

import jclient.PositionModel;

/**
 * The content of a blotter page: the page of its rows. It is the current tab while it shows.
 */
public class BlotterPage extends JPanel {
  private static final long serialVersionUID = 1L;

  /** What the view shows: the model of its rows. */
  public static class Model {
    private final PositionModel positionModel;

    public Model(PositionModel positionModel) {
      this.positionModel = positionModel;
    }

    public PositionModel getPositionModel() {
      return positionModel;
    }
  }

  private final Model model;

  public BlotterPage(PositionModel positionModel) {
    super(new BorderLayout());
    this.model = new Model(positionModel);
    Component page = positionModel.getComponent();
    if (page != null) {
      add(page, BorderLayout.CENTER);
    }
  }

  public Model getModel() {
    return model;
  }

  /** Whether the view is the one the user sees now. */
  public boolean isCurrent() {
    return isShowing();
  }
}
