/*
 * Lays out one AttachedOrderEntryPanel per key in an OrderContext's entries, in a flow of rows,
 * and keeps them in step with session events. The constructor registers an EntryPanelListener on
 * the session and then builds the rows. handleEventOf gives other classes in the package access to
 * handleEvent. handleEvent either rebuilds the rows at once or schedules a RefreshLater, depending
 * on the mapped event type. destroy unregisters the listener before running each child's traversal
 * and clearing the panel.
 */
package trader.extendedentry.attached;

import feature.font.FontType;

import java.awt.Component;
import java.awt.Font;
import java.util.Iterator;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.border.Border;

import veldaren.wintab.WintabColorSchemaStyle;

import jutils.Log;

import scanner.sidecar.vehicle.fields.selector.FlowRowLayout;

import trader.common.ComponentFactory;

import twslaunch.jutils.CollectionHelper;

import twslaunch.trader.common.AccountSearchListener;

public class ExtendedEntryPanel extends JPanel
  implements AccountSearchListener
{
  private final OrderContext session;
  private final EntryEventListener listener = new EntryPanelListener(this);

  private final WintabColorSchemaStyle colorStyle;

  private final Font font;

  private final FontType fontType;

  private static final Border padBorder = BorderFactory.createEmptyBorder(0, 2, 0, 0);
  public static final int FONT_DELTA = -2;
  public static final int PANEL_HEIGHT = 54;

  public static Font defaultFont()
  {
    return ComponentFactory.deriveFont(FontType.ORDER_ENTRY.font(), -2);
  }

  public ExtendedEntryPanel(OrderContext session, WintabColorSchemaStyle colorStyle, FontType fontType)
  {
    this.session = session;
    this.font = fontType.font();
    this.colorStyle = colorStyle;
    this.fontType = fontType;

    setLayout(new FlowRowLayout());
    setOpaque(false);
    setBorder(padBorder);

    this.session.addListener(this.listener);
    rebuildRows();
  }

  private void rebuildRows() {
    // With no entries the method returns before removing anything, so any rows already shown stay
    // in place.
    if (CollectionHelper.isEmpty(this.session.getEntries())) {
      return;
    }
    // Walks backwards so that removing a child does not shift the index of the ones still to be
    // checked. Children of other types are kept.
    for (int k = getComponentCount() - 1; k >= 0; k--)
      if ((getComponent(k) instanceof AttachedOrderEntryPanel))
        remove(k);
    Iterator iterator = this.session.getEntries().iterator();
    while (iterator.hasNext()) { PanelKey key = (PanelKey)iterator.next();
      add(new AttachedOrderEntryPanel(this.session, key, this.font, this.colorStyle, this.fontType));
    }
  }

  private void handleEvent(EntryEvent event) {
    // Event ordinals are mapped through EventTypeMap.EVENT_TYPES. Value 1 rebuilds at once, 2 to 4
    // refresh later through Log.invokeLater, and any other value is ignored.
    switch (EventTypeMap.EVENT_TYPES[event.getType().ordinal()]) {
    case 1:
      rebuildRows();
      break;
    case 2:
    case 3:
    case 4:
      Log.invokeLater(new RefreshLater(this));
      break;
    }
  }

  @Override
  public void destroy()
  {
    // Unregistered first, so no session event can rebuild the rows or schedule a refresh while the
    // children are torn down.
    this.session.removeListener(this.listener);
    refreshAll();
    ComponentFactory.clear(this);
  }

  public void refreshAll() {
    // Calls runTraversal on each AttachedOrderEntryPanel child and skips components of any other
    // type.
    for (int i = 0; i < getComponentCount(); i++) {
      Component component = getComponent(i);
      if ((component instanceof AttachedOrderEntryPanel))
        ((AttachedOrderEntryPanel)component).runTraversal();
    }
  }

  static void handleEventOf(ExtendedEntryPanel panel, EntryEvent event) {
    panel.handleEvent(event);
  }
}
