/*
 * Holds a chooser's view state: the last directory, the view type and the sort key. Each value can
 * be set on its own, or all three at once through copyFrom. The chooser keeps one instance owned
 * by the caller and one working copy. It copies the caller's instance into the working copy when
 * it opens, and copies back when it saves.
 */
package veldaren.filechooser;

import jutils.Log;

import mivalia.DontObfuscate;

public class FileChooserSettings implements DontObfuscate
{
    private String        m_directory;
    /**
     * Starts as LIST, so a fresh instance always names a view; directory and sort key start null,
     * meaning none stored.
     */
    private ViewType      m_viewType = ViewType.LIST;
    private SortKey       m_sortKey;

    public String getDirectory()
    {
        return m_directory;
    }

    public ViewType getViewType()
    {
        return m_viewType;
    }

    public SortKey getSortKey()
    {
        return m_sortKey;
    }

    public void setDirectory(String directory)
    {
        m_directory = directory;
    }

    /** Same as setDirectory: the name some callers use. */
    public void setSessionDirectory(String directory)
    {
        setDirectory(directory);
    }

    public void setViewType(ViewType viewType)
    {
        m_viewType = viewType;
    }

    public void setSortKey(SortKey sortKey)
    {
        m_sortKey = sortKey;
    }

    public void copyFrom(FileChooserSettings source)
    {
        setDirectory(source.getDirectory());
        setViewType(source.getViewType());
        // The sort key is copied rather than shared, because SortKey is mutable and both objects
        // would otherwise change together.
        setSortKey(SortKey.copyOf(source.getSortKey()));
    }

    /**
     * Clears the stored directory if it equals the given one
     */
    public void resetDirectory(String selectedDirectory)
    {
        if(selectedDirectory == null)
        {
            return;
        }

        // If either side is null, nothing is compared and the directory stays as it is.
        if(m_directory == null)
        {
            return;
        }

        if(Log.equal(selectedDirectory, m_directory))
        {
            m_directory = null;
        }
    }
}
