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

/**
 * Entry list with a select-all checkbox placed above the rows.
 */
class CheckAllListPanel extends EntryListPanel
{
  private final JCheckBox selectAllBox;
  private final ChangeListener stateListener;
  private long cachedValue;
  final AttachedOrderEntryPanel host;

  public CheckAllListPanel(AttachedOrderEntryPanel paramAttachedOrderEntryPanel)
  {
    super(paramAttachedOrderEntryPanel);
    this.host = paramAttachedOrderEntryPanel;

    this.selectAllBox = new TagCheckBox(TagType.SELECT_ALL, AttachedOrderEntryPanel.getFontTypeOf(this.host));

    // One listener instance is shared by all rows, so clearItems can remove it from each.
    this.stateListener = new SelectionCounter(this);

    this.selectAllBox.setFont(ComponentFactory.deriveFont(
      AttachedOrderEntryPanel.getFontTypeOf(paramAttachedOrderEntryPanel).font(), 
      -2));
    this.selectAllBox.setOpaque(false);

    add(ComponentFactory.wrap(this.selectAllBox, "West", true));

    // 9-pixel horizontal spacer placed after the checkbox.
    add(ComponentFactory.wrap((JComponent) Box.createRigidArea(new Dimension(9, 0)), "West", true));

    ButtonUI localButtonUI = this.selectAllBox.getUI();

    // The check colour can only be set when the Jts checkbox UI is installed.
    if ((localButtonUI instanceof JtsCheckBoxUI)) {
      ((JtsCheckBoxUI)localButtonUI).setCheckColor(Color.DARK_GRAY);
    }

    if (paramAttachedOrderEntryPanel.getStyle().hidesFocusGlow()) {
      this.selectAllBox.putClientProperty("DISABLE_FOCUS_GLOW", Boolean.TRUE);
    }

    this.selectAllBox.addActionListener(new SelectAllListener(this, paramAttachedOrderEntryPanel));
  }

  @Override
  public boolean addItem(NewsSection paramNewsSection)
  {
    boolean bool = super.addItem(paramNewsSection);

    if (bool) {
      // Only new sections get the listener. The listener then runs once with a null event, so it
      // must accept null.
      paramNewsSection.getToggle().addChangeListener(this.stateListener);
      this.stateListener.stateChanged(null);
    }

    return bool;
  }

  @Override
  public void clearItems() {
    // Iterates a snapshot taken before super clears the set, so every toggle loses the listener.
    for (NewsSection localNewsSection : snapshotItems()) {
      localNewsSection.getToggle().removeChangeListener(this.stateListener);
    }
    super.clearItems();
  }

  static long getCachedValue(CheckAllListPanel paramCheckAllListPanel) { return paramCheckAllListPanel.cachedValue; }

  static long setCachedValue(CheckAllListPanel paramCheckAllListPanel, long paramLong)
  {
    paramCheckAllListPanel.cachedValue = paramLong; return paramLong;
  }

  static JCheckBox getSelectAllBox(CheckAllListPanel paramCheckAllListPanel) {
    return paramCheckAllListPanel.selectAllBox;
  }
}
