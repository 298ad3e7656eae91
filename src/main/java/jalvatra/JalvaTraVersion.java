/*
 * Holds fixed version and build-time strings, which main prints on one line, and a static marker
 * string with a setter and getter.
 */
package jalvatra;

import com.ib.jolt.util.DontObfuscate;

/**
 * Version and build time of JalvaTra.
 */
@DontObfuscate
public class JalvaTraVersion {
  private static final String version = "2.21.0";
  private static final String buildTime = "Dec 8, 2016 09:50:24 AM";

  private static String marker;

  public static String getVersion() {
    return version;
  }

  public static String getBuildTime() {
    return buildTime;
  }

  public static void main(String[] args) {
    System.out.println("JalvaTra version = " +version + "; build time = " + buildTime);
  }

  public static void setMarker(String newMarker) {
    marker = newMarker;
  }

  public static String getMarker() {
    return marker;
  }

  static {
    // Marker is null at class initialization, so this branch is skipped and marker stays null.
    if (getMarker() != null) {
      setMarker("YDOZqc");
    }
  }


}
