package feature.blotter;

import jcolumn.Layout;

/**
 * The layouts that all blotter tabs share: current is the store in use.
 */
final class LayoutStore {
  static LayoutStore current = new LayoutStore(new Layout("BlotterTab"));

  private final Layout tabLayout;

  LayoutStore(Layout tabLayout) {
    this.tabLayout = tabLayout;
  }

  /** The column layout of the blotter tabs. */
  Layout getTabLayout() {
    return tabLayout;
  }
}
