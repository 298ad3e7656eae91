package talrenex;

import trader.tab.TabConstants;

/**
 * The execution window's preferences, stored under their own key.
 */
public class ExecPreferences extends TabConstants {

    private final String m_key;

    public ExecPreferences(String key) {
        m_key = key;
    }

    public String getKey() {
        return m_key;
    }
}
