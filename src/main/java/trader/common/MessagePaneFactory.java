package trader.common;

/**
 * A window that runs post-processors once it is set up.
 */
public interface MessagePaneFactory {

    void addPostProcessor(PostProcessor postProcessor);
}
