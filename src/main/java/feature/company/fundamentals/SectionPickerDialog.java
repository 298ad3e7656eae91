/*
 * Lets the user choose which fundamentals sections are active. The constructor wraps every section
 * of all in a SectionEntry, checked when active reports it active, and builds one group header
 * entry per section type tag. SectionTableModel turns both into rows, SectionRenderer draws them
 * and SectionMouseListener toggles them. The static accessors let those helper classes read the
 * dialog's private state, and pressing OK hands an ActiveSectionsUpdater built on this dialog to
 * the settings' fundamentals section manager.
 */
package feature.company.fundamentals;

import feature.company.fundamentals.ui.FundamentalsSectionListPanel;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.table.AbstractTableModel;

import jclient.ClientApp;

import jutils.StandardDialog;
import jutils.Log;

import trader.common.tag.TagDescription;
import trader.common.tag.TagType;

import twslaunch.veldaren.IconKey;

/**
 * Dialog box used to operate the "add/remove sections" popup.
 */
public class SectionPickerDialog extends StandardDialog {
  private AbstractTableModel tableModel;
  private JTable table;
  private final SectionRenderer renderer = new SectionRenderer(this, null);
  private boolean showDisabled;
  private final JCheckBox disabledCheckBox =
      new JCheckBox(TagType.SHOW_DISABLED.getDisplayName());

  private List<SectionEntry> sectionItems;

  /**
   * One header entry per tag; RESEARCH and REUTERS_RESEARCH share TagType.RESEARCH, so sections of
   * both types sit under whichever of their groups was stored first.
   */
  private final Map<TagDescription, SectionEntry> groupItems;

  private final FundamentalsSectionListPanel owner;

  private FundamentalsSectionMgr getConfig() {
    return ClientApp.instance().getSettings().getFundamentalsSectionMgr();
  }

  /**
   * Creates a "Fundamental Sections" dialog
   */
  public SectionPickerDialog(FundamentalsSectionListPanel owner, ActiveSections all, ActiveSections active,
      boolean showDisabled) {
    super((JDialog) SwingUtilities.getAncestorOfClass(JDialog.class, owner));
    setDialogIcon(ClientApp.instance().getIcon(
        new IconKey(TagType.FUNDAMENTAL_SECTIONS.getDisplayName())));

    // Entries are built from a clone of all; active only decides each entry's starting check
    // state.
    ActiveSections sections = (ActiveSections) all.clone();
    this.owner = owner;

    this.sectionItems = new ArrayList<SectionEntry>();

    disabledCheckBox.setSelected(showDisabled);
    disabledCheckBox.addActionListener(new ToggleListener(this));

    for (Iterator iterator = sections.iterator(); iterator.hasNext();) {
      ActiveSection section = (ActiveSection) iterator.next();
      sectionItems.add(new SectionEntry(this, section, active.isActive(section), null));
    }

    groupItems = new HashMap<TagDescription, SectionEntry>();
    for (SectionEntry entry : sectionItems) {
      // getOrCreateGroup caches its group in the enum constant, so every dialog's header for a
      // section type wraps the same group object.
      TagDescription tag = entry.getSection().getType().getSectionType().tag();

      if (groupItems.get(tag) == null) {
        groupItems.put(tag, new SectionEntry(this, entry.getSection().getType().getSectionType().getOrCreateGroup(), false, null));
      }
    }

    // Built only after sectionItems and groupItems are filled, because the model's constructor
    // loads its rows from both at once.
    tableModel = new SectionTableModel(this);
    table = new JTable(tableModel);
    table.setDefaultRenderer(Object.class, renderer);
    table.addMouseListener(new SectionMouseListener(this));

    JPanel listPanel = new JPanel(new BorderLayout());

    // Add the main section list in the center, and the "show disabled" box on the bottom.
    JScrollPane scroller = new JScrollPane(table);
    scroller.setPreferredSize(new Dimension(250, 400));
    listPanel.add(scroller, BorderLayout.CENTER);

    JPanel content = new JPanel(new BorderLayout());
    content.add(listPanel, BorderLayout.CENTER);
    content.add(disabledCheckBox, BorderLayout.SOUTH);

    setContent((JComponent) content);

    // The showDisabled field is still false here, so the model's first load hid disabled sections;
    // onShowDisabled copies the checkbox state into it and reloads.
    if (showDisabled) {
      onShowDisabled();
    }

    pack();
    Log.center(this);
    setVisible(true);
  }

  /**
   * Updates the active sections object with what the user has chosen, then returns true to close
   * the dialog.
   */
  @Override
  public boolean onOk() {
    getConfig().update(new ActiveSectionsUpdater(this));
    return true;
  }

  /**
   * Update the table listed based on the showDisabled checkbox.
   */
  private void onShowDisabled() {
    showDisabled = disabledCheckBox.isSelected();
    tableModel.fireTableDataChanged();
  }

  /**
   * Returns true if the section is a group header and false otherwise.
   */
  private static boolean isGroup(ActiveSection section) {
    // Header entries are the ones the constructor makes from SectionType$SectionGroup objects;
    // section entries wrap the sections of all.
    return section instanceof SectionType$SectionGroup;
  }

  /**
   * Static accessors through which SectionTableModel, SectionRenderer and SectionMouseListener
   * reach this dialog's private fields.
   */
  static void refreshShowDisabled(SectionPickerDialog dialog) {
    dialog.onShowDisabled();
  }

  static JTable getTable(SectionPickerDialog dialog) {
    return dialog.table;
  }

  static AbstractTableModel getModel(SectionPickerDialog dialog) {
    return dialog.tableModel;
  }

  static boolean isGroupSection(ActiveSection section) {
    return isGroup(section);
  }

  static List getItems(SectionPickerDialog dialog) {
    return dialog.sectionItems;
  }

  static FundamentalsSectionListPanel getOwner(SectionPickerDialog dialog) {
    return dialog.owner;
  }

  static boolean isShowDisabled(SectionPickerDialog dialog) {
    return dialog.showDisabled;
  }

  static Map getGroupItems(SectionPickerDialog dialog) {
    return dialog.groupItems;
  }
}
