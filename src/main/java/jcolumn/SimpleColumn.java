package jcolumn;

/**
 * A column that can be shown and hidden on its own.
 */
public interface SimpleColumn {

    void show();

    void hide();
}
