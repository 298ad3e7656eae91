package jutils;

/** A menu or toolbar item whose action is a method of a handler, called by name (see MethodInvokingActionListener). */
public interface ActionItem {

	String getHandlerName();
}
