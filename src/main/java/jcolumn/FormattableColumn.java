package jcolumn;

/**
 * A column whose values can be shown in a chosen format.
 */
public interface FormattableColumn {

    void setFormat(Object format);
}
