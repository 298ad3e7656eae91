package jcolumn.model;

/**
 * An entry shown by its label that stands for a value.
 */
public interface KeyValue {

    String getLabel();

    String getValue();
}
