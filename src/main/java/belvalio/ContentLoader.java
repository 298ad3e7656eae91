package belvalio;

/**
 * Hands a placeholder content the real content once it has been built: the placeholder and the
 * requestor share one loader, and load is called when the real content is ready.
 */
public class ContentLoader {
    private volatile AbstractContent m_content;

    public void load(AbstractContent content) {
        m_content = content;
    }
}
