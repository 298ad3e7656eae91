package com.ib.support.indicator;

import java.util.Collections;

import feature.configure.data_holders.layout.SortableItem;
import jcolumn.ListEntry;

/**
 * One analysis that a list of available analyses offers: its id, the name the list shows,
 * the group it is listed under and whether it can be chosen now.
 */
public class AnalysisInfo implements SortableItem<ListEntry>, Comparable<AnalysisInfo> {

   private final String id;
   private final String name;
   private final ListEntry group;
   private final boolean available;

   public AnalysisInfo(String id, String name, ListEntry group, boolean available) {
      this.id = id;
      this.name = name;
      this.group = group;
      this.available = available;
   }

   public String getId() {
      return id;
   }

   public boolean isAvailable() {
      return available;
   }

   @Override
   public ListEntry getGroup() {
      return group;
   }

   @Override
   public Iterable<ListEntry> getGroups() {
      return group == null ? Collections.<ListEntry>emptyList() : Collections.singletonList(group);
   }

   /** An analysis without a group is listed only in the sorted list. */
   @Override
   public boolean isGroupable() {
      return group != null;
   }

   /** Analyses show nothing beside their name. */
   @Override
   public String getValue() {
      return "";
   }

   @Override
   public int compareTo(AnalysisInfo other) {
      return String.CASE_INSENSITIVE_ORDER.compare(name, other.name);
   }

   @Override
   public String toString() {
      return name;
   }
}
