package jalrotor.base;

import java.util.ArrayList;
import java.util.List;

/**
 * The account tables of a window, in the order they were registered.
 */
public class TableRegistry {

    private final List<AccountModel> m_tables = new ArrayList<AccountModel>();

    public void register(AccountModel table) {
        m_tables.add(table);
    }

    public List<AccountModel> tables() {
        return m_tables;
    }
}
