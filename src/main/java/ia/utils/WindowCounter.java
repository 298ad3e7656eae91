/*
 * Counts handled messages whose window configuration PortfolioLockManager.isApplicable accepts,
 * and exposes the total through getCount. A static Log array buffer is shared by the whole class
 * and is set to a two-slot array at class load if it is still null.
 */
package ia.utils;

import ia.portfolio.PortfolioLockManager;

import belvalio.WindowConfiguration;

import jutils.Log;

import trader.common.StatusInfo;
import trader.common.factory.MessageSink;

public class WindowCounter implements MessageSink {
  private volatile int count = 0;
  private static Log[] buffer;
  
  @Override
  public void handle(int i, WindowConfiguration wc, StatusInfo d1) {
    if (PortfolioLockManager.isApplicable(wc))
     ++count;
  }
  
  public int getCount() {
  	return count;
  }
  
  public static void setBuffer(Log[] inBuffer) {
  	buffer = inBuffer;
  }
  
  public static Log[] getBuffer () {
  	return buffer;
  }
  
  static {
  	boolean buflim = getBuffer() == null;
  	    
  	if (buflim)
  		setBuffer(new Log[2]);
  }
}
