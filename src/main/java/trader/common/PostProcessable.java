package trader.common;

/**
 * A window that runs post-processors once it is set up.
 */
public interface PostProcessable {

    void addPostProcessor(PostProcessor postProcessor);
}
