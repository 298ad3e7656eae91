/*
 * Groups the filters into one panel, building a child UI per filter through CalendarFilterFactory
 * and skipping the filter keyed by the SEARCH id. scrapeData, applyData, applyFont and applyFilter
 * forward to every child in creation order, while this UI's own matches answers false. Composite
 * children are set off by a gray separator between empty cells.
 */
package feature.calendars.unified.filters;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.function.Predicate;

import javax.swing.JPanel;

import veldaren.layout.LayoutItem;
import veldaren.layout.LayoutPanel;

import jutils.Log;

import scanner.sidecar.ContractListener;

import trader.common.ComponentFactory;
import trader.common.LineSeparator;

class CalendarFilterListUI extends CalendarFilterUI {
   private final List<CalendarFilter> filters;
   /**
    * Assigned inside buildLayout; the forwarding methods skip their work while it is still null.
    */
   private List<CalendarFilterUI> filterUIs;

   CalendarFilterListUI(List<CalendarFilter> filters) {
      this.filters = filters;
      this.buildLayout();
   }

   @Override
   protected boolean isValueSelected() {
      return true;
   }

   @Override
   protected void setValueSelected(boolean selected) {
   }

   @Override
   public void scrapeData(CalendarFilterData data) {
      if(this.filterUIs != null) {
         Iterator iterator = this.filterUIs.iterator();

         while(iterator.hasNext()) {
            CalendarFilterUI filterUI = (CalendarFilterUI)iterator.next();
            filterUI.scrapeData(data);
         }
      }

   }

   @Override
   public void applyData(CalendarFilterData data) {
      if(this.filterUIs != null) {
         Iterator iterator = this.filterUIs.iterator();

         while(iterator.hasNext()) {
            CalendarFilterUI filterUI = (CalendarFilterUI)iterator.next();
            filterUI.applyData(data);
         }
      }

   }

   @Override
   public void applyFont(Font font) {
      if(this.filterUIs != null) {
         Iterator iterator = this.filterUIs.iterator();

         while(iterator.hasNext()) {
            CalendarFilterUI filterUI = (CalendarFilterUI)iterator.next();
            filterUI.applyFont(font);
         }
      }

   }

   /**
    * Trace for filters A (plain), B (composite), C (plain): two leading empty cells, then A, then
    * an empty cell, a separator, an empty cell and B, then two empty cells before C. Only the
    * first plain filter after a composite one gets the two extra cells, and consecutive composites
    * each get their own separator.
    */
   @Override
   protected void buildLayout() {
      this.setOpaque(false);
      this.setLayout(new BorderLayout());
      JPanel panel = new LayoutPanel();
      panel.setLayout(new ContractListener());
      panel.add(ComponentFactory.createEmptyCell());
      panel.add(ComponentFactory.createEmptyCell());
      this.filterUIs = new ArrayList();
      boolean afterComposite = false;
      Iterator iterator = this.filters.iterator();

      while(true) {
         CalendarFilter filter;
         do {
            if(!iterator.hasNext()) {
               this.add(panel, "Center");
               return;
            }

            filter = (CalendarFilter)iterator.next();
         } while(Log.areEqual(filter.getKey(), CalendarFilterType.SEARCH.id()));

         CalendarFilterUI filterUI = CalendarFilterFactory.create(filter);
         LayoutItem item = new LayoutItem(filterUI, "CalendarFilterUI", true, false, 1);
         if(filterUI.isComposite()) {
            afterComposite = true;
            panel.add(ComponentFactory.createEmptyCell());
            LineSeparator separator = new LineSeparator(Color.GRAY, 0);
            separator.setOpaque(false);
            panel.add(separator);
            panel.add(ComponentFactory.createEmptyCell());
            panel.add(item);
            // Only UIs placed in the panel enter filterUIs, so forwarding never reaches the
            // skipped search filter.
            this.filterUIs.add(filterUI);
         } else {
            if(afterComposite) {
               afterComposite = false;
               panel.add(ComponentFactory.createEmptyCell());
               panel.add(ComponentFactory.createEmptyCell());
            }

            panel.add(item);
            this.filterUIs.add(filterUI);
         }
      }
   }

   @Override
   public void applyFilter(Predicate<CalendarFilterUI> predicate) {
      if(this.filterUIs != null) {
         Iterator iterator = this.filterUIs.iterator();

         while(iterator.hasNext()) {
            CalendarFilterUI filterUI = (CalendarFilterUI)iterator.next();
            filterUI.applyFilter(predicate);
         }
      }

   }

   @Override
   protected boolean matches(CalendarFilterUI other) {
      // The container itself never matches; only its children's own matches can.
      return false;
   }
}
