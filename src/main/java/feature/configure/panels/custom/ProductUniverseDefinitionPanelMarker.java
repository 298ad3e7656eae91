package feature.configure.panels.custom;

/**
 * Selects the package constructor of UniverseTableModelListener.
 */
final class ProductUniverseDefinitionPanelMarker {

  private ProductUniverseDefinitionPanelMarker() {
  }
}
