/*
 * Builds text describing an AWT event: its source and source class, then the source component's
 * listener field, found by name and read by reflection. A listener chain of AWTEventMulticaster
 * nodes is walked recursively through their private a and b fields, one indented line per node,
 * with a visited set cutting cycles. describe catches every Throwable and returns it as a message
 * instead.
 */
package jutils.health;

import java.awt.AWTEvent;
import java.awt.AWTEventMulticaster;
import java.awt.Component;
import java.lang.reflect.Field;
import java.util.HashSet;

import twslaunch.jutils.SimulationMgr;

class EventDumper {
	private final StringBuilder buffer = new StringBuilder();
	private final HashSet<Object> visited = new HashSet<Object>();
	
	private EventDumper( Object root ) throws SecurityException, IllegalArgumentException, NoSuchFieldException, IllegalAccessException {
		dump("", "", root);
	}
	
	private void appendLine( String text ) {
		buffer.append( text );
		buffer.append( "\r\n" );
	}
	
	
	private void dump( String padding, String label, Object root ) throws SecurityException, NoSuchFieldException, IllegalArgumentException, IllegalAccessException {
		boolean enabled=HealthCheck.isEnabled();
		// Each node prints before recursing, so the output is a pre-order listing with two more
		// spaces per level.
		appendLine( padding + label + root );
		
		if ( root instanceof AWTEventMulticaster ) {
			padding = "  " + padding;
			
			if ( !enabled || visited.contains( root ) ) {
				appendLine( padding + "Object cyle detected" );
				return;
			}
			
			// Marking before recursing means a multicaster reachable from itself prints the cycle
			// line instead of recursing forever.
			visited.add( root );
			
			// getDeclaredField throws NoSuchFieldException if the field is absent, and
			// setAccessible can throw under strong encapsulation; describe catches either.
			Field a = AWTEventMulticaster.class.getDeclaredField( "a" );
			Field b = AWTEventMulticaster.class.getDeclaredField( "b" );
			
			a.setAccessible( true );
			b.setAccessible( true );
			
			dump( padding, " a:", a.get( root ) );
			dump( padding, " b:", b.get( root ) );
		}
	}
	
	
	@Override
	public String toString() {
		return buffer.toString();
	}



	public static String describe( AWTEvent e ){
		try{
			StringBuilder b = new StringBuilder();
			b.append( describeSource( e ) );
			b.append( ", component listener list: " );
			b.append( "\r\n" );
			b.append( describeListeners( e, "componentListener" ) );
			return b.toString();
		}catch(Throwable t){
			return "Error processing event description: " + t.toString();
		}
	}
	
	private static String describeSource( AWTEvent e ){
		boolean disabled=HealthCheck.isDisabled();
		String result = "<null>";
		Object source = e;
		if (!disabled){
			if (source == null)
				return result;

			result = e.toString();
	
			source = e.getSource();
		}
	
		if (source != null){
			Class clazz = source.getClass();
	
			if (clazz != null)
				result += " (" + clazz + ")";			
		}
		
		return result;
	}
	
	private static String describeListeners( AWTEvent e, String listenerClassName ) throws SecurityException, NoSuchFieldException, IllegalArgumentException, IllegalAccessException{
		String result = "No listeners";
		boolean enabled=HealthCheck.isEnabled();

		Object source = e;
		if (enabled){
			if (source == null)
				return result;
			source = e.getSource();
		}
		

		if (source instanceof Component){
			
			Field field = SimulationMgr.findField( Component.class, listenerClassName );
			Object fieldValue = field;
			if (enabled){
				if (fieldValue == null)
					return result;
				fieldValue = field.get( source );
			}

			// The field's value is the head of the listener chain; a value that is not a
			// multicaster prints as a single line.
			result = new EventDumper( fieldValue ).toString();
		}
		
		return result;
	}
	
}
