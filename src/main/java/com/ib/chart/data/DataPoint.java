/*
 * Names one item of one series in an XYDataset, together with the index the dataset was registered
 * under, and reads its x and y values from that dataset on demand rather than storing them.
 */
package com.ib.chart.data;

import com.ib.jolt.util.DontObfuscate;

import java.util.Objects;

import org.jfree.data.xy.XYDataset;

@DontObfuscate
public final class DataPoint {

  private final XYDataset dataset;
  private final int datasetIndex;
  private final int series;
  private final int item;

  public DataPoint( XYDataset dataset, int series, int item) {
    // A point built without an index gets dataset index 0.
    this( dataset, 0, series, item);
  }
  
  public DataPoint( XYDataset dataset, int datasetIndex, int series, int item) {
    this.dataset = dataset;
    this.datasetIndex = datasetIndex;
    this.series = series;
    this.item = item;
  }
  
  public XYDataset getDataset() {
    return dataset;
  }

  public int getDatasetIndex() {
    return datasetIndex;
  }

  public int getSeries() {
    return series;
  }
  
  public int getItem() {
    return item;
  }

  public double getXValue() {
    // Each call reads the dataset again, so a changed dataset gives a changed value.
    return dataset.getXValue( series, item);
  }
  
  public double getYValue() {
    return dataset.getYValue( series, item);
  }

  @Override
  public String toString() {
    return datasetIndex + ":" + series + ":" + item;
  }

  @Override
  public boolean equals(Object obj) {
    if (obj == this) {
      return true;
    } else  if (obj == null || getClass() != obj.getClass()) {
      return false;
    } else {
      DataPoint dp = (DataPoint) obj;
      // The dataset is compared by reference, and datasetIndex is ignored, so points differing
      // only in that index are equal.
      return this.getDataset() == dp.getDataset()
          && this.getSeries() == dp.getSeries()
          && this.getItem() == dp.getItem();
    }
  }

  @Override
  public int hashCode() {
    return Objects.hash( dataset, series, item);
  }  
}
