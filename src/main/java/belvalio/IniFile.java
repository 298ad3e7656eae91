/*
 * Names the keys stored in the ini file and offers static readers, each of which loads the file
 * afresh and returns a single value. Every reader catches any exception, logs it and falls back to
 * the caller's default, false or null, so callers never see the failure. QA overrides are read
 * only when QA mode is on, either from system properties named "qa.<key>" or from the ini file's
 * "qa" section.
 */
package belvalio;

import java.awt.Font;

import jutils.Log;

import twslaunch.iserver.ServerContext;
import twslaunch.belvalio.MarketDepthSection;

/**
 * Access to the settings kept in the ini file.
 */
public class IniFile extends MarketDepthSection {
  public static final String SCANNER_XML_TWEAK = "scanner_xml_tweak";
  public static final String SCANNER_FILE_PATH = "scanner_xml_path";
  public static final String PREDEFINED_TABS_FILE_PATH = "predefined_tabs_path";
  public static final String SECDEF_FARM_ADDRESS = "secdef_farm_address";
  // QA Hooks
  public static final String QA_CON_ADJ_TIMEOUT = "con_adj_timeout";
  public static final String QA_CON_ADJ_RESP = "con_adj_response_file";
  public static final String QA_FRD_MGR_RESPONSE_FILE = "frd_mgr_response_file";
  public static final String QA_SIMULATE_CON_ADJ_ERROR = "con_adj_error";
  public static final String QA_SUPPRESS_AUTOCLICK = "qa_suppress_autoclick";
  public static final String QA_SUPPRESS_MD = "qa_suppress_md";
  public static final String REGULAR_GC = "RegularGC";
  public static final String DATE_FORMAT_DEBUG = "DateFormatDebug";

  private static final int DEFAULT_JAVA_DECODED_FONT_SIZE = 12;
  private static final String DISABLE_ICHIMOKU_FORWARD = "disableIchimoku";

  public static boolean readBoolean( final String session, final String key,
      final boolean defVal ) {
    try {
      final IniFile iniFile = new IniFile();
      // The result of load is ignored here, so a file that fails to load still goes to getBoolean,
      // unlike in isUserBookIgnored.
      iniFile.load( getIniFile() );
      return iniFile.getBoolean( session, key, defVal );
    } catch( Exception e ) {
      Log.logException( e );
    }
    return defVal;
  }

  public static int readInt( final String session, final String key, final int defVal ) {
    try {
      final IniFile iniFile = new IniFile();
      iniFile.load( getIniFile() );
      return iniFile.getInt( session, key, defVal );
    } catch( Exception e ) {
      Log.logException( e );
    }
    return defVal;
  }

  public static boolean isUserBookIgnored() {
    try {
      final IniFile iniFile = new IniFile();
      // If load reports failure, the method falls through and returns false.
      if( iniFile.load( getIniFile() ) ) {
        return iniFile.getBoolean( "UI", "ignoreUserBook", false );
      }
    } catch( Exception e ) {
      Log.logException( e );
    }
    return false;
  }

  public static boolean isIchimokuDisabled() {
    try {
      final IniFile iniFile = new IniFile();
      if( iniFile.load( getIniFile() ) ) {
        return iniFile.getBoolean( "UI", DISABLE_ICHIMOKU_FORWARD, false );
      }
    } catch( Exception e ) {
      Log.logException( e );
    }
    return false;
  }

  public static Font readMenuFont( String iniSection, String iniKey, int size ) {
    Font result = null;
    try {
      // The font comes from the "menuFont" key in the "Logon" section; a missing or empty string
      // leaves the result null.
      String fontStr = readString( "Logon", "menuFont", null );
      if( Log.isNotEmpty( fontStr ) )
        result = Font.decode( fontStr );
      // Font.decode uses size 12 when the string gives none, so any decoded font at size 12 is
      // resized: "Arial-BOLD" with size 14 becomes 14pt, and so does an explicit "Arial-BOLD-12".
      if( result != null && result.getSize() == DEFAULT_JAVA_DECODED_FONT_SIZE )
        result = result.deriveFont( (float) size );
    } catch( Exception e ) {
      Log.logError( "Unable to create specified font", e );
      result = null;
    }
    return result;
  }

  public static String getQaOverride( String key ) {
    String result = null;

    // Outside QA mode the result is always null.
    if( Log.isQaEnabled() ) {
      if( ServerContext.getInstance().usesSystemProperties() ) {
        // Example: key "qa_suppress_md" reads the property "qa.qa_suppress_md".
        result = System.getProperties().getProperty( String.format( "%s.%s", "qa", key ) );
      } else {
        result = readString( "qa", key, null );
      }
    }

    return result;
  }
}
