package feature.blotter;

import jcolumn.Layout;

/**
 * The blotter layouts that are shared by all blotters: the default one, which new blotters and
 * the entry ticket start from.
 */
enum GenericEvent {
  DEFAULT("Blotter");

  private final Layout layout;

  GenericEvent(String name) {
    this.layout = new Layout(name);
  }

  public Layout getLayout() {
    return layout;
  }
}
