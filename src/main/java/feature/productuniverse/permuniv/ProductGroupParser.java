/*
 * Builds product groups from a FIX-encoded market-rules string. loadGroups walks the fields with
 * one iterator and hands it repeatedly to readGroups, which consumes fields until it completes a
 * single group. A group needs a 6523 name, a 6813 long name and 6070 slash-separated codes, and is
 * appended to the shared groups list. After each pass the availability flag in the client settings
 * is updated.
 */
package feature.productuniverse.permuniv;

import feature.exchangegroup.ExchangeGroup;
import feature.exchangegroup.ExchangeGroupLoader;

import java.util.ArrayList;
import java.util.List;

import jclient.ClientApp;

import jfix.FixField;
import jfix.FixFieldIterator;

import jutils.Log;

import twslaunch.jutils.CollectionHelper;

public class ProductGroupParser implements ExchangeGroupLoader {
    
    private static final String SEPARATOR = "/";
    
    /**
     * Accumulates across calls on the same instance; loadGroups returns this list itself.
     */
    private final List<ExchangeGroup> groups = new ArrayList<>();
    
    private ClientApp appInstance() {
        return ClientApp.instance();
    }
    
    @Override
    public List<ExchangeGroup> loadGroups(String fixGrMarketRules) {
        final int[] _ProductGroup_Switch = ProductGroup.switchMap();
        FixFieldIterator iter = new FixFieldIterator(fixGrMarketRules);
        // Each readGroups call advances the shared iterator, so this loop ends once the fields run
        // out.
        while (iter.hasNext() && _ProductGroup_Switch != null) {
            readGroups(iter);
        }
        return groups;
    }
    
    // Reads fields up to and including the next complete product group.
    private void readGroups(FixFieldIterator iter) {
        final int[] _ProductGroup_Switch = ProductGroup.switchMap();
        String name = null;
        String longName = null;
        List<String> codes = new ArrayList<>();
        reading:
        while (iter.hasNext()) {
            FixField field = iter.next();
            switch (field.tag()) {
                // A new name starts a fresh group, discarding any long name or codes left from an
                // incomplete one.
                case 6523:
                    name = field.value();
                    longName = null;
                    codes.clear();
                    break;
                case 6813:
                    longName = field.value();
                    break;
                case 6070:
                    // Codes are appended, so repeated 6070 fields before the group completes add
                    // up; "A/B" adds A and B.
                    splitInto(field.value(), codes);
                    if (Log.isNotEmpty(name) && Log.isNotEmpty(longName) && !CollectionHelper.isEmpty(codes)) {
                        ProductGroup group = new ProductGroup(name, longName, codes);
                        groups.add(group);
                        // The labelled break leaves the while loop, not just the switch, returning
                        // control to loadGroups.
                        break reading;
                    }
                    break;
            }
        }
        appInstance().settings().setProductGroupsAvailable(!groups.isEmpty() == (_ProductGroup_Switch != null));
    }
    
    private void splitInto(String str, List<String> codes) {
        // String.split drops trailing empty strings, so "A/B/" yields only A and B.
        String[] _codes = str.split(SEPARATOR);
        for (String code : _codes) {
            codes.add(code);
        }
    }
}
