/*
 * A dialog that picks up to three sort columns, each with an ascending checkbox. Every combo lists
 * "None" followed by every column name in the collection, and choices are turned back into column
 * ids by name. applySort stores the three keys in the rows model, sorts only when asked, and
 * always saves the ids and y/n flags to the workspace sort settings. The constructor reads those
 * saved settings back into the model and then into the widgets. The first- and second-key
 * listeners cascade, so a lower key can only be set when the key above it is set.
 */
package talrenex;

import java.awt.BorderLayout;
import java.awt.Component;

import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;

import ji18n.Language;

import veldaren.BaseDialog;

import jutils.Log;
import jutils.MapOfStrings;

import trader.common.tag.TagButton;
import trader.common.tag.TagCheckBox;
import trader.order.entry.BoxPanel;

public class ExecSortDialog extends BaseDialog {
   /**
    * The owner frame's rows model; it holds the sort keys and does the sorting.
    */
   private ExecRowsModel sortSettings;
   private ExecTableColumnCollection columnCollection;
   private JComboBox firstKeyBox;
   private JComboBox secondKeyBox;
   private JComboBox thirdKeyBox;
   private JButton applyButton;
   private JButton closeButton;
   private JCheckBox firstAscendingBox;
   private JCheckBox secondAscendingBox;
   private JCheckBox thirdAscendingBox;

   private Component createEmptyLabel() {
      return new JLabel("");
   }

   private Component createVerticalGap() {
      return Box.createVerticalStrut(8);
   }

   public ExecSortDialog(ExecFrame owner) {
      super(owner);
      this.firstKeyBox = new JComboBox();
      this.secondKeyBox = new JComboBox();
      this.thirdKeyBox = new JComboBox();
      this.applyButton = new TagButton("Apply");
      this.closeButton = new TagButton("Close");
      this.firstAscendingBox = new TagCheckBox("Ascending");
      this.secondAscendingBox = new TagCheckBox("Ascending");
      this.thirdAscendingBox = new TagCheckBox("Ascending");
      this.sortSettings = owner.getSortNotifier();
      this.columnCollection = this.sortSettings.getColumns();
      // "None" is added before the column names, so it is always item 0 in each combo.
      this.firstKeyBox.addItem("None");
      this.secondKeyBox.addItem("None");
      this.thirdKeyBox.addItem("None");

      // Items are column names, not ids; selectedColumnId maps a selection back through the same
      // collection.
      ArColumnInfo columnList = this.columnCollection.getColumnList();
      for(int i = 0; i < columnList.size(); ++i) {
         ColumnInfo columnInfo = columnList.getAt(i);
         this.firstKeyBox.addItem(columnInfo.getName());
         this.secondKeyBox.addItem(columnInfo.getName());
         this.thirdKeyBox.addItem(columnInfo.getName());
      }

      this.applyButton.addActionListener(new SortApplyListener(this));
      this.closeButton.addActionListener(new SortCloseListener(this));
      // Only the first two combos get listeners, because the third has no key below it to cascade
      // to.
      this.firstKeyBox.addActionListener(new FirstKeyListener(this));
      this.secondKeyBox.addActionListener(new SecondKeyListener(this));
      this.setTitle(Language.get("Sort"));
      this.setLayout(new BorderLayout());
      BoxPanel rpanel = new BoxPanel();
      rpanel.setBorder(new EmptyBorder(10, 10, 10, 30));
      rpanel.add("First_Key", this.firstKeyBox);
      rpanel.add(this.createEmptyLabel());
      rpanel.add(this.firstAscendingBox);
      rpanel.add(this.createVerticalGap());
      rpanel.add(this.createVerticalGap());
      rpanel.add("Second_Key", this.secondKeyBox);
      rpanel.add(this.createEmptyLabel());
      rpanel.add(this.secondAscendingBox);
      rpanel.add(this.createVerticalGap());
      rpanel.add(this.createVerticalGap());
      rpanel.add("Third_Key", this.thirdKeyBox);
      rpanel.add(this.createEmptyLabel());
      rpanel.add(this.thirdAscendingBox);
      JPanel bpanel = new JPanel();
      bpanel.add(this.applyButton);
      bpanel.add(this.closeButton);
      this.add(rpanel);
      this.add(bpanel, "South");
      this.pack();
      // The listeners are already attached at this point, so the selections made by loadSortKeys
      // also fire them.
      this.restoreSortKeys();
      Log.registerDialog(this);
   }

   /**
    * With apply false the keys are stored and saved but no sort runs.
    */
   public void applySort(boolean apply) {
      int firstKeyId = this.selectedColumnId(this.firstKeyBox);
      int secondKeyId = this.selectedColumnId(this.secondKeyBox);
      int thirdKeyId = this.selectedColumnId(this.thirdKeyBox);
      boolean firstAsc = this.firstAscendingBox.isSelected();
      boolean secondAsc = this.secondAscendingBox.isSelected();
      boolean thirdAsc = this.thirdAscendingBox.isSelected();
      ExecSortKey firstKey = new ExecSortKey(firstKeyId, firstAsc);
      ExecSortKey secondKey = new ExecSortKey(secondKeyId, secondAsc);
      ExecSortKey thirdKey = new ExecSortKey(thirdKeyId, thirdAsc);
      this.sortSettings.setSortKeys(firstKey, secondKey, thirdKey);
      if (apply) {
         this.sortSettings.sort();
      }

      // Saved as column ids plus "y" or "n"; restoreSortKeys parses the same six entries.
      MapOfStrings ppm = getClient().getWorkspaceManager().getSettings().getSortSettings();
      ppm.put("Key_1", String.valueOf(firstKeyId));
      ppm.put("Key_2", String.valueOf(secondKeyId));
      ppm.put("Key_3", String.valueOf(thirdKeyId));
      ppm.put("Key_1_Asc", firstAsc ? "y" : "n");
      ppm.put("Key_2_Asc", secondAsc ? "y" : "n");
      ppm.put("Key_3_Asc", thirdAsc ? "y" : "n");
   }

   /**
    * Converts the selected name to an id through the collection's lookup.
    */
   private int selectedColumnId(JComboBox selCombo) {
      String columnName = (String)selCombo.getSelectedItem();
      return this.columnCollection.getColumnId(columnName);
   }

   public void loadSortKeys() {
      // Sort keys are fetched by 1-based position, 1 through 3.
      ExecSortKey firstKey = this.sortSettings.getSortKey(1);
      this.firstKeyBox.setSelectedItem(firstKey.getColumnName(this.columnCollection));
      this.firstAscendingBox.setSelected(firstKey.isAscending());
      ExecSortKey secondKey = this.sortSettings.getSortKey(2);
      this.secondKeyBox.setSelectedItem(secondKey.getColumnName(this.columnCollection));
      this.secondAscendingBox.setSelected(secondKey.isAscending());
      ExecSortKey thirdKey = this.sortSettings.getSortKey(3);
      this.thirdKeyBox.setSelectedItem(thirdKey.getColumnName(this.columnCollection));
      this.thirdAscendingBox.setSelected(thirdKey.isAscending());
   }

   /**
    * The dialog is hidden rather than disposed, so its widgets keep their state when shown again.
    */
   void onCancel() {
      this.setVisible(false);
   }

   void onSelChanged() {
      // Everything is re-enabled first, then disabled again below as the current choices require.
      this.secondKeyBox.setEnabled(true);
      this.secondAscendingBox.setEnabled(true);
      this.thirdKeyBox.setEnabled(true);
      this.thirdAscendingBox.setEnabled(true);
      String key1 = (String)this.firstKeyBox.getSelectedItem();
      if (key1.equals("None")) {
         // Second is cleared before it is read below. So first = None also sets second to None,
         // which then clears and disables third.
         this.secondKeyBox.setSelectedItem("None");
         this.secondKeyBox.setEnabled(false);
         this.secondAscendingBox.setEnabled(false);
      }

      String key2 = (String)this.secondKeyBox.getSelectedItem();
      if (key2.equals("None")) {
         this.thirdKeyBox.setSelectedItem("None");
         this.thirdKeyBox.setEnabled(false);
         this.thirdAscendingBox.setEnabled(false);
      }

   }

   private void restoreSortKeys() {
      MapOfStrings ppm = getClient().getWorkspaceManager().getSettings().getSortSettings();
      String keyOneS = ppm.getValue("Key_1");
      String keyTwoS = ppm.getValue("Key_2");
      String keyThreeS = ppm.getValue("Key_3");
      // -1 is used for any key with no saved entry.
      int tmpKeyOne = -1;
      int tmpKeyTwo = -1;
      int tmpKeyThree = -1;
      if (Log.isNotEmpty(keyOneS)) {
         // A saved value that is not a number makes parseInt throw NumberFormatException, and the
         // constructor fails.
         tmpKeyOne = Integer.parseInt(keyOneS);
      }

      if (Log.isNotEmpty(keyTwoS)) {
         tmpKeyTwo = Integer.parseInt(keyTwoS);
      }

      if (Log.isNotEmpty(keyThreeS)) {
         tmpKeyThree = Integer.parseInt(keyThreeS);
      }

      keyOneS = ppm.getValue("Key_1_Asc");
      keyTwoS = ppm.getValue("Key_2_Asc");
      keyThreeS = ppm.getValue("Key_3_Asc");
      boolean keyOneAsc = false;
      boolean keyTwoAsc = false;
      boolean keyThreeAsc = false;
      if (Log.isNotEmpty(keyOneS)) {
         // Only the first character counts, ignoring case. "Yes" gives true, any other text gives
         // false, and a missing entry leaves false.
         keyOneAsc = keyOneS.toLowerCase().charAt(0) == 'y';
      }

      if (Log.isNotEmpty(keyTwoS)) {
         keyTwoAsc = keyTwoS.toLowerCase().charAt(0) == 'y';
      }

      if (Log.isNotEmpty(keyThreeS)) {
         keyThreeAsc = keyThreeS.toLowerCase().charAt(0) == 'y';
      }

      ExecSortKey firstKey = new ExecSortKey(tmpKeyOne, keyOneAsc);
      ExecSortKey secondKey = new ExecSortKey(tmpKeyTwo, keyTwoAsc);
      ExecSortKey thirdKey = new ExecSortKey(tmpKeyThree, keyThreeAsc);
      // The keys go into the model first, and loadSortKeys then reads them back, so the widgets
      // show what the model holds.
      this.sortSettings.setSortKeys(firstKey, secondKey, thirdKey);
      this.loadSortKeys();
   }
}
