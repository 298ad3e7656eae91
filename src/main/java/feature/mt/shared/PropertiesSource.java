package feature.mt.shared;

import java.util.Properties;

/**
 * Something that is sent as properties.
 */
public interface PropertiesSource {
  Properties toProperties();
}
