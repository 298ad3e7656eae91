/*
 * Builds the header toolbar of the manual entry panel: a settings menu that holds two actions
 * bound back to this toolbar, wrapped in a ToolBorder that refreshBorder refreshes on demand. It
 * also makes two blotter actions under the "Manual_Order_Entry" configuration. The package's
 * actions reach these, and the owning TicketHost, through the static accessors.
 */
package feature.blotter;

import feature.ui.HeaderPanel;

import java.awt.Component;
import java.util.Arrays;

import ji18n.Language;

import jtoolbar.ToolbarButtonBuilder;

import trader.action.ActionMenu;
import trader.action.MenuAction;
import trader.common.IconCatalog;
import trader.common.ToolBorder;
import trader.common.tag.TagType;

public class EntryToolbar extends HeaderPanel
{
  private final TicketHost parent;
  private final Component toolbar;
  private final ToolBorder border;
  private final MenuAction columnsAction;
  private final MenuAction rapidAction;
  private boolean rapid;

  public EntryToolbar(TicketHost host, boolean rapid)
  {
    super("Entry", TicketHost.manualEntryTitle, null, host);

    this.parent = host;
    this.rapid = rapid;

    this.columnsAction = BlotterMenuPanel.createBlotterAction("Manual_Order_Entry", Language.get("Order_Columns"));

    this.rapidAction = BlotterMenuPanel.createBlotterAction("Manual_Order_Entry", Language.get("Rapid_Order_Entry"));

    DelegatingAction action = new DelegatingAction(this, TagType.ENTRY_COLUMNS);

    RefreshAction gs2Action = new RefreshAction(this, TagType.ENTRY_MODE);

    // The DelegatingAction is listed before gs2Action, and the menu is filed under the
    // ENTRY_SETTINGS tag.
    this.toolbar = ActionMenu.create(Arrays.asList(new MenuAction[] { action, gs2Action }), TagType.ENTRY_SETTINGS, IconCatalog.SETTINGS).build(true);

    this.border = ToolBorder.ofComponents(new Component[] { this.toolbar }, true, false);
    setBorder(this.border);

    refreshBorder();
    // This reads the host's rapid mode, not the rapid argument, so the two can disagree.
    if (host.isRapidMode()) {
      host.getToolbar().setCompact(true);
    }
  }

  public void refreshBorder() {
    this.border.refresh();
  }

  public ToolbarButtonBuilder getLayoutTarget()
  {
    // Only a toolbar built with rapid set returns the host toolbar; any other returns null, which
    // callers must handle.
    return this.rapid ? this.parent.getToolbar() : null;
  }

  // Accessors used by the toolbar actions of this package
  static TicketHost parentOf(EntryToolbar toolbar) {
    return toolbar.parent;
  }

  static MenuAction rapidActionOf(EntryToolbar toolbar) {
    return toolbar.rapidAction;
  }

  static MenuAction columnsActionOf(EntryToolbar toolbar) {
    return toolbar.columnsAction;
  }
}
