package trader.extendedentry.attached;

import java.awt.Component;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;

import javax.swing.BoxLayout;
import javax.swing.JPanel;

import trader.common.ComponentFactory;

/**
 * Vertical list of rows, one per distinct section, kept in insertion order.
 */
class EntryListPanel extends JPanel
{
  private final List<JPanel> rowPanels = new ArrayList<>();

  private final LinkedHashSet<NewsSection> items = new LinkedHashSet<>();

  final AttachedOrderEntryPanel owner;

  /**
   * Returns a copy, so callers can go on iterating while the set is changed.
   */
  protected List<NewsSection> snapshotItems() {
    return new ArrayList<>(this.items);
  }

  public EntryListPanel(AttachedOrderEntryPanel paramAttachedOrderEntryPanel) {
    this.owner = paramAttachedOrderEntryPanel;
    // 3 is BoxLayout.PAGE_AXIS: rows stack top to bottom.
    setLayout(new BoxLayout(this, BoxLayout.PAGE_AXIS));
    setOpaque(false);
  }

  /**
   * Gives the first child of every row the widest preferred width among them, so columns line up.
   * With zero or one row nothing changes.
   */
  public void alignColumns() {
    int i = 0;
    for (Iterator localIterator = this.rowPanels.iterator(); localIterator.hasNext(); ) { JPanel localJPanel = (JPanel)localIterator.next();
      i = Math.max(i, localJPanel.getComponent(0).getPreferredSize().width);
    }

    if (this.rowPanels.size() <= 1) {
      return;
    }
    for (JPanel localJPanel : this.rowPanels) {
      Component localComponent = localJPanel.getComponent(0);
      if (localComponent.getPreferredSize().width != i)
        ComponentFactory.setPreferredWidth(localComponent, i);
    }
  }

  public boolean addItem(NewsSection paramNewsSection)
  {
    // A section already present is rejected: no row is built and false is returned.
    boolean bool = this.items.add(paramNewsSection);
    if (bool) {
      JPanel localJPanel1 = paramNewsSection.createRow(AttachedOrderEntryPanel.getFontOf(this.owner), 
        AttachedOrderEntryPanel.getColorStyleOf(this.owner), AttachedOrderEntryPanel.getFontTypeOf(this.owner));
      this.rowPanels.add(localJPanel1);

      JPanel localJPanel2 = ComponentFactory.panelOf(localJPanel1);
      add(localJPanel2);

      paramNewsSection.setRefreshAction(new RowRelayout(this, paramNewsSection, localJPanel2, localJPanel1));
    }

    return bool;
  }

  /**
   * Shows the section: adds its row when it is new, else refreshes the row. Returns whether a row
   * was added.
   */
  public boolean updateEntry(NewsSection paramNewsSection) {
    if (this.items.contains(paramNewsSection)) {
      paramNewsSection.refresh();
      return false;
    }
    return addItem(paramNewsSection);
  }

  /** Lines up the rows again and lays the list out after rows were added. */
  public void refreshEntries() {
    alignColumns();
    revalidate();
    repaint();
  }

  /** Removes every row, when the panel is destroyed. */
  public void dispose() {
    for (NewsSection localNewsSection : snapshotItems()) {
      localNewsSection.destroy();
    }
    clearItems();
  }

  public void clearItems() {
    this.items.clear();
    ComponentFactory.clear(this);
  }

  static LinkedHashSet getItems(EntryListPanel paramEntryListPanel) {
    return paramEntryListPanel.items;
  }

  static List getRowPanels(EntryListPanel paramEntryListPanel) {
    return paramEntryListPanel.rowPanels;
  }
}
