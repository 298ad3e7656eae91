package belvalio;

/**
 * The saved content of a click trader window, kept in the settings so that a saved layout with one still
 * loads. The window is opened by its own action, so there is no tab state to restore and a copied
 * page does not copy the window.
 */
public class ClickTraderContent extends SavedWindowContent {
}
