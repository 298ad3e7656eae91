/*
 * Holds a vertical list of section rows, one per distinct NewsSection, in insertion order. addItem
 * builds a row from the owner's font, colour style and font type, wraps it in a panel and gives
 * the section a RowRelayout refresh action. updateEntry refreshes a section that is already listed
 * instead of adding it again. refreshEntries widens the first component of each row to the widest
 * one so the columns line up, then lays the panel out and repaints it.
 */
package trader.extendedentry.attached;

import java.awt.Component;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;

import javax.swing.BoxLayout;
import javax.swing.JPanel;

import trader.common.ComponentFactory;

class EntryListPanel extends JPanel
{
  private final List<JPanel> rowPanels = new ArrayList<>();

  /**
   * A LinkedHashSet, so a section added twice gets only one row, and rows keep the order they were
   * added in.
   */
  private final LinkedHashSet<NewsSection> items = new LinkedHashSet<>();

  final AttachedOrderEntryPanel owner;

  protected List<NewsSection> snapshotItems() {
    return new ArrayList<>(this.items);
  }

  public EntryListPanel(AttachedOrderEntryPanel owner) {
    this.owner = owner;
    // Rows stack top to bottom.
    setLayout(new BoxLayout(this, BoxLayout.PAGE_AXIS));
    setOpaque(false);
  }

  /**
   * Every row must hold at least one component. Example: first-column widths 40, 55 and 48 all
   * become 55. With one row or none, nothing is changed.
   */
  public void alignColumns() {
    int i = 0;
    for (Iterator iterator = this.rowPanels.iterator(); iterator.hasNext(); ) { JPanel row = (JPanel)iterator.next();
      i = Math.max(i, row.getComponent(0).getPreferredSize().width);
    }

    if (this.rowPanels.size() <= 1) {
      return;
    }
    for (JPanel row : this.rowPanels) {
      Component first = row.getComponent(0);
      if (first.getPreferredSize().width != i)
        ComponentFactory.setPreferredWidth(first, i);
    }
  }

  public boolean addItem(NewsSection section)
  {
    // Set.add returns false for a section that is already present, which skips building a second
    // row.
    boolean added = this.items.add(section);
    if (added) {
      JPanel row = section.createRow(AttachedOrderEntryPanel.getFontOf(this.owner), 
        AttachedOrderEntryPanel.getColorStyleOf(this.owner), AttachedOrderEntryPanel.getFontTypeOf(this.owner));
      this.rowPanels.add(row);

      JPanel wrapper = ComponentFactory.panelOf(row);
      add(wrapper);

      section.setRefreshAction(new RowRelayout(this, section, wrapper, row));
    }

    return added;
  }

  /**
   * Shows the section: adds its row when it is new, else refreshes the row. Returns whether a row
   * was added.
   */
  public boolean updateEntry(NewsSection section) {
    if (this.items.contains(section)) {
      section.refresh();
      return false;
    }
    return addItem(section);
  }

  /** Lines up the rows again and lays the list out after rows were added. */
  public void refreshEntries() {
    alignColumns();
    revalidate();
    repaint();
  }

  /** Removes every row, when the panel is destroyed. */
  public void dispose() {
    for (NewsSection section : snapshotItems()) {
      section.destroy();
    }
    clearItems();
  }

  public void clearItems() {
    this.items.clear();
    ComponentFactory.clear(this);
  }

  static LinkedHashSet getItems(EntryListPanel panel) {
    return panel.items;
  }

  static List getRowPanels(EntryListPanel panel) {
    return panel.rowPanels;
  }
}
