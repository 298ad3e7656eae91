/*
 * Receives arrays of instrument updates and compares each valid one against every entry of the
 * settings' group map. A match stores the update under that entry's key in the GroupManager's
 * charts map. A plain entry that fails the conid and symbol test can still match through the combo
 * key, because the else branch does not check isCombo.
 */
package feature.group;

import java.util.Map;

import jclient.Instrument2;

import jalrorio.ConidExchangeComboKey;
import jalrorio.Flags;

import jutils.Log;

import trader.common.data.ContentValue;
import trader.configuration.data.QuoteElement;
import trader.workspace.GroupMgrSettings;

/** Records instrument updates against the group entries they match */
class GroupQuoteListener implements ContentValue {

    final GroupMgrSettings settings;
    final GroupManager cache;

    GroupQuoteListener ( GroupManager m, GroupMgrSettings s ) {
        this.cache = m;
        this.settings = s;
    }

    @Override
    public void update ( Instrument2[] q ) {
        for ( Instrument2 element : q ) {
            Flags flags = element.getFlags();
            // An invalid element is skipped; elements after it in the array are still
            // recorded.
            if ( flags != null && !flags.valid() ) {
                continue;
            }
            // The key exists only when the element has flags. An element without flags can
            // therefore match plain entries only.
            ConidExchangeComboKey key = null;
            flags = element.getFlags();
            if ( flags != null ) {
                key = new ConidExchangeComboKey( element );
            }
            // The whole group map is scanned for every element, and one element may be stored
            // under several keys.
            for ( Map.Entry<String, QuoteElement> entry :
                  this.settings.getGroupMap().entrySet() ) {
                QuoteElement calendar = entry.getValue();
                boolean group = calendar.isCombo();
                // plain entries match by conid and symbol, the rest by combo key
                if ( !group && calendar.conid() == element.conid()
                        && Log.matches( element.symbol(), calendar.symbol() ) ) {
                    // Within one array, a later matching element replaces an earlier one stored
                    // under the same key.
                    GroupManager.chartsOf( this.cache )
                        .put( entry.getKey(), element );
                }
                else if ( key != null && key.equals( calendar.comboKey() ) ) {
                    GroupManager.chartsOf( this.cache )
                        .put( entry.getKey(), element );
                }
            }
        }
    }

}
