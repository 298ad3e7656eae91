package veldaren.table.sparse;

/**
 * Which part of a sparse cell a column renders.
 */
public enum CellKind
{
  /** The caption above or beside the value. */
  HEADER,
  /** The value itself. */
  CONTENT
}
