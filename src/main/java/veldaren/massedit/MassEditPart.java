package veldaren.massedit;

/**
 * A panel of a mass edit: it tells the row it edits of its changes, and sums its settings up in
 * a line of text. Panels give the summary under either name; each hands on to the other.
 */
public interface MassEditPart {

    void setHandler(EditedRow handler);

    default String getSummary() {
        return describe();
    }

    default String describe() {
        return getSummary();
    }
}
