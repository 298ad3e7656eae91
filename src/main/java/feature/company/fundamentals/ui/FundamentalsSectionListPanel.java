/*
 * Edits a working copy of fundamentals sections in a table beside a buttons panel. Move, rename,
 * delete, restore and configure actions change the ActiveSections list held here, and most then
 * rebuild the table model. Before a rebuild, an action records the section name to reselect and
 * the button to refocus; refreshSections uses both and clears them. Changes are handed to the
 * section manager by saveSections, and outside view mode the panel also registers a listener with
 * the manager.
 */
package feature.company.fundamentals.ui;

import feature.company.fundamentals.ActiveSection;
import feature.company.fundamentals.ActiveSections;
import feature.company.fundamentals.SectionChangeListener;
import feature.company.fundamentals.SectionFilter;
import feature.company.fundamentals.SectionsListener;
import feature.company.fundamentals.FundamentalsSectionMgr;
import feature.configure.panels.generic.ConfigContainerPanel;
import feature.selector.FeatureManager;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Point;
import java.awt.event.MouseEvent;

import javax.swing.JButton;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;

import jclient.ClientApp;

import jtable.basic.BranchFlags;
import jtable.basic.MouseHandler;

import jutils.CommonUtils;
import jutils.TextUtils;

import trader.common.ComponentFactory;
import trader.common.tag.Tags;

/**
 * Allows user to customize fundamental sections and their order.
 */
public class FundamentalsSectionListPanel extends
    ConfigContainerPanel {

  private FilteredTableModel tableModel;
  private MouseHandler<ActiveSection> sectionTable;
  private final ButtonsPanel buttonsPanel;
  /**
   * Working list behind the table; refreshActiveSections clears and refills this same object
   * instead of replacing it.
   */
  private ActiveSections activeSections = new ActiveSections();
  /**
   * Name to reselect after the next refreshSections; null when there is none.
   */
  private String pendingName;
  /**
   * Button to focus after the next refreshSections; null when there is none.
   */
  private JButton pendingFocusButton;
  private boolean showDetails;

  private final SectionChangeListener sectionListener = new SectionSelectionListener(
      this);

  private final SectionsListener configListener = new SectionsConfigListener(
      this);

  public BranchFlags<ActiveSection> getSectionTable() {
    return tableModel;
  }

  public FeatureManager getSelector() {
    return getClientApp().getFeatureManager();
  }

  public FundamentalsSectionMgr getFundamentalsConfig() {
    return getClientApp().getFundamentalsFeature().getSectionsManager();
  }

  public FundamentalsSectionListPanel(final ButtonsPanel buttonsPanel,
      boolean viewMode) {
    this.buttonsPanel = buttonsPanel;
    tableModel = new FilteredTableModel(this,
        SectionFilter.ALL);
    // A double-click on a row runs onConfigure for the selected section.
    sectionTable = new MouseHandler<ActiveSection>(
        tableModel, tableModel.getColumns().getColumnModel()) {
      @Override
      protected void onDbClick(final MouseEvent me, final Object table,
          final Object header, final Point tableHint, final int rowNum,
          final int colNum, final ActiveSection obj) {
        onConfigure();
      }
    };
    sectionTable.addKeyListener(new TableKeyAdapter(this));
    sectionTable.addMouseListener(new TableMouseAdapter(this));
    sectionTable.setSelectionMode(ListSelectionModel.SINGLE_INTERVAL_SELECTION);
    getSelector().addListener(
        new SecurityDialogHandlerX(this));
    final JScrollPane sp = new JScrollPane(sectionTable);
    sp.setPreferredSize(new Dimension(300, 350));
    setLayout(new GridBagLayout());
    this.add(sp, new GridBagConstraints(0, 0, 1, 1, 0.3, 1.0,
        GridBagConstraints.WEST, GridBagConstraints.BOTH,
        ComponentFactory.DEFAULT_INSETS, 0, 0));
    this.add(this.buttonsPanel, new GridBagConstraints(1, 0, 1, 1, 0.3,
        1.0, GridBagConstraints.WEST, GridBagConstraints.BOTH,
        ComponentFactory.DEFAULT_INSETS, 0, 0));
    // In view mode no listener is added to the section manager.
    if (!viewMode) {
      getFundamentalsConfig().addListener(configListener);
    }
  }

  public void refreshActiveSections(final ActiveSections copy) {
    activeSections.clear();
    activeSections.addAll(copy);
    refreshSections();
  }

  void refreshSections() {
    // A new model is built and installed on every refresh instead of firing a change on the old
    // one.
    tableModel = new FilteredTableModel(this,
        SectionFilter.ALL);
    sectionTable.setModel(tableModel);
    // Selects the first row whose name matches pendingName, then clears pendingName whether or not
    // a row matched.
    if (pendingName != null) {
      // need to set selected row
      for (int i = 0; i < tableModel.getRowCount(); i++) {
        if (FilteredTableModel.getItemFrom(tableModel, i)
            .getName() == pendingName) {
          sectionTable.setRowSelectionInterval(i, i);
          break;
        }
      }
      pendingName = null;
    }
    // Returns focus to the button recorded by the last action, then clears it.
    if (pendingFocusButton != null) {
      pendingFocusButton.requestFocus();
      pendingFocusButton = null;
    }
  }

  public void onMoveDownSelected() {
    ActiveSection selectedSection = sectionTable.getSelectedItem();
    if (selectedSection == null) {
      return;
    }
    // Both pending values are set before moving and refreshing, so the moved section is reselected
    // at its new row and focus returns to the button.
    pendingName = selectedSection.getName();
    pendingFocusButton = buttonsPanel.getMoveDownButton();
    // false moves the section down here, and true moves it up in onMoveUpSelected; showDetails is
    // passed along in both cases.
    FundamentalsSectionMgr.moveSection(activeSections,
        selectedSection.getName(), false, showDetails);
    refreshSections();
  }

  public void onMoveUpSelected() {
    ActiveSection selectedSection = sectionTable.getSelectedItem();
    if (selectedSection == null) {
      return;
    }
    pendingFocusButton = buttonsPanel.getMoveUpButton();
    pendingName = selectedSection.getName();
    FundamentalsSectionMgr.moveSection(activeSections,
        selectedSection.getName(), true, showDetails);
    refreshSections();
  }

  public void onRestoreDefaults() {
    // Nothing changes unless the user confirms. The manager resets the list first, then
    // ActiveSections.resetDefaults is applied to the same list.
    if (!CommonUtils.confirm(this,
        Tags.RESTORE_DEFAULTS_PROMPT.text())) {
      return;
    }
    // restore configuration
    getFundamentalsConfig().resetSections(activeSections);
    ActiveSections.resetDefaults(activeSections);
    refreshSections();
  }

  public void onConfigure() {
    final ActiveSection selectedSection = sectionTable.getSelectedItem();
    if (selectedSection == null) {
      return;
    }
    // The selected section is handed to the configurator, and a callback bound to this panel
    // receives the result.
    ClientApp.getInstance().getFundamentalsFeature().getSectionConfigurator().configure(
        selectedSection, new SectionConfigureCallback(this));
  }

  public void onDeleteSelected() {
    final int selectedRow = sectionTable.getSelectedRow();
    if (selectedRow >= 0) {
      removeRow(selectedRow);
    }
  }

  public void onRenameSelected() {
    final ActiveSection selectedSection = sectionTable.getSelectedItem();
    if (selectedSection == null) {
      return;
    }
    final String newName = CommonUtils.prompt(this,
        Tags.RENAME_SECTION_PROMPT.text(), selectedSection.getName());
    // Null (cancel) or empty input returns silently. Invalid characters or an overlong name show
    // an error on the main window, and the list stays unchanged.
    if (!CommonUtils.isNotEmpty(newName)) {
      // cancelled or empty
      return;
    }
    if (TextUtils.hasInvalidChars(newName)) {
      CommonUtils.showError(getClientApp().getWindowManager().getMainWindow(),
          Tags.INVALID_NAME.text());
      return;
    }
    if (CommonUtils.isTooLong(newName)) {
      CommonUtils.showError(getClientApp().getWindowManager().getMainWindow(),
          Tags.NAME_TOO_LONG.text());
      return;
    }
    pendingFocusButton = buttonsPanel.getRenameButton();
    // The new name becomes the one reselected after the refresh.
    pendingName = newName;
    FundamentalsSectionMgr.renameSection(activeSections,
        selectedSection, newName);
    refreshSections();
  }

  public void saveSections() {
    // save sections
    getFundamentalsConfig().saveSections(activeSections);
  }

  public void onEdit() {
    getFundamentalsConfig().edit(new SectionEditCallback(this));
  }

  public void setShowDetails(boolean showDetails) {
    // Only notifies the current model; the flag is also passed to moveSection.
    this.showDetails = showDetails;
    tableModel.fireTableDataChanged();
  }

  public void removeRow(final int row) {
    // Deletes the selected section after a yes/no prompt that names it. It then notifies the
    // current model without building a new one.
    final ActiveSection selectedSection = sectionTable.getSelectedItem();
    if (selectedSection == null) {
      return;
    }
    if (CommonUtils.confirm(this,
        Tags.DELETE_PROMPT.text() + " "
            + selectedSection.getName() + "?")) {
      activeSections.remove(selectedSection);
      tableModel.fireTableDataChanged();
    }
  }

  public boolean selectSection(ActiveSection s) {
    // When the model does not contain the section, the current selection is left as it is and
    // false is returned.
    final int selectedRow = tableModel.indexOf(s);
    if (selectedRow >= 0) {
      sectionTable.setRowSelectionInterval(selectedRow, selectedRow);
      return true;
    }
    return false;
  }
  /** The section selected in the list; null when none is. */
  public ActiveSection getSelectedSection() {
    return sectionTable.getSelectedItem();
  }

  protected static ClientApp getClientApp() {
    return ConfigContainerPanel.getClientApp();
  }

  /**
   * These static accessors give package-level code access to the panel's private state.
   */
  static ActiveSections getSections(final FundamentalsSectionListPanel panel) {
    return panel.activeSections;
  }

  static boolean isShowingAll(final FundamentalsSectionListPanel panel) {
    return panel.showDetails;
  }

  static ButtonsPanel getHiddenIndicator(final FundamentalsSectionListPanel panel) {
    return panel.buttonsPanel;
  }

  static FundamentalsSectionListPanel getSectionList(final FundamentalsSectionListPanel panel) {
    return panel;
  }
}
