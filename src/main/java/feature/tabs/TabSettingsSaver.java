/*
 * Applies one window configuration to each content table it is given, then records the table's
 * resulting layout name under the table's key in a shared map.
 */
package feature.tabs;

import belvalio.WindowConfiguration;

import jutils.MapOfStrings;
import jutils.Log;

class TabSettingsSaver implements SettingApplier {
    final WindowConfiguration configuration;
    final MapOfStrings savedSettings;
    final QuoteTable2 tabManager;

    TabSettingsSaver(QuoteTable2 quoteTable2, WindowConfiguration windowConfiguration,
            MapOfStrings mapofstrings) {
        tabManager = quoteTable2;
        configuration = windowConfiguration;
        savedSettings = mapofstrings;
    }

    @Override
    public void applySetting(ContentTable contenttable, String name) {
        boolean normalFlow = TabSupport.isNormalFlow();
        // The default table gets null instead of the name, so only other tables receive the named
        // setting; the layout name is read back after applying and stored only in the normal flow
        // when Log.hasText accepts it.
        String value = contenttable != QuoteTable2.getDefaultTable(tabManager) ? name : null;
        contenttable.applyConfiguration(configuration, value);
        value = contenttable.getLayoutState().getLayoutName();
        if (normalFlow && Log.hasText(value))
            savedSettings.put(contenttable.getKey(), value);
    }
}
