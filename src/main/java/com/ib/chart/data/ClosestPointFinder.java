package com.ib.chart.data;

import com.ib.jolt.math.Doubles;
import com.ib.jolt.util.DontObfuscate;
import com.ib.jolt.util.Maps;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.jfree.data.xy.XYDataset;

/**
 * A utility that finds the DataPoint whose domain value is closest to a target x value for multiple datasets.
 * This class assumes that all the given datasets are ordered in ascending domain order.
 *
 */
@DontObfuscate
public class ClosestPointFinder {

  /**
   * Iteration follows this map's order, not dataset index order, so the map decides which point is
   * found first when two points are equally close.
   */
  private final Map <Integer,XYDataset> datasets = Maps.newHashMap();
  
  /**
   * find resets these fields on every call, so one instance must not run find from two threads at
   * once.
   */
  private final List <DataPoint> closestPoints = new LinkedList<>();
  private double closestX = Double.NaN;
  private double minDistance = Double.MAX_VALUE;
  
  public void addDataset( int datasetIndex, XYDataset dataset) {
    // A dataset added under an index already in use replaces the earlier one.
    datasets.put( datasetIndex, dataset);
  }

  /**
   * Gets the dataset points whose x value is the closest to the specified target x value.
   * <P>This method this assumes that the domain axis has its default orientation (with lower x values to the left and higher to the right).
   * <P>In case there are multiple points that are equally close to targetX,
   * only the ones sharing the x value of the first such point found are kept.
   * @return  the points with the closest x value to targetX.
   */
  public List <DataPoint> find( final double targetX) {
    minDistance = Double.MAX_VALUE;
    closestPoints.clear();
    for (Map.Entry <Integer, XYDataset> entry : datasets.entrySet()) {
      int datasetIndex = entry.getKey();
      XYDataset dataset = entry.getValue();
      for (int s = 0; s < dataset.getSeriesCount(); ++s) {
        int [] neighbors = Datasets.findNeighbors( dataset, s, targetX);
        addPoint( dataset, targetX, datasetIndex, s, neighbors[0]);
        addPoint( dataset, targetX, datasetIndex, s, neighbors[1]);
      }
    }
    // The result is a copy, so the caller's list is not changed by the next call to find.
    return new ArrayList<>( closestPoints);
  }

  private void addPoint(XYDataset dataset, final double targetX, int datasetIndex, int series, int item) {
    // -1 marks that there is no neighbor on that side of targetX.
    if (item < 0) return;
    double x = Doubles.notNull( Doubles.asDouble( dataset.getX( series, item)));
    double distance = Math.abs( targetX - x);
    if (distance < minDistance) {
      minDistance = distance;
      closestX = x;
      closestPoints.clear();
      closestPoints.add( new DataPoint( dataset, datasetIndex, series, item));
    } else if (distance > minDistance) {
      return;
    } else if (x > closestX) {
      return;      
    } else if (x == closestX) {
      closestPoints.add( new DataPoint( dataset, datasetIndex, series, item));
    } 
  }
}
