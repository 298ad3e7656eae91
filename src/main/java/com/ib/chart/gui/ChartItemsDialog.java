/*
 * Lists chart options in a fixed-size dialog, where clicking a row flips that option's selected
 * flag, and applies every flag to the chart when confirmed. addItems marks each option selected
 * when it is not hidden in the view's parameters. toggleItemAt flips the flag on a click. onOk
 * writes the flags back, redraws the view and re-registers each option with the chart model.
 */
package com.ib.chart.gui;

import com.ib.chart.ChartView;
import com.ib.chart.ChartWindow;
import com.ib.chart.charting.ChartModel;
import com.ib.chart.charting.ChartOption;

import java.awt.Dimension;
import java.awt.Point;
import java.util.List;

import javax.swing.DefaultListModel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

import jutils.Log;
import jutils.StandardDialog;

import trader.common.tag.TagType;

public class ChartItemsDialog extends StandardDialog {
   private static final short PREFERRED_WIDTH = 420;
   private static final short PREFERRED_HEIGHT = 300;

   private DefaultListModel itemModel = new DefaultListModel();
   private JList itemList = new JList(itemModel);
   private ChartView chartWindow = null;

   public static ChartItemsDialog create(ChartWindow window) {
      return new ChartItemsDialog(window);
   }

   private ChartItemsDialog(ChartWindow chartWindow) {
      super(chartWindow.getFrame());

      this.chartWindow = chartWindow;

      JPanel panel = new JPanel();

      JScrollPane scrollPane = new JScrollPane(itemList);
      // Leaves room inside the 420 by 300 dialog for borders and buttons: the scroll pane asks for
      // 390 by 235.
      scrollPane.setPreferredSize(new Dimension(PREFERRED_WIDTH - 30, PREFERRED_HEIGHT - 65));
      panel.add(scrollPane);

      itemList.setCellRenderer(new ChartItemCellRenderer(this));

      itemList.addMouseListener(new ChartItemMouseListener(this));

      setContent(panel);

      setResizable(false);

      setTitle(TagType.CHART_ITEMS.getText());

      setSize(PREFERRED_WIDTH, PREFERRED_HEIGHT);

      Log.placeWindow(this);

      setVisible(false);
   }

   private void toggleItemAt(Point point) {
      int itemIndex = itemList.locationToIndex(point);
      // locationToIndex returns the nearest row even for a click below the last one, and -1 for an
      // empty list, so the bounds check limits toggling to clicks that land on a row.
      if (itemIndex >= 0 && itemList.getCellBounds(itemIndex, itemIndex).contains(point)) {
         ChartOption item = (ChartOption) itemModel.getElementAt(itemIndex);

         itemList.repaint();

         boolean isTrue = item.isSelected();
         isTrue = !isTrue;
         item.setSelected(isTrue);
      }
   }

   public void addItems(List<ChartOption> items) {
      for (ChartOption item : items) {
         itemModel.addElement(item);
         // An option starts selected exactly when it is not hidden in the current parameters.
         boolean isTrue = item.isHidden(this.chartWindow.parameters());
         isTrue = !isTrue;
         item.setSelected(isTrue);
      }
   }

   @Override
   public boolean onOk() {
      // Each option's flag is applied to the view parameters before the redraw. The second pass
      // applies the flag again, then removes and re-adds the option in the chart model.
      ChartModel chartModel = chartWindow.chartMgr();

      for (int i = 0; i < itemModel.getSize(); i++) {
         ChartOption item = (ChartOption) itemModel.get(i);

         item.apply(chartWindow.parameters(), item.isSelected());
      }
      chartWindow.redraw();

      for (int i = 0; i < itemModel.getSize(); i++) {
         ChartOption item = (ChartOption) itemModel.get(i);

         item.apply(chartWindow.parameters(), item.isSelected());

         chartModel.remove(item);

         chartModel.add(item);
      }

      return true;
   }

   static void toggleItem(ChartItemsDialog dialog, Point point) {
      dialog.toggleItemAt(point);
   }
}
