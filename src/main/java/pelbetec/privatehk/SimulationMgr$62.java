/*
 * Takes a heap histogram of the running JVM and reports the instance count of each class that
 * matches a search term, along with the change since the previous run. The parameters are search
 * terms separated by semicolons. The process id comes from the runtime MXBean name, and the
 * histogram text comes from SimulationMgr.runJmap. Each place a term occurs is traced back to its
 * histogram row, and the counts are kept in a map on the action so that repeated runs show growth.
 */
package pelbetec.privatehk;

import java.awt.Component;
import java.lang.management.ManagementFactory;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import jclient.ClientApp;

import jutils.StringUtils;

class SimulationMgr$62 extends PrivateHotkeyAction
{
	/**
	 * Last reported instance count for each class name, kept across invocations and sorted by
	 * name.
	 */
	private final Map<String, Integer> m_occurances;
	final SimulationMgr m_mgr;
	
	SimulationMgr$62(SimulationMgr mgr, String desc)
	{
		super(desc);
		m_mgr = mgr;
		m_occurances = new TreeMap<String, Integer>();
	}		
	
	@Override
	public void perform(ClientApp frame, Component c)
	{
		List<String> triggers = StringUtils.split(getParameters(), ";");
		try
		{
            if (triggers != null && triggers.size() > 0)
            {
            	String id = ManagementFactory.getRuntimeMXBean().getName();
            	// Keeps the part of the name before '@'. If there is no '@', substring throws and
            	// the catch below prints the jmap error.
            	id = id.substring(0, id.indexOf('@'));
            	
            	String dmpString = SimulationMgr.runJmap(id);
            	
            	for (String summTerm: triggers)
                {
            		int start = dmpString.indexOf(summTerm.trim());
            		while (start >= 0)
            		{
	                	int end = dmpString.indexOf("\n", start);
	                	// The row text starts after the previous colon, so for " 1:  1200  38400
	                	// [B" the line becomes "  1200  38400  [B".
	                	int startLine = dmpString.lastIndexOf(":", start);
	                	if (startLine >= 0 && end >= 0)
	                	{
	                		String line = dmpString.substring(startLine+1, end);
	                		// the search term is matched literally, e.g. "[B" for byte arrays
	                		Pattern p = Pattern.compile("\\s*(\\S+)\\s*(\\S+)\\s*(.*" + Pattern.quote(summTerm.trim()) + ")$");
	    					Matcher m = p.matcher(line);
	    					if (m.find())
	    					{
	    						// Group 1 is the first column and group 3 is the text that ends
	    						// with the term. If the previous count was 1000, the example
	    						// prints [B, a tab, then 1200[200]. On a first sighting the
	    						// previous count is 0, so the delta equals the count.
	    						int instances = Integer.parseInt(m.group(1));
	    						String className = m.group(3).trim();
	    						int prevInstances = m_occurances.containsKey(className) ? m_occurances.get(className) : 0;
	    						m_occurances.put(className, instances);
	    						getOutput().println(className + "\t" + instances + "[" + (instances - prevInstances) + "]");
	    					}
	    					else
	    					{
	    						// A match that is not at the end of its row, such as a term inside
	    						// a longer class name, fails the pattern and comes here.
	    						getOutput().println("<object does not exist>");
	    					}
	                	}
	                	// Resumes the search one character past the last hit, so every occurrence
	                	// of the term is visited.
	                	start = dmpString.indexOf(summTerm.trim(), start+1);
            		}
                }
            }
		}
        catch (Exception e)
        {
            getOutput().println("Error running jmap: " + e);
        }
	}
}
