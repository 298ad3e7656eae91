/*
 * A dialog that edits a copy of an execution table's column layout and options. The
 * ExecColumnListModel wraps a clone of the table's columns, so nothing reaches the table until OK
 * runs onApply. onApply writes the panel's edited columns and options back, sets applied, and
 * disposes the window. The panel and the listener classes reach the dialog's private state through
 * the static accessors at the end, and the panel supplies the up and down buttons during
 * construction.
 */
package talrenex;

import java.awt.BorderLayout;
import java.awt.Dimension;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.RootPaneContainer;

import jclient.ClientContext;

import jcolumn.ColumnListStyle;
import jcolumn.ColumnSelectionPanel;

import ji18n.Language;

import veldaren.ManagedDialog;

import jutils.Log;

import trader.common.ComponentFactory;
import trader.common.tag.TagDescription;

import twslaunch.veldaren.WindowId;

public class ExecLayoutDialog extends ManagedDialog {
   public static final String TITLE = "Execution Layout Configuration Dialog";
   private static final Dimension DEFAULT_SIZE = new Dimension(300, 400);
   /**
    * Receives the edited columns and options in onApply.
    */
   private final ExecTableColumnMgr table;
   private final ColumnSelectionPanel columnPanel;
   private final ExecColumnListModel listModel;
   private JButton upButton;
   private JButton downButton;
   /**
    * Set only by onApply, so it stays false when the dialog is cancelled or closed.
    */
   private boolean applied;

   boolean isApplied() {
      return this.applied;
   }

   public ExecLayoutDialog(ClientContext context, JFrame mainFrame, TagDescription tagD, ExecTableColumnMgr table) {
      this(context, mainFrame, tagD, table, false);
   }

   public ExecLayoutDialog(ClientContext context, JFrame mainFrame, TagDescription tagD, ExecTableColumnMgr table, boolean isModal) {
      // Window settings are looked up by a WindowId built from the tag's text.
      super(context, "Execution Layout Configuration Dialog", mainFrame, context.getWindowSettings(new WindowId(tagD.getText())));
      this.table = table;
      // The panel hands its buttons back through setUpButton / setDownButton
      this.columnPanel = new LayoutColumnPanel(this, Language.get("Columns"), true, isModal);
      this.columnPanel.setOptions(table.getOptions());
      // Editing a clone lets Cancel leave the table's own column collection untouched.
      this.listModel = new ExecColumnListModel(table.getColumns().clone(), this.columnPanel);
      this.listModel.addListDataListener(new LayoutListListener(this));
      // upButton is enabled only if some feature-enabled column is off, and downButton only if
      // some such column is on.
      this.upButton.setEnabled(this.listModel.anyColumnIsNot(true));
      this.downButton.setEnabled(this.listModel.anyColumnIsNot(false));
      this.columnPanel.setModel(this.listModel, ColumnListStyle.DEFAULT);
      JButton okButton = new JButton(Language.get("OK"));
      JButton cancelButton = new JButton(Language.get("Cancel"));
      ComponentFactory.styleButton(okButton);
      ComponentFactory.styleButton(cancelButton);
      JPanel buttonPanel = new JPanel();
      buttonPanel.setLayout(new BoxLayout(buttonPanel, BoxLayout.LINE_AXIS));
      buttonPanel.add(Box.createHorizontalGlue());
      buttonPanel.add(okButton);
      buttonPanel.add(ComponentFactory.createButtonGap());
      buttonPanel.add(cancelButton);
      buttonPanel.add(ComponentFactory.createButtonGap());
      buttonPanel.add(Box.createHorizontalGlue());
      JPanel contentPanel = new JPanel(new BorderLayout());
      contentPanel.add(this.columnPanel, "Center");
      contentPanel.add(buttonPanel, "South");
      this.getContentPane().add(contentPanel);
      cancelButton.addActionListener(new LayoutCancelListener(this));
      okButton.addActionListener(new LayoutOkListener(this));
      // Pressing Enter triggers OK.
      this.getRootPane().setDefaultButton(okButton);
      ComponentFactory.installKeyBindings((RootPaneContainer)this);
      // The 300 by 400 preferred size is set before the window state is loaded and packed.
      contentPanel.setPreferredSize(DEFAULT_SIZE);
      Log.registerWindow(this);
      this.loadWindowState();
      this.pack();
      // The dialog is made modal only when the caller asks; the four-argument constructor passes
      // false.
      if (isModal) {
         this.setModal(true);
      }
   }

   private void onApply() {
      // The panel's edited collection is cast back to the concrete type that the table manager
      // accepts.
      this.table.setColumns((ExecTableColumnCollection)this.columnPanel.getEditedColumns());
      this.table.setOptions(this.columnPanel.getOptions());
      this.applied = true;
      this.dispose();
   }

   @Override
   public Dimension getDefaultWindowSize() {
      return DEFAULT_SIZE;
   }

   /**
    * Returns the button just stored; the panel calls this during the dialog's constructor.
    */
   static JButton setUpButton(ExecLayoutDialog dialog, JButton button) {
      return dialog.upButton = button;
   }

   static ExecColumnListModel getListModel(ExecLayoutDialog dialog) {
      return dialog.listModel;
   }

   static JButton getUpButton(ExecLayoutDialog dialog) {
      return dialog.upButton;
   }

   static JButton setDownButton(ExecLayoutDialog dialog, JButton button) {
      return dialog.downButton = button;
   }

   static JButton getDownButton(ExecLayoutDialog dialog) {
      return dialog.downButton;
   }

   /**
    * Lets the OK listener run the private onApply.
    */
   static void invokeApply(ExecLayoutDialog dialog) {
      dialog.onApply();
   }
}
