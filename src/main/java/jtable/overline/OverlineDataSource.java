package jtable.overline;

/**
 * A column whose cells give the data of an overline of one type.
 */
public interface OverlineDataSource {
    OverlineDataType getOverlineDataType();
}
