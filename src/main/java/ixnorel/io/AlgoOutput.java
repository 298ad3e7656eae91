package ixnorel.io;

/**
 * Where the fields of an order's algorithm are written, one after the other: its name, the count of
 * its attributes and each attribute's name and value.
 */
public interface AlgoOutput {

  void writeField(String field);
}
