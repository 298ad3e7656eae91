package feature.details;

import javax.swing.JPanel;

/**
 * A page of the details window: a panel with a title, which tells its "title" listeners when it
 * changes.
 */
public class DetailsPage extends JPanel {
  private String title;

  public DetailsPage(String title) {
    this.title = title;
  }

  public String getTitle() {
    return title;
  }

  public void setTitle(String title) {
    String old = this.title;
    this.title = title;
    firePropertyChange("title", old, title);
  }
}
