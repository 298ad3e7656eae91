package jtable.basic;

/**
 * Marks a table model whose rows open into the rows they are made of.
 */
public interface DrillDownSupport {
}
