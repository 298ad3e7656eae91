package ixnorel.algo;

import ixnorel.io.AlgoOutput;

/**
 * Writes the parts of an order's algorithm to an output: the marker of no algorithm, else the
 * algorithm's name, the count of its attributes and each attribute. The plain form writes each
 * part as a field of its own.
 */
public interface AlgoWriterCallback {

  default void writeEmpty(final AlgoOutput out) {
    out.writeField("");
  }

  default void writeAlgorithm(final AlgoOutput out, final String algorithm) {
    out.writeField(algorithm);
  }

  default void writeCount(final AlgoOutput out, final int count) {
    out.writeField(String.valueOf(count));
  }

  default void writeAttribute(final AlgoOutput out, final String name, final String value) {
    out.writeField(name);
    out.writeField(value);
  }
}
