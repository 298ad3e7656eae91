package trader.common.factory;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import trader.common.tag.TagDescription;

/**
 * Which tabs may be brought forward again: tabs can be excluded by id, and permissions can be
 * withdrawn. All are allowed until then.
 */
public final class RefreshCallback {
    private static final RefreshCallback INSTANCE = new RefreshCallback();

    private final Set<Object> m_excluded = ConcurrentHashMap.newKeySet();
    private final Set<TagDescription> m_withdrawn = ConcurrentHashMap.newKeySet();

    private RefreshCallback() {
    }

    public static RefreshCallback getInstance() {
        return INSTANCE;
    }

    public void setExcluded(Object tabId, boolean excluded) {
        if (excluded) {
            m_excluded.add(tabId);
        } else {
            m_excluded.remove(tabId);
        }
    }

    public void setWithdrawn(TagDescription permission, boolean withdrawn) {
        if (withdrawn) {
            m_withdrawn.add(permission);
        } else {
            m_withdrawn.remove(permission);
        }
    }

    public boolean isExcluded(Object tabId) {
        return m_excluded.contains(tabId);
    }

    /**
     * @return true when the permission is not withdrawn and the tab is not excluded
     */
    public boolean isAllowed(TagDescription permission, Object tabId) {
        return !m_withdrawn.contains(permission) && !isExcluded(tabId);
    }
}
