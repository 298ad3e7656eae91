package jclient.logging;

import java.io.File;

/**
 * Class used as a properties holder for each log file
 */
class LogFileEntry implements Comparable<LogFileEntry>
{
    private final File file;

    /**
     * Read once at construction, so the sort order stays fixed even if the file changes later.
     */
    private final long lastModified;

    final LogViewerDialog dialog;

    public LogFileEntry(final LogViewerDialog lvdDialog, final File f)
    {
        dialog            = lvdDialog;
        this.file         = f;
        this.lastModified = f.lastModified();
    }

    /**
     * Makes latest files appear on top of the log list.
     * @param lfeCompareTo Entry to compare to.
     * @return  zero if the this entry has the same last-modified time of the specified object;
     *          a value greater than zero if this entry's last modified time is before the other object's last-modified time; and
     *          a value less than zero if this entry's last modified time is after the other object's last-modified time.
     */
    @Override
	public int compareTo(final LogFileEntry lfeCompareTo)
    {
        // Reversed order, newest first: times 2000 and 1000 give -1 for the 2000 entry. Equal
        // times give 0.
        final int iNatcCompareResult = ((lastModified < lfeCompareTo.lastModified) ? -1 : ((lastModified == lfeCompareTo.lastModified) ? 0 : 1));
        return (iNatcCompareResult > 0 ? -1 : iNatcCompareResult < 0 ? 1 : 0);
    }

    @Override
	public int hashCode()
    {
        return file.hashCode();
    }

    @Override
	public boolean equals(final Object o)
    {
        // Equality and hash use only the file, not the time.
        return (o instanceof LogFileEntry && file.equals(((LogFileEntry) o).file));
    }

    @Override
	public String toString()
    {
        final String sNatName = file.getName();
        // The name must contain the log extension, else indexOf gives -1 and substring throws.
        // Everything from its first occurrence on is cut off.
        return sNatName.substring(0, sNatName.indexOf(LogViewerDialog.getLogFileType(dialog).logExtension()));
    }

    static File getFile(LogFileEntry lfeThis)
    {
    	return lfeThis.file;
    }
}
