package jutils;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.lang.reflect.Method;

/*
 * Action listener that merely invokes a public method, named by the action
 * item that fired the event, on the owning component. The method either takes
 * no arguments or takes the source component. Handler names must begin with
 * "on".
 */

@Deprecated
public class MethodInvokingActionListener implements ActionListener {

  private Component component;

  public Component getComponent() {
    return component;
  }

  public MethodInvokingActionListener(Component comp) {
    component = comp;
  }

  public void dispatch(String op) {
    bindHandler(component, op);
    try {
      Method m = findMethod(component, op, null);
      if (m != null) {
        m.invoke(component);
        return;
      }
      m = component.getClass().getMethod(op, Component.class);
      m.invoke(component, component);
    } catch (Exception ex) {
      Log.exception("Error handling method " + op + " (must be public)", ex);
    }
  }

  /**
   * Checks when binding only that a public handler exists and that its name starts with "on".
   * Problems are logged, never thrown.
   */
  public static void bindHandler(Object o, String op) {

    // Method named in handler must exist, it must have no parameters or only a
    // component as parameter, and it must begin with on
    try {
      if (op == null)
        throw new Exception("Null method");
      if (op.substring(0, 2).equals("on") == false)
        throw new Exception("JtsMenuItem handler " + op
            + " must begin with \"on\"");

      // public no argument case
      Method m = findMethod(o, op, null);
      if (m == null) {
        // one last option--public with a component parameter. Must get the
        // method from the class not the object
        o.getClass().getMethod(op, Component.class);
      }
    } catch (Exception ex) {
      Log.exception("Method " + op + " doesn't exist or is not public", ex);
    }
  }

  // get public method, which must have precisely the given class array as a
  // parameter
  public static Method findMethod(Object o, String op, Class<?>[] args) {
    Method m = null;
    try {
      m = o.getClass().getMethod(op, args);
      return m;
    } catch (NoSuchMethodException ne) {
      return null;
    }
  }

  // get the action from the button and call the method
  @Override
  public void actionPerformed(ActionEvent pEvent) {
    Object source = pEvent.getSource();
    // Events from anything but an ActionItem are ignored.
    if (source instanceof ActionItem == false) {
      return;
    }
    ActionItem item = (ActionItem) source;

    try {
      Class<?>[] args = null;
      // The no-argument handler is tried first, so if both forms exist the Component form is never
      // called.
      Method method = findMethod(component, item.getHandlerName(), args);
      if (method != null) {
        method.invoke(component);
        return;
      }
      args = new Class[1];
      // it could be public method with argument (Component)
      args[0] = Component.class;
      method = component.getClass().getMethod(item.getHandlerName(), args);
      // The event source is what is passed as the Component argument.
      method.invoke(component, (Component) pEvent.getSource());
    } catch (Exception ex) {
      // Reflection errors and errors thrown inside the handler are logged here, not rethrown.
      Log.exception("Error handling method " + item.getHandlerName() + " (must be public)", ex);
    }
  }
}
