/*
 * Extends the entry list with a select-all check box placed ahead of the rows. It keeps one shared
 * change listener attached to every section's toggle. Each added section's toggle gets the
 * listener, which is run once straight away so its state reflects the new row. Clearing detaches
 * the listener from every toggle before the rows go, and clicks on the select-all box go to a
 * SelectAllListener built with the host.
 */
package trader.extendedentry.attached;

import java.awt.Color;
import java.awt.Dimension;

import javax.swing.Box;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.event.ChangeListener;
import javax.swing.plaf.ButtonUI;

import veldaren.plaf.JtsCheckBoxUI;

import trader.common.ComponentFactory;
import trader.common.tag.TagCheckBox;
import trader.common.tag.TagType;

class CheckAllListPanel extends EntryListPanel
{
  private final JCheckBox selectAllBox;
  private final ChangeListener stateListener;
  private long cachedValue;
  final AttachedOrderEntryPanel host;

  public CheckAllListPanel(AttachedOrderEntryPanel host)
  {
    super(host);
    this.host = host;

    this.selectAllBox = new TagCheckBox(TagType.SELECT_ALL, AttachedOrderEntryPanel.getFontTypeOf(this.host));

    // One listener instance is shared by all toggles, so clearItems must remove it from each
    // toggle it was added to.
    this.stateListener = new SelectionCounter(this);

    // Derives the box font with the same -2 passed to ComponentFactory.deriveFont in
    // ExtendedEntryPanel.defaultFont.
    this.selectAllBox.setFont(ComponentFactory.deriveFont(
      AttachedOrderEntryPanel.getFontTypeOf(host).font(), 
      -2));
    this.selectAllBox.setOpaque(false);

    add(ComponentFactory.wrap(this.selectAllBox, "West", true));

    add(ComponentFactory.wrap((JComponent) Box.createRigidArea(new Dimension(9, 0)), "West", true));

    ButtonUI ui = this.selectAllBox.getUI();

    if ((ui instanceof JtsCheckBoxUI)) {
      ((JtsCheckBoxUI)ui).setCheckColor(Color.DARK_GRAY);
    }

    if (host.getStyle().hidesFocusGlow()) {
      this.selectAllBox.putClientProperty("DISABLE_FOCUS_GLOW", Boolean.TRUE);
    }

    this.selectAllBox.addActionListener(new SelectAllListener(this, host));
  }

  @Override
  public boolean addItem(NewsSection section)
  {
    boolean added = super.addItem(section);

    if (added) {
      section.getToggle().addChangeListener(this.stateListener);
      // Called with a null event to recount right after the new toggle is attached, so the
      // listener must accept a null event.
      this.stateListener.stateChanged(null);
    }

    return added;
  }

  @Override
  public void clearItems() {
    // Listeners are removed before super.clearItems empties the item set, because after that the
    // snapshot would be empty and the toggles would keep the listener.
    for (NewsSection section : snapshotItems()) {
      section.getToggle().removeChangeListener(this.stateListener);
    }
    super.clearItems();
  }

  static long getCachedValue(CheckAllListPanel panel) { return panel.cachedValue; }

  static long setCachedValue(CheckAllListPanel panel, long value)
  {
    panel.cachedValue = value; return value;
  }

  static JCheckBox getSelectAllBox(CheckAllListPanel panel) {
    return panel.selectAllBox;
  }
}
