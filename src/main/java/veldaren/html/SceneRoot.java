package veldaren.html;

import javafx.scene.Node;
import javafx.scene.layout.Region;
import javafx.scene.web.WebView;

/**
 * The root of an HTML panel's scene: the web view, filling it, and an optional node laid over
 * the view.
 */
class SceneRoot extends Region {

  final HtmlPanel owner;
  private final WebView view;
  private final Node overlay;

  SceneRoot(final HtmlPanel owner, final WebView view, final Node overlay) {
    this.owner = owner;
    this.view = view;
    this.overlay = overlay;
    getChildren().add(view);
    if (overlay != null) {
      getChildren().add(overlay);
    }
  }

  @Override
  protected void layoutChildren() {
    final double w = getWidth();
    final double h = getHeight();
    layoutInArea(view, 0, 0, w, h, 0, javafx.geometry.HPos.LEFT, javafx.geometry.VPos.TOP);
    if (overlay != null) {
      layoutInArea(overlay, 0, 0, w, h, 0, javafx.geometry.HPos.CENTER, javafx.geometry.VPos.CENTER);
    }
  }
}
