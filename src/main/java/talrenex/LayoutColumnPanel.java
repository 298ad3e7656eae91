package talrenex;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JPanel;

import jcolumn.ColumnSelectionPanel;

import ji18n.Language;

import trader.common.ComponentFactory;

/**
 * The column list of the execution layout dialog. A double click switches a column on or off; the
 * up button switches every column on and the down button every column off. Both buttons are handed
 * to the dialog, which enables them by the columns' states.
 */
class LayoutColumnPanel extends ColumnSelectionPanel {
   final ExecLayoutDialog owner;

   LayoutColumnPanel(ExecLayoutDialog owner, String title, boolean editable, boolean modal) {
      super(title, editable, modal);
      this.owner = owner;
      JButton up = ExecLayoutDialog.setUpButton(owner, new JButton(Language.get("Show_All")));
      JButton down = ExecLayoutDialog.setDownButton(owner, new JButton(Language.get("Hide_All")));
      ComponentFactory.styleButton(up);
      ComponentFactory.styleButton(down);
      up.addActionListener(new ActionListener() {
         @Override
         public void actionPerformed(ActionEvent e) {
            ExecLayoutDialog.getListModel(LayoutColumnPanel.this.owner).setAllEnabled(true);
         }
      });
      down.addActionListener(new ActionListener() {
         @Override
         public void actionPerformed(ActionEvent e) {
            ExecLayoutDialog.getListModel(LayoutColumnPanel.this.owner).setAllEnabled(false);
         }
      });
      getList().addMouseListener(new MouseAdapter() {
         @Override
         public void mouseClicked(MouseEvent e) {
            int index = getList().locationToIndex(e.getPoint());
            if (e.getClickCount() == 2 && index >= 0 && isEditable()) {
               ExecLayoutDialog.getListModel(LayoutColumnPanel.this.owner).toggleColumn(index);
            }
         }
      });
      JPanel buttons = new JPanel();
      buttons.setLayout(new BoxLayout(buttons, BoxLayout.LINE_AXIS));
      buttons.add(Box.createHorizontalGlue());
      buttons.add(up);
      buttons.add(ComponentFactory.createButtonGap());
      buttons.add(down);
      buttons.add(Box.createHorizontalGlue());
      add(buttons, "South");
   }

   /**
    * The edited columns are the collection that the list model works on.
    */
   @Override
   public Object getEditedColumns() {
      return ((ColumnEditorModel) getModel()).getColumnCollection();
   }
}
