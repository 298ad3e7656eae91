package feature.configure.plugins.custom.section;

import feature.fx.matrix.FxMatrixConfig;

/**
 * Waits for the FX matrix config to finish loading, then shows it in the panel's matrix.
 */
class MatrixConfigLoadListener implements FxMatrixConfig.LoadListener {

  final FxMatrixPanel panel;

  MatrixConfigLoadListener(FxMatrixPanel panel) {
    this.panel = panel;
  }

  @Override
  public void onLoaded(FxMatrixConfig config) {
    FxMatrixPanel.getMatrix(panel).onConfigUpdated();
  }
}
