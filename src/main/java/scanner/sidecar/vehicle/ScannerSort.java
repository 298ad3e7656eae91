package scanner.sidecar.vehicle;

import mivalia.DontObfuscate;

import jutils.Log;

import java.util.Objects;

/**
 * Bean class to represent a single search results column sort, including the column
 * id and sort direction.
 */
public class ScannerSort implements DontObfuscate
{

    /** Id of the column being sorted on. */
    private int m_colId;
    
    /** Sort direction. */
    private String m_direction;
    
    /** Scan code associated with this sort. */
    private String m_scanCode;

    /** Sort type parsed from the direction, cached on first use. */
    private transient SortType sortType;
    
    /**
     * @return Id of the column being sorted on.
     */
    public int getColId()
    {
        return m_colId;
    }

    /**
     * @return Sort direction.
     */
    public String getDirection()
    {
        return m_direction;
    }
    
    /**
     * @return The scan code associated with this sort.
     */
    public String getScanCode()
    {
        return m_scanCode;
    }
    
    public int getColumnIndex()
    {
        return m_colId;
    }

    /** The sort's name: its direction. */
    public String getName()
    {
        return m_direction;
    }

    public String getCode()
    {
        return m_scanCode;
    }

    /**
     * @return The sort type.
     */
    public SortType getSortType()
    {
        // The parsed type is cached in a transient field, so it is not serialized and is parsed
        // again after deserialization. With runFlag() zero it is parsed on every call.
        if (ControlFlags.runFlag() != 0)
        {
            if (sortType != null)
            {
                return sortType;
            }
        }
        sortType = SortType.parseSortType(getDirection());
        return sortType;
    }

    /**
     * Default constructor.
     */
    public ScannerSort()
    {
    }

    /**
     * Construct a new ScannerSort.
     * 
     * @param colId
     *            The column id.
     * @param direction
     *            The sort direction.
     */
    public ScannerSort(final int colId, final String direction)
    {
        // The scan code defaults to null.
        this( colId, direction, null );
    }

    /**
     * Constructs a sort with the specified fields.
     * @param colId the column identifier.
     * @param direction the direction of the sort.
     * @param scanCode the scan code associated with the column identifier.
     */
    public ScannerSort(final int colId, final String direction, final String scanCode)
    {
        m_colId = colId;
        m_direction = direction;
        m_scanCode = scanCode;
    }

    @Override
    public boolean equals(Object obj)
    {
        // Fields are compared in the order colId, direction, scanCode, stopping at the first
        // mismatch. Direction and scan code are compared with Log.isEqual. With skipFlag()
        // nonzero, any two ScannerSort objects compare equal.
        final int flag = ControlFlags.skipFlag();
        if (flag == 0)
            if (obj == this)
            {
                return true;
            }

        // instanceof is false for null, so equals(null) returns false.
        final boolean isScannerSort = obj instanceof ScannerSort;
        if (flag != 0)
        {
            return isScannerSort;
        }

        boolean isEqual = false;

        if (isScannerSort)
        {
            isEqual = true;

            final ScannerSort other = (ScannerSort) obj;

            if (getColId() != other.getColId())
            {
                isEqual = false;
            }
            if (isEqual)
            {
                isEqual = Log.isEqual(getDirection(), other.getDirection());
            }
            if (isEqual)
            {
                isEqual = Log.isEqual(getScanCode(), other.getScanCode());
            }
        }

        return isEqual;
    }

    @Override
    public int hashCode()
    {
        // Matches equals: with skipFlag() nonzero all ScannerSort objects are equal.
        if (ControlFlags.skipFlag() != 0)
        {
            return 0;
        }
        return Objects.hash(m_colId, m_direction, m_scanCode);
    }

    @Override
    public String toString()
    {
        // For example, colId 3 with direction "ASC" and no scan code gives "ScannerSort: colId=3
        // direction=ASC scanCode=null".
        StringBuilder sb = new StringBuilder();
        sb.append("ScannerSort: ");
        sb.append("colId=");
        sb.append(m_colId);
        sb.append(" direction=");
        sb.append(m_direction);
        sb.append(" scanCode=");
        sb.append(m_scanCode);
        return sb.toString();
    }
}
