package trader.common.action;

import trader.common.tag.TagDescription;

/**
 * Describes an action of the application: the class that carries it out and the tag that names
 * it.
 */
public class ActionDefinition {
    private final Class<?> m_actionClass;
    private final TagDescription m_tag;

    public ActionDefinition(Class<?> actionClass, TagDescription tag) {
        m_actionClass = actionClass;
        m_tag = tag;
    }

    public Class<?> getActionClass() {
        return m_actionClass;
    }

    public TagDescription getTag() {
        return m_tag;
    }

    @Override
    public String toString() {
        return m_actionClass.getSimpleName() + "[" + m_tag + "]";
    }
}
