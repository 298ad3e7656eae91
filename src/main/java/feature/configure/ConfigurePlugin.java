package feature.configure;

/**
 * A page of the settings as the program's parts find it by name: its node in the settings tree.
 */
public class ConfigurePlugin {

    private final ConfigurationNode descriptor;

    public ConfigurePlugin(ConfigurationNode descriptor) {
        this.descriptor = descriptor;
    }

    /** The node of the page in the settings tree. */
    public ConfigurationNode getDescriptor() {
        return descriptor;
    }

    @Override
    public String toString() {
        return descriptor.getPath();
    }
}
