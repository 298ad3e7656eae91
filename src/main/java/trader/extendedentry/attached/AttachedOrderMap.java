/*
 * Groups attached-order sections by panel key. Three lists (strategy, new and hedge orders) are
 * put in empty at construction. Every other method walks these lists. Sections are matched to
 * orders by reference (==), not equals. The behaviour described below is the branch taken when
 * OrderContext.flowState returns null.
 */
package trader.extendedentry.attached;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import jclient.OpenOrder;

import jibtypes.AttachedOrderStrategy;

class AttachedOrderMap extends HashMap<PanelKey, List<NewsSection>> {
   final OrderContext owner;

   private AttachedOrderMap(OrderContext owner) {
      this.owner = owner;
      List list = new ArrayList();
      this.put(OrderContext.STRATEGY_ORDERS, list);
      list = new ArrayList();
      this.put(OrderContext.NEW_ORDERS, list);
      list = new ArrayList();
      this.put(OrderContext.HEDGE_ORDERS, list);
   }

   public List<NewsSection> get(Object key) {
      int[] guard = OrderContext.flowState();
      List list = (List)super.get(key);
      List result = list;
      if (guard == null) {
         if (list == null) {
            // A missing key yields Collections.emptyList, so get never returns null, but adding to
            // that result throws UnsupportedOperationException.
            list = Collections.emptyList();
         }

         result = list;
      }

      return result;
   }

   /**
    * Only the first strategy section whose current order carries the given strategy receives the
    * new order and a refresh. The strategies are compared by reference. With no match, nothing
    * changes and no section is added.
    */
   public void applyStrategy(OpenOrder order, AttachedOrderStrategy strategy) {
      List sections = this.get(OrderContext.STRATEGY_ORDERS);
      int[] guard = OrderContext.flowState();
      Iterator iterator = sections.iterator();

      while(true) {
         NewsSection section;
         skip: {
            if (iterator.hasNext()) {
               section = (NewsSection)iterator.next();
               if (guard == null) {
                  if (AttachedOrderStrategy.getStrategy(section.getOrder()) != strategy) {
                     // A mismatch leaves the labelled block, and the outer loop moves on to the
                     // next section.
                     break skip;
                  }

                  section.setOrder(order);
               }

               section.refresh();
               if (guard == null) {
                  break;
               }
            }

            return;
         }

         if (guard != null) {
            return;
         }
      }
   }

   /**
    * Removes and destroys only the first section found holding the order; a second section for the
    * same order stays. Which list is searched first follows HashMap iteration order.
    */
   public void removeOrder(OpenOrder order) {
      int[] guard = OrderContext.flowState();
      Iterator entries = this.entrySet().iterator();

      nextEntry:
      while(entries.hasNext()) {
         Map.Entry entry = (Map.Entry)entries.next();
         Object value = entry.getValue();

         while(true) {
            Iterator sections = ((List)value).iterator();

            while(true) {
               if (sections.hasNext()) {
                  NewsSection section = (NewsSection)sections.next();
                  value = section.getOrder();
                  if (guard != null) {
                     break;
                  }

                  if (guard != null) {
                     ((List)value).remove(section);
                     section.destroy();
                     return;
                  }

                  if (value == order) {
                     // Removing through the list while its iterator is live is harmless only
                     // because the method returns at once. Continuing to iterate would throw
                     // ConcurrentModificationException.
                     value = entry.getValue();
                     ((List)value).remove(section);
                     section.destroy();
                     return;
                  }

                  if (guard == null) {
                     continue;
                  }
               }

               if (guard != null) {
                  return;
               }

               continue nextEntry;
            }
         }
      }

   }

   /**
    * Destroys every section, then empties each list. The keys stay mapped to their lists, so get
    * still returns live, now empty lists afterwards.
    */
   private void destroyAll() {
      int[] guard = OrderContext.flowState();
      Iterator entries = this.entrySet().iterator();

      while(entries.hasNext()) {
         List sections = (List)((Map.Entry)entries.next()).getValue();
         Iterator iterator = sections.iterator();

         while(true) {
            if (iterator.hasNext()) {
               ((NewsSection)iterator.next()).destroy();
               if (guard != null) {
                  break;
               }

               if (guard == null) {
                  continue;
               }
            }

            sections.clear();
            break;
         }

         if (guard != null) {
            return;
         }
      }

   }

   /**
    * Same search as removeOrder without changing anything. It returns the first section whose
    * order is the given one, or null if no list holds it.
    */
   private NewsSection findOrder(OpenOrder order) {
      int[] guard = OrderContext.flowState();
      Iterator entries = this.entrySet().iterator();

      nextEntry:
      while(entries.hasNext()) {
         Object value = ((Map.Entry)entries.next()).getValue();

         while(true) {
            Iterator sections = ((List)value).iterator();

            while(true) {
               if (sections.hasNext()) {
                  NewsSection section = (NewsSection)sections.next();
                  NewsSection found = section;
                  if (guard != null) {
                     return found;
                  }

                  value = found.getOrder();
                  if (guard != null) {
                     break;
                  }

                  if (value == order) {
                     found = section;
                     return found;
                  }

                  if (guard == null) {
                     continue;
                  }
               }

               if (guard != null) {
                  return null;
               }

               continue nextEntry;
            }
         }
      }

      return null;
   }

   /**
    * The hedging strategy is applied to the order before it is stored. If a hedge section exists,
    * the first one is retargeted and refreshed; a new section is appended only when the hedge list
    * is empty. A second hedge order therefore replaces the first rather than adding a section.
    */
   private void addHedgeOrder(OpenOrder order) {
      AttachedOrderStrategy.applyHedgingStrategy(order);
      int[] guard = OrderContext.flowState();
      List sections = this.get(OrderContext.HEDGE_ORDERS);
      Object current = sections;
      update: {
         if (guard == null) {
            if (((List)current).isEmpty()) {
               break update;
            }

            current = sections.get(0);
         }

         NewsSection section = (NewsSection)current;
         section.setOrder(order);
         section.refresh();
         if (guard == null) {
            return;
         }
      }

      sections.add(new NewsSection(this.owner, OrderContext.HEDGE_ORDERS, order));
   }

   AttachedOrderMap(OrderContext owner, OrderContextAccess access) {
      this(owner);
   }

   /**
    * Package-level entry points to the private findOrder, destroyAll and addHedgeOrder.
    */
   static NewsSection findOrderIn(AttachedOrderMap map, OpenOrder order) {
      return map.findOrder(order);
   }

   static void destroyAllIn(AttachedOrderMap map) {
      map.destroyAll();
   }

   static void addHedgeOrderTo(AttachedOrderMap map, OpenOrder order) {
      map.addHedgeOrder(order);
   }
}
