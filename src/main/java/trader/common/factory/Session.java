package trader.common.factory;

/**
 * A desktop session: it numbers the status slots of the windows that it loads.
 */
public class Session {
    private final WindowKind m_statusFactory;

    public Session(String name) {
        m_statusFactory = new WindowKind(name);
    }

    public WindowKind getStatusFactory() {
        return m_statusFactory;
    }
}
