/*
 * Supplies the rows of the margin table: it asks for initial and maintenance margin and, when the
 * portfolio has exposure fees, also for the fee total and the per-product last-charged and
 * estimated keys. Each update's key suffix picks the column, and the suffix is stripped before the
 * row is updated. Estimated-fee rows keep a timestamp note that getRowDescription shows in column
 * 1. Every update with a key fires m_status, whose listeners read row totals back through getFlag.
 */
package jalrotor.margin;

import com.ib.jolt.util.Maps;

import ia.portfolio.PortfolioUtils;

import jalrotor.AccountConstants$ExposureFeeProductType;
import jalrotor.AccountValueKeys;
import jalrotor.KeyValuePair;
import jalrotor.base.AccountTableModel;
import jalrotor.base.AmountValue;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import jclient.ClientApp;

import jutils.Log;

import trader.common.tag.TagType;

public class MarginDataProvider extends AccountTableModel
{
    /**
     * Maps a stripped estimated-fee key to its formatted timestamp note, or to null when the last
     * update for that key had no timestamp.
     */
    private Map<String,String> valueCache2 = Maps.newHashMap(AccountConstants$ExposureFeeProductType.values().length);

    private final MarginStatus m_status = new MarginStatus();

    MarginDataProvider( ClientApp t)
    {
        // Listeners are told of failures by default.
        this(t, true);
    }

    public MarginDataProvider( ClientApp t, boolean shouldNotifyListenerOfFailures)
    {
        // The key set is picked once here, so a later change in exposure-fee availability does not
        // change the keys.
        super( t, PortfolioUtils.hasExposureFees() ? AccountValueKeys.MARGIN_WITH_FEES : AccountValueKeys.MARGIN_ONLY,
                shouldNotifyListenerOfFailures);
    }

    @Override
    protected Set<String> getSegmentTitles()
    {
        // A set, so a key named twice is asked for once and the order is not kept.
        Set<String> titles = new HashSet<>();

        titles.add( "InitMarginReq");
        titles.add( "MaintMarginReq");

        // add the exposure fee data
        //
        if (PortfolioUtils.hasExposureFees()) {
            titles.add( "ExposureFee");

            // add all last charged names
            //
            for (AccountConstants$ExposureFeeProductType ft : AccountConstants$ExposureFeeProductType.values()) {
                titles.add(ft.lastChargedKey());
            }

            // add the estimated names
            //
            titles.add( "EstimatedNextExposureFee");
            for (AccountConstants$ExposureFeeProductType ft : AccountConstants$ExposureFeeProductType.values()) {
                titles.add(ft.estimatedKey());
            }
        }

        return titles;
    }

    @Override
    public void applyUpdate(KeyValuePair data)
    {
        String key = data.getFirstKey();
        if (key == null) return;
        // Without a known suffix the value goes to column 1.
        int col = 1;

        // a key suffix selects the column
        //
        if (key.indexOf("-S") > 0) {
            // indexOf > 0 needs at least one character before the suffix, and the last two
            // characters are then cut off, so "MaintMarginReq-S" gives column 2 and key
            // "MaintMarginReq"; "-S" is checked before "-C" and "-F".
            col = 2;
            key = key.substring( 0, key.length() - "-S".length());
        }
        else if (key.indexOf("-C") > 0) {
            col = 3;
            key = key.substring( 0, key.length() - "-C".length());
        }
        else if (key.indexOf("-F") > 0) {
            col = 4;
            key = key.substring( 0, key.length() - "-F".length());
        }

        // remember the timestamp note of estimated fee rows
        //
        if (key.startsWith("EstimatedNextExposureFee")) {
            String title;
            // Without timestamp text null is stored, so getRowDescription finds the key but still
            // returns null for it.
            if (Log.hasText( data.getTimeStamp())) {
                title = TagType.TIMESTAMP_NOTE.format( new String[]{ data.getTimeStamp()});
            } else {
                title = null;
            }

            this.valueCache2.put( key, title);
        }
        this.updateRow( key, col, data);
        if ("ExposureFee".equals( key)) {
            // An invalid or zero amount marks the fee as not charged.
            m_status.setActive( Log.isValid( data.getAmount()) && data.getAmount() != 0);
        }
        // Fired for every update, not only fee rows, so listeners can recheck the estimated flags
        // too.
        m_status.fireChanged();
    }

    /** Whether an exposure fee is charged now; its listeners hear of each update. */
    MarginStatus getStatus()
    {
        return m_status;
    }

    /** Whether the row of the key holds a nonzero total; null while it holds none. */
    Boolean getFlag( String key)
    {
        // Scans the rows in order and stops at the first row whose title equals the key.
        for (int row = 0; row < getRowCount(); row++) {
            if (key.equals( getRowTitle( row))) {
                Object value = getValueAt( row, TOTAL_COLUMN);
                if (value instanceof AmountValue) {
                    double amount = AmountValue.getAmount( (AmountValue) value);
                    // An amount of 12.5 gives true; 0 or an invalid amount gives false.
                    return Log.isValid( amount) && amount != 0;
                }
                // The row exists but its total is not an AmountValue yet.
                return null;
            }
        }
        return null;
    }

    @Override
    protected String getRowDescription(int row, int col)
    {
        String desc = super.getRowDescription( row, col);
        // The cached note is used only in column 1, and only when the base class gives no
        // description.
        if ((desc == null) && (col == 1)) {
            String title = this.getRowTitle( row);
            if (title != null && this.valueCache2.containsKey( title)) {
                desc = this.valueCache2.get( title);
            }
        }
        return desc;
    }
}
