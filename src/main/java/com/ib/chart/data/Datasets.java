package com.ib.chart.data;

import com.ib.jolt.util.DontObfuscate;

import org.jfree.chart.renderer.RendererUtilities;
import org.jfree.data.DomainOrder;
import org.jfree.data.Range;
import org.jfree.data.RangeInfo;
import org.jfree.data.general.Dataset;
import org.jfree.data.general.DatasetChangeListener;
import org.jfree.data.general.DatasetUtilities;
import org.jfree.data.general.SeriesDataset;
import org.jfree.data.xy.IntervalXYDataset;
import org.jfree.data.xy.OHLCDataset;
import org.jfree.data.xy.XYDataset;

/**
 * Static JFreeChart dataset methods.
 *
 */
@DontObfuscate
public enum Datasets {

  /**
   * There are no constants, so this enum is never instantiated and only holds static methods.
   */
  ;

  
  /**
   * Finds the min start/end and max end/start values for a dataset over a given 
   * range of the X values, or returns null. If limit is null, finds the min/max values 
   * for the entire dataset. 
   */
  public static Range iterateXYRangeBounds(XYDataset dataset, Range limit) {
    if (dataset == null) {
      return null;
    }
    if (limit == null) {
      limit = Ranges.FULL;
    }
    double minimum = Double.POSITIVE_INFINITY;
    double maximum = Double.NEGATIVE_INFINITY;
    for (int series = 0, seriesCount = dataset.getSeriesCount(); series < seriesCount; series++) {
      for (int item = 0, itemCount = dataset.getItemCount( series); item < itemCount; item++) {
        double lvalue = Double.NaN;
        double hvalue = Double.NaN;

        // For an interval dataset, an item counts when either end of its x interval falls in
        // limit. Its start and end y values are then used.
        if (dataset instanceof IntervalXYDataset) {
          IntervalXYDataset ixyd = (IntervalXYDataset)dataset;
          double startX = ixyd.getStartXValue( series, item); 
          double endX = ixyd.getEndXValue( series, item);
          if (limit.contains( startX) || limit.contains( endX)) {
            lvalue = ixyd.getStartYValue( series, item);
            hvalue = ixyd.getEndYValue( series, item);
          }
        } else if (dataset instanceof OHLCDataset) {
          OHLCDataset ohlcd = (OHLCDataset)dataset;
          if (limit.contains( dataset.getXValue( series, item))) {
            lvalue = ohlcd.getLowValue( series, item);
            hvalue = ohlcd.getHighValue( series, item);
          }
        }
        
        // This branch also runs when the branch above left both values NaN, for example when an
        // interval is wider than limit and both its ends fall outside it. The plain x and y are
        // then used instead.
        if (Double.isNaN( lvalue) && Double.isNaN( hvalue)) {
          if (limit.contains( dataset.getXValue( series, item))) {
            lvalue = dataset.getYValue( series, item);
            hvalue = lvalue;
          }
        }
        
        if (!Double.isNaN(lvalue)) {
          minimum = Math.min(minimum, lvalue);
        }
        if (!Double.isNaN(hvalue)) {
          maximum = Math.max(maximum, hvalue);
        }
      }
    }
    // Returns null when no low value was found inside limit.
    return minimum == Double.POSITIVE_INFINITY ? null : new Range( minimum, maximum);
  }


  /**
   * Finds the minimum and maximum domain (x) values for the specified dataset. This takes
   * into account the possibility that an X value might be null.<br>
   * Datasets that are neither in ascending nor in descending domain order are handed to DatasetUtilities.iterateDomainBounds.<br>
   * If all X values are null, this method will return null.
   */
  public static Range findDomainBounds(XYDataset dataset) {
    if (dataset == null) {
      return null;
    }
    
    DomainOrder domainOrder = dataset.getDomainOrder();
    // Only ordered datasets can use the shortcut of reading the first and last non-null x. All
    // other datasets are iterated in full, and the shortcut trusts getDomainOrder to be correct.
    if (domainOrder != DomainOrder.ASCENDING && domainOrder != DomainOrder.DESCENDING) {
      return DatasetUtilities.iterateDomainBounds( dataset);
    }
    boolean ascending = domainOrder == DomainOrder.ASCENDING;

    double minimum = Double.POSITIVE_INFINITY;
    double maximum = Double.NEGATIVE_INFINITY;
    for (int series = 0; series < dataset.getSeriesCount(); series++) {
      int itemCount = dataset.getItemCount( series);
      if (itemCount > 0) {
        Number min = null;
        // Each loop scans in from one end to the first non-null x, and the second loop is skipped
        // when every x is null. Example, descending x = [null, 9, 5, 2, null]: min is read as 9 at
        // index 1, max as 2 at index 3, and the swap below gives 2..9.
        for (int i = 0; i < itemCount && min == null; i++) {
          min = dataset.getX( series, i);
        }
        Number max = null;
        for (int i = itemCount - 1; i >= 0 && (max == null && min != null); i--) {
          max = dataset.getX( series, i);
        }
        Number m = ascending ? min : max;
        max = ascending ? max : min;
        min = m;
        if (min != null) {
          minimum = Math.min( minimum, min.doubleValue());
        }
        if (max != null) {
          maximum = Math.max( maximum, max.doubleValue());
        }
      }
    }
    if (minimum == Double.POSITIVE_INFINITY) {
      return null;
    }
    else {
      return new Range( minimum, maximum);
    }
  }
  
  
   /**
   * For use by Y value (range) axis calls. Tries to cast the dataset to {@link LimitedRangeInfo} and then calls getRangeBounds(Range). 
   * Failing that, it calls {@link #iterateXYRangeBounds(XYDataset, Range)}.
   * @see LimitedRangeInfo#getRangeBounds(Range)
   * @see #iterateXYRangeBounds(XYDataset, Range)
   * @param dataset null returns null.
   * @param visibleX - null returns min/max for whole dataset.
   * @return min/max or null.
   */
  public static Range getLimitedRangeBounds(XYDataset dataset, Range visibleX) {
    // A null dataset is not a LimitedRangeInfo, so it reaches iterateXYRangeBounds, which returns
    // null.
    if (dataset instanceof LimitedRangeInfo) {
      return ((LimitedRangeInfo)dataset).getRangeBounds( visibleX);
    } else {
      return Datasets.iterateXYRangeBounds( dataset, visibleX);
    }
  }

  /** 
   * For use by the scrollable X domain scroll bar. Calls ScrollableDomainInfo.getScrollableDomainBounds() if possible. Else calls DatasetUtilities.findDomainBounds.
   * @see DatasetUtilities#findDomainBounds(org.jfree.data.xy.XYDataset)
   * @see ScrollableDomainInfo#getScrollableDomainBounds() 
    */
  public static Range getScrollableDomainBounds(XYDataset dataset) {
    if (dataset instanceof ScrollableDomainInfo) {
      return ((ScrollableDomainInfo)dataset).getScrollableDomainBounds();
    }
    return DatasetUtilities.findDomainBounds( dataset);
  }
  
  /** 
   * For use by the scrollable Y range scroll bar. Calls ScrollableRangeInfo.getScrollableRangeBounds(), else RangeInfo.getRangeBounds(true), else Datasets.iterateXYRangeBounds().
   * @see ScrollableRangeInfo#getScrollableRangeBounds() 
   * @see org.jfree.data.RangeInfo#getRangeBounds(boolean) 
   * @see #iterateXYRangeBounds(org.jfree.data.xy.XYDataset, org.jfree.data.Range) 
   */
  public static Range getScrollableRangeBounds(XYDataset dataset) {
    if (dataset instanceof ScrollableRangeInfo) {
      return ((ScrollableRangeInfo)dataset).getScrollableRangeBounds();
    }
    if (dataset instanceof RangeInfo) {      
      // Passing true includes the interval (start/end) values in the bounds.
      return ((RangeInfo)dataset).getRangeBounds( true);
    }
    return Datasets.iterateXYRangeBounds( dataset, Ranges.FULL);
  }

  /**
   * Adds the listener to the dataset.
   * @param dataset null does nothing.
   * @param listener null does nothing.
   */
  public static void addListener(Dataset dataset, DatasetChangeListener listener) {
    if (dataset != null && listener != null) {
      dataset.addChangeListener( listener);
    }
  }

  /**
   * Removes the listener from the dataset.
   * @param dataset null does nothing.
   * @param listener null does nothing.
   */
  public static void removeListener(Dataset dataset, DatasetChangeListener listener) {
    if (dataset != null && listener != null) {
      dataset.removeChangeListener( listener);
    }
  }

  
  /** 
   * @param dataset null returns 0.
   * @return the series count. 
   */
  public static int getSeriesCount(SeriesDataset dataset) {
    return dataset == null ? 0 : dataset.getSeriesCount();
  }
  
  /**
   * @param dataset null returns 0
   * @param series -1 returns 0
   * @return 0 if series is out of range.
   */
  public static int getItemCount( XYDataset dataset, int series) {
    if (series < 0) {
      return 0;
    }
    // getSeriesCount(null) is 0, so a null dataset never reaches getItemCount.
    return series < getSeriesCount( dataset) ? dataset.getItemCount( series) : 0;
  }

  
  /**
   * Gets indexes of the dataset points whose x values are the closest to the specified targetX.
   * <P>This method assumes that the domain axis has its default orientation (with lower x values to the left and higher to the right).
   * @return an array of length two containing: [0] a point whose x value is closest to but smaller than the targetX value or -1, [1] a point whose x value is closest to but larger than the targetX value or -1.<br>
   * If all points have values on the same side of targetX, so one of the before/after points has -1 as a value.
   */
  public static int [] findNeighbors( final XYDataset dataset, int series, final double targetX) {
    int [] neighbors = new int[] { -1, -1};
    int itemCount = getItemCount( dataset, series);
    if (itemCount <= 0) {
      return neighbors;
    } else if (dataset.getDomainOrder() != DomainOrder.ASCENDING) {
      return neighbors;
    }
    
    // Example with a single x = 5: targetX 5 gives [0, 0], 3 gives [-1, 0] and 7 gives [0, -1].
    if (itemCount == 1) {
      double x = dataset.getXValue( series, 0);
      if (x <= targetX) 
        neighbors[0] = 0;
      if (x >= targetX) 
        neighbors[1] = 0;
    } else {
      // The other bound is set to the extreme double, so each search is limited only by targetX.
      int lower = RendererUtilities.findLiveItemsLowerBound( dataset, series, targetX, Double.MAX_VALUE);
      int upper = RendererUtilities.findLiveItemsUpperBound( dataset, series, -Double.MAX_VALUE, targetX);
      // The result is used only when the two indexes are equal or adjacent and both lie inside the
      // series.
      if ((lower == upper || upper - lower == 1)
          && lower >= 0 && lower < itemCount && upper >= 0 && upper < itemCount) {
        neighbors[0] = lower;
        neighbors[1] = upper;
        // At the first item, a targetX below it leaves nothing on the left. At the last item, a
        // targetX above it leaves nothing on the right.
        if (lower == upper) {
          if (lower == 0) {
            double x = dataset.getXValue( series, lower);
            if (targetX < x)
              neighbors[0] = -1;
          } else if (lower == itemCount-1) {
            double x = dataset.getXValue( series, lower);
            if (x < targetX)
              neighbors[1] = -1;
          }
        }
        return neighbors;
      }
      // Any other pair with lower <= upper returns [-1, -1]. Only lower > upper falls through to
      // the scan.
      if (lower <= upper) {
        return neighbors;
      }
      // no usable bounds, scan all items
      for (int i = 0; i < itemCount; ++i) {
        Number x = dataset.getX( series, i);
        if (x != null) {
          if (x.doubleValue() <= targetX) 
            neighbors[0] = i;
          if (x.doubleValue() >= targetX) {
            neighbors[1] = i;
            break;
          }
        }
      }
    }
    return neighbors;
  }

}
