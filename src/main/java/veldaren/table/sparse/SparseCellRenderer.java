package veldaren.table.sparse;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.event.MouseEvent;

import jclient.Position;

import jcolumn.Column;

import jtable.basic.BranchFlags;

/**
 * Renders the cells of a sparse table: the component for each cell, its size, insets and text.
 */
public interface SparseCellRenderer
{
  CellSize getPreferredCellSize(Position position, Column column, Dimension size);
  
  Component getCellComponent(int modelRow, int modelColumn, Position position, Column column, Component component);
  
  Component getSecondaryCellComponent(int modelRow, int modelColumn, Position position, Column column, Component component);
  
  Insets getCellInsets(Position position, Column column);
  
  String getCellText(Column column, BranchFlags flags, String value, MouseEvent e);
}
