package ixnorel;

import jclient.ClientApp;

/**
 * What a request is handed when it is made: the session it came from, the output its notices
 * and forwarded orders go to, and the API settings that apply to it.
 */
public class RequestContext
{
  private final ApiSession session;
  private final ApiOutput output;
  private final boolean verbose;
  private final boolean bypassed;
  
  /**
   * @param verbose whether requests report every order and notice, not just the first
   * @param bypassed whether the precautionary checks are bypassed for this session
   */
  public RequestContext(ApiSession session, ApiOutput output, boolean verbose, boolean bypassed)
  {
    this.session = session;
    this.output = output;
    this.verbose = verbose;
    this.bypassed = bypassed;
  }
  
  public ApiSession getSession()
  {
    return session;
  }
  
  public ApiOutput getOutput()
  {
    return output;
  }
  
  public boolean isVerbose()
  {
    return verbose;
  }
  
  public boolean isBypassed()
  {
    return bypassed;
  }
  
  public ClientApp getClient()
  {
    return ClientApp.getInstance();
  }
}
