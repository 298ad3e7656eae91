/*
 * Keeps the result of a host probe: the probed endpoints as a list of "host:port" strings, a
 * transient list of parsed sections, and timestamps for the probe and for the last regular report.
 * setProbedHosts fills both forms of the list at once. The transient list is not stored, so after
 * a reload rebuildEndPoints must be called to parse it back from the strings.
 */
package belvalio;

import java.net.MalformedURLException;
import java.util.ArrayList;
import java.util.List;

import jconnection.service.HostEndpoints;

import jutils.ArString;
import jutils.Log;

import mivalia.ISetting;

import twslaunch.jconnection.NewsSection;

/**
 * Settings for host probe results
 */
public class HostProbeSettings implements ISetting {
  private ArString m_hosts;
  private transient List<NewsSection> m_endPoints;
  /**
   * Both timestamps hold Long.MIN_VALUE until a setter assigns them.
   */
  private long m_probedHostsTimeStamp = Long.MIN_VALUE;
  private long m_regularReportSendTimeStamp = Long.MIN_VALUE;

  public List<NewsSection> getEndPoints() {
    return m_endPoints;
  }

  public long getProbedHostsTimeStamp() {
    return m_probedHostsTimeStamp;
  }

  public long getRegularReportSendTimeStamp() {
    return m_regularReportSendTimeStamp;
  }

  public void setRegularReportSendTimeStamp(long theValue) {
    m_regularReportSendTimeStamp = theValue;
  }

  /**
   * The Long timestamp is unboxed on assignment, so a null timeStamp throws; a null endPoints list
   * throws in the loop below.
   */
  public void setProbedHosts(Long timeStamp, List<NewsSection> endPoints) {
    m_endPoints = endPoints;
    m_probedHostsTimeStamp = timeStamp;

    ArString arString = new ArString();
    for( NewsSection section : endPoints ) {
      // Each section becomes a "host:port" string, for example host h with port 4001 gives
      // "h:4001", which rebuildEndPoints later passes to parseEndPoint.
      arString.add( section.getHost() + ":"+section.getPort());
    }
    m_hosts = arString;
  }

  /**
   * Rebuild the list of probed hosts from the arstring data
   */
  public void rebuildEndPoints() {
    // The list is always replaced, so with no saved strings the result is empty rather than null.
    m_endPoints = new ArrayList<NewsSection>();

    if( m_hosts != null ) {
      for( String endPoint : m_hosts ) {
        try {
          NewsSection section = HostEndpoints.parseEndPoint( endPoint );
          m_endPoints.add( section );
        }
        catch( MalformedURLException e ) {
          // An entry that fails to parse is logged and dropped, and the remaining entries are
          // still restored.
          Log.warning( "HostProbeSettings: Failed to parse saved end point", endPoint );
        }
      }
    }
  }
}
