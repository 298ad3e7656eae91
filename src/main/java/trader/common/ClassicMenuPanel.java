/*
 * Acts as a menu whose items scroll vertically once the list grows too long. Both add overloads
 * put components into an inner BoxLayout panel, which sits as the view of a scroll pane held by
 * the menu itself. Items are stretched to the column width and take colours from UIManager keys
 * formed from the current theme prefix. getComponents and removeAll work on that inner panel, so
 * callers deal with the items and never with the scroll pane. The preferred height is capped from
 * the screen bounds that ScreenLayout reports.
 */
package trader.common;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ScrollPaneConstants;
import javax.swing.UIManager;

import veldaren.NamedMenu;
import trader.workspace.predefined.ScreenLayout;

public class ClassicMenuPanel
  extends NamedMenu
{
  /**
   * Created in a field initializer, so this is still null while the superclass constructor runs;
   * removeAll checks for that.
   */
  private final JPanel itemPanel = new MenuItemPanel(this, this, null);
  private final JScrollPane scrollPane = new JScrollPane(this.itemPanel, ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED, ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
  private String themeKey = "";

  public ClassicMenuPanel()
  {
    super("Classic");
    layoutPanel();
  }
  private void layoutPanel(){
    this.itemPanel.setOpaque(false);
    this.itemPanel.setLayout(new BoxLayout(this.itemPanel, BoxLayout.Y_AXIS));
    // The empty right border is ComponentFactory.padding.width pixels wide, set beside the
    // vertical scroll bar.
    this.itemPanel.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, ComponentFactory.padding.width));

    this.scrollPane.getViewport().setOpaque(false);
    this.scrollPane.setHorizontalScrollBar(null); // only vertical scrolling is needed
    this.scrollPane.setFocusable(false);
    this.scrollPane.getVerticalScrollBar().setFocusable(false);
    this.scrollPane.setBorder(null);

    // super.add is needed because this class's add puts components into itemPanel, and the scroll
    // pane would then end up inside its own view.
    super.add(this.scrollPane);
  }
  @Override
  public Component add(Component component)
  {
    // Any component joins the item column, but only a JMenuItem gets the full-width sizing and the
    // theme colours.
    this.itemPanel.add(component);
    if(component instanceof JMenuItem){
      prepareItem((JMenuItem)component);
    }
    return component;
  }
  @Override
  public JMenuItem add(JMenuItem item)
  {
    prepareItem(item);
    this.itemPanel.add(item);
    return item;
  }
  @Override
  public Component[] getComponents(){
    return this.itemPanel.getComponents();
  }
  @Override
  public void removeAll()
  {
    if(this.itemPanel==null)
      return; // still unset while the super constructor runs

    this.itemPanel.removeAll();
  }
  @Override
  public Dimension getPreferredSize()
  {
    Dimension prefWithvScroll = super.getPreferredSize();
    // Worked example: with a screen height of 1000, maxHeight() is 100 and the limit is 900, so a
    // preferred height of 1200 becomes 900 and 600 stays 600.
    int maxHeight = ScreenLayout.forComponent(this).getScreenBounds().height - maxHeight();
    if(prefWithvScroll.height > maxHeight){
      prefWithvScroll.height = maxHeight;
    }
    return prefWithvScroll;
  }
  private int maxHeight(){
    // One tenth of the screen height, kept free below the cap that getPreferredSize applies.
    return ScreenLayout.forComponent(this).getScreenBounds().height / 10;
  }

  /**
   * Theme keys are prefixes for UIManager keys, such as "Classic" for "ClassicMenuItem.background".
   * The items already in the menu take the theme's colours at once.
   */
  public void setThemeKey(String key)
  {
    // A null key is stored as an empty prefix, so the lookups then use the bare "MenuItem.*" keys.
    themeKey = key == null ? "" : key;
    Color background = UIManager.getColor(themeKey + "MenuItem.background");
    // When the key has no colour, the menu keeps its current background and only the items are
    // re-prepared.
    if (background != null) {
      setBackground(background);
    }
    for (Component component : getComponents()) {
      if (component instanceof JMenuItem) {
        prepareItem((JMenuItem)component);
      }
    }
  }

  /**
   * Lines the item up at the left of the item column, as wide as the column, in the theme's colours.
   */
  protected void prepareItem(JMenuItem item)
  {
    item.setAlignmentX(Component.LEFT_ALIGNMENT);
    // The width is unbounded but the height is fixed at the preferred height, so BoxLayout
    // stretches the item across the column without making it taller.
    item.setMaximumSize(new Dimension(Integer.MAX_VALUE, item.getPreferredSize().height));
    Color background = UIManager.getColor(themeKey + "MenuItem.background");
    Color foreground = UIManager.getColor(themeKey + "MenuItem.foreground");
    // Each colour is applied only if the theme defines it, so a missing key leaves the item's
    // existing colour in place.
    if (background != null) {
      item.setBackground(background);
    }
    if (foreground != null) {
      item.setForeground(foreground);
    }
  }
}
