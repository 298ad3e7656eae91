package feature.company.fundamentals.ui;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import ji18n.Language;

/**
 * The buttons beside the fundamentals section list. Each acts on the section list panel that the
 * buttons sit on: the page makes this panel before its list, so the list is found as an ancestor
 * when a button is pressed.
 */
class ButtonsPanel extends JPanel implements ActionListener {
  private final JButton moveUpButton = new JButton(Language.get("Move_Up"));
  private final JButton moveDownButton = new JButton(Language.get("Move_Down"));
  private final JButton renameButton = new JButton(Language.get("Rename"));
  private final JButton deleteButton = new JButton(Language.get("Delete"));
  private final JButton configureButton = new JButton(Language.get("Configure"));
  private final JButton editButton = new JButton(Language.get("Add_Remove"));
  private final JButton defaultsButton = new JButton(Language.get("Restore_Defaults"));
  /** Tells that the list leaves out sections whose features are not selected. */
  private final JLabel hiddenLabel = new JLabel(Language.get("Some_Sections_Hidden"));

  /**
   * @param page the preferences page that shows the section list
   */
  ButtonsPanel(final Component page) {
    super(new BorderLayout());
    final JPanel buttons = new JPanel(new GridLayout(0, 1, 0, 4));
    for (final JButton button : new JButton[] { moveUpButton, moveDownButton, renameButton,
        deleteButton, configureButton, editButton, defaultsButton }) {
      button.addActionListener(this);
      buttons.add(button);
    }
    add(buttons, BorderLayout.NORTH);
    hiddenLabel.setVisible(false);
    add(hiddenLabel, BorderLayout.SOUTH);
  }

  public JButton getMoveUpButton() {
    return moveUpButton;
  }

  public JButton getMoveDownButton() {
    return moveDownButton;
  }

  public JButton getRenameButton() {
    return renameButton;
  }

  /**
   * Shows or hides the note that some sections are left out of the list.
   */
  public void setActive(final boolean active) {
    hiddenLabel.setVisible(active);
  }

  @Override
  public void actionPerformed(final ActionEvent e) {
    final FundamentalsSectionListPanel list = (FundamentalsSectionListPanel) SwingUtilities
        .getAncestorOfClass(FundamentalsSectionListPanel.class, this);
    if (list == null) {
      return;
    }
    final Object source = e.getSource();
    if (source == moveUpButton) {
      list.onMoveUpSelected();
    } else if (source == moveDownButton) {
      list.onMoveDownSelected();
    } else if (source == renameButton) {
      list.onRenameSelected();
    } else if (source == deleteButton) {
      list.onDeleteSelected();
    } else if (source == configureButton) {
      list.onConfigure();
    } else if (source == editButton) {
      list.onEdit();
    } else if (source == defaultsButton) {
      list.onRestoreDefaults();
    }
  }
}
