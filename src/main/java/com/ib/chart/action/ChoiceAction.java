package com.ib.chart.action;

import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.ButtonGroup;
import javax.swing.JMenu;
import javax.swing.JRadioButtonMenuItem;

/**
 * A chart action that offers one choice of several: its menu lists the items that populate adds,
 * with the selected one ticked; picking an item runs it and selects it.
 */
public abstract class ChoiceAction extends AbstractAction {

   private final List<Action> items = new ArrayList<Action>();
   private int selectedIndex = -1;

   /** @return the key the action is known by */
   protected abstract String getKey();

   protected abstract String getTitle();

   /** @return the index of the item that is chosen now */
   protected abstract int getSelectedIndex();

   /** Adds the items, in menu order. */
   protected abstract void populate();

   protected void addItem(Action item) {
      items.add(item);
   }

   protected void setSelectedIndex(int index) {
      selectedIndex = index;
   }

   /**
    * Makes the menu of the choice: the items once populated, the current choice ticked.
    */
   public JMenu createMenu() {
      if (items.isEmpty()) {
         populate();
      }
      selectedIndex = getSelectedIndex();
      JMenu menu = new JMenu(getTitle());
      menu.setName(getKey());
      ButtonGroup group = new ButtonGroup();
      for (int i = 0; i < items.size(); i++) {
         final int index = i;
         final Action item = items.get(i);
         JRadioButtonMenuItem menuItem = new JRadioButtonMenuItem(item);
         menuItem.setSelected(i == selectedIndex);
         menuItem.addActionListener(e -> setSelectedIndex(index));
         group.add(menuItem);
         menu.add(menuItem);
      }
      return menu;
   }

   /**
    * Runs the chosen item.
    */
   @Override
   public void actionPerformed(ActionEvent e) {
      if (items.isEmpty()) {
         populate();
      }
      int index = getSelectedIndex();
      if (index >= 0 && index < items.size()) {
         items.get(index).actionPerformed(e);
      }
   }
}
