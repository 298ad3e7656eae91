package com.ib.support.indicator;

import org.jfree.data.DomainInfo;

/**
 * The chart series a price series is plotted in: its name and the dataset that holds it, whose
 * domain bounds give the bars in view.
 */
public class Series {

   private final String name;
   private final DomainInfo dataset;

   public Series(String name, DomainInfo dataset) {
      this.name = name;
      this.dataset = dataset;
   }

   public String getName() {
      return name;
   }

   public DomainInfo getDataset() {
      return dataset;
   }

   @Override
   public String toString() {
      return name;
   }
}
