package feature.bot.nlp;

import org.json.JSONObject;

/**
 * The path of a value in a parsed request: a top-level key, or a key nested under a parent key.
 */
public class JsonKey {
  private final String[] path;

  public JsonKey(String key) {
    this.path = new String[] { key };
  }

  public JsonKey(String parent, String key) {
    this.path = new String[] { parent, key };
  }

  /**
   * @return the value at this path, or null when a key on the way is absent or a parent is not a
   * JSON object.
   */
  public Object lookup(JSONObject json) {
    Object value = json;

    for (String key : path) {
      if (!(value instanceof JSONObject)) {
        return null;
      }
      value = ((JSONObject) value).opt(key);
    }

    return value;
  }

  @Override
  public String toString() {
    return String.join(".", path);
  }
}
