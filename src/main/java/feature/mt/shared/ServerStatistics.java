/*
 * Keeps string statistics by name and converts them to and from Properties as numbered entries
 * server_statistic0, server_statistic1 and so on, each holding "key|value".
 */
package feature.mt.shared;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Properties;
import java.util.StringTokenizer;

import jutils.Log;

public class ServerStatistics implements PropertiesSource {
  private final HashMap entries = new HashMap();
  
  
  public static ServerStatistics load(Properties p) {
    ServerStatistics ss = new ServerStatistics();
    // Reading stops at the first missing index, so entries after a gap are ignored.
    for (int i = 0; true; i++) {
      String value = p.getProperty("server_statistic" + i);
      if (value == null) 
        break;
      StringTokenizer st = new StringTokenizer(value, "|");
      String key = st.nextToken();
      // A value with no second token becomes "", and anything after a second pipe is dropped:
      // "a|b|c" stores b under a.
      value = st.hasMoreTokens() ? st.nextToken() : "";
      ss.put(key, value);
    }
    return ss;
  }

  public Iterator keys() {
    return entries.keySet().iterator();
  }

  public String get(String key) {
    return (String) entries.get(key);
  }

  public void put(String key, String value) {
    entries.put(key, value);
  }
  

  public void putInt(String key, int value) {
    put(key, value + "");
  }
  

  @Override
  public Properties toProperties() {
    Properties p = new Properties();
    int i = 0;
    // Numbering follows the HashMap's iteration order, so it can differ between instances, but
    // load reads every index back regardless.
    for (Iterator it = entries.keySet().iterator(); it.hasNext();) {
      String key = (String) it.next();
      p.setProperty("server_statistic" + i, key + "|" + entries.get(key));
      i++;
    }
    return p;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this)
      return true;

    if (!(o instanceof ServerStatistics)) {
      return false;
    }

    ServerStatistics other = (ServerStatistics) o;
    return Log.objectsEqual((Object) this.entries, (Object) other.entries);
  }
}
