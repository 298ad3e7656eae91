package feature.company.fundamentals.data;

/**
 * The reporting periods of a statement, latest first; a slot may be null where a period is missing.
 */
public interface IPeriodRowList {

    int size();

    DataRow get(int index);
}
