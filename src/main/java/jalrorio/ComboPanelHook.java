package jalrorio;

/**
 * Hooks the state of a combo panel's create button to the checks of its context.
 */
class ComboPanelHook {

  /** The panel that the hook serves. */
  static final class Context {
    final ComboPanel panel;

    Context(ComboPanel panel) {
      this.panel = panel;
    }
  }

  final Context context;

  ComboPanelHook(ComboPanel panel) {
    this.context = new Context(panel);
  }
}
