/*
 * Under its own lock, keeps one range covering all pending off-thread row updates. drainRange
 * returns it as {min, max} and marks it empty.
 */
package jtable.overline;

class RowRangeTracker
{
    private int minRow = 0;
    private int maxRow = 0;
    private boolean empty = true;
    final OverlineManager owner;

    RowRangeTracker(OverlineManager owner)
    {
        this.owner = owner;
    }

    private synchronized void extendRange(int start, int end)
    {
        boolean checks = OverlineDataType.checksEnabled();
        // With checks on, the first range after a take is copied as given; for example,
        // extend(40,60) then extend(10,50) gives 10..60. With checks off, only maxRow grows and
        // minRow stays 0.
        if (checks)
        {
            if (empty)
            {
                minRow = start;
                maxRow = end;
                empty = false;
                return;
            }
            minRow = Math.min(minRow, start);
        }
        maxRow = Math.max(maxRow, end);
    }

    private synchronized int[] takeRange()
    {
        int[] ret = new int[]{minRow, maxRow};
        empty = true;
        minRow = 0;
        maxRow = 0;

        return ret;
    }

    static int[] drainRange(RowRangeTracker me) {return me.takeRange();}
    static void extendRangeOf(RowRangeTracker me, int start, int end) { me.extendRange(start, end); }
}
