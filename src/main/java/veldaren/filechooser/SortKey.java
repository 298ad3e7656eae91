/*
 * Mutable pair of a table column index and a descending flag, holding the sort order of the
 * chooser's details view. copyOf gives an independent copy and passes null through, so a missing
 * sort key stays missing.
 */
package veldaren.filechooser;

import mivalia.DontObfuscate;

public class SortKey implements DontObfuscate
{
    private int     m_column;
    private boolean m_descending;

    public int getColumn()
    {
        return m_column;
    }

    public boolean isDescending()
    {
        return m_descending;
    }

    public void setColumn(int column)
    {
        m_column = column;
    }

    public void setDescending(boolean descending)
    {
        m_descending = descending;
    }

    public SortKey()
    {
    }

    public SortKey(int column, boolean descending)
    {
        m_column = column;
        m_descending = descending;
    }

    public static SortKey copyOf(SortKey source)
    {
        return source == null ? null : new SortKey(source.getColumn(), source.isDescending());
    }
}
