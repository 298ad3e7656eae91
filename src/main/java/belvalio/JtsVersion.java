package belvalio;

/**
 * Version and build information.
 */
public class JtsVersion {
	
	/**
	 * MAJOR_VERSION - the major version number
	 */
	public static int MAJOR_VERSION = 962;
	
	/**
	 * MINOR_VERSION - the minor version number
	 */	
    public static int MINOR_VERSION = 2;

	/**
	 * SUB_VERSION - the sub version character appended to the build
	 */
    public static String SUB_VERSION = "c";
    
	/**
	 * BUILDNO - is made up by concatenating MAJOR_VERSION, and MINOR_VERSION
	 */
	public static String BUILDNO = String.valueOf(MAJOR_VERSION) + MINOR_VERSION;
	
	/**
	 * BUILDANDREV is made up from MAJOR_VERSION, dot (literal '.' not regular expression),
	 * and MINOR_VERSION
	 */
	public static String BUILDANDREV = String.valueOf(MAJOR_VERSION) + "." + MINOR_VERSION; 
	
	/**
	 * SUB_VERSION goes right after BUILDANDREV, giving "Build 962.2c" followed by the build time.
	 */
	public static String s_versionNumberAndBuildTime = "Build " + BUILDANDREV + SUB_VERSION + ", Jan 10, 2017 12:29:39 PM";
	
	/**
	 * Every comma is removed, both the one after the build number and any in the time.
	 */
	public static final String VERSION_AND_BUILD_TIME = s_versionNumberAndBuildTime.replaceAll(",", "");

	public static void main(String[] args) {
		System.out.println(VERSION_AND_BUILD_TIME);
	}

	private JtsVersion() {
	}
}
