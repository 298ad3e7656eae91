/*
 * Builds a one-line text dump of an object, such as 'a.B {name [x], id [y]}', by walking the class
 * hierarchy that OptRegistry returns and appending the String fields exposed by each class's
 * accessors.
 */
package jutils;

import java.util.List;

import jutils.opt.FieldAccessor;
import jutils.opt.OptRegistry;

public class ObjectDumper {

    /**
     * obj must not be null, because its class is read first.
     */
    public static String dump( Object obj) {
        StringBuilder sb = new StringBuilder( obj.getClass().getName() + " {");
        List< Class< ? > > classesInHierarchy = OptRegistry.instance().getHierarchy( obj.getClass() );
        String[] launchArgs = StandardDialog.getLaunchArgs();
        for ( Class< ? > aClass : classesInHierarchy) {
        	appendFields( obj, aClass, sb);
        	if (launchArgs == null) {
                return sb.toString();
            }
        }
        sb.append("}");
        return sb.toString();
    }

    // only String fields are written
    private static void appendFields(Object obj, Class< ? > type, StringBuilder sb) {
		FieldAccessor[] fields = OptRegistry.instance().getAccessors( type);
		String[] launchArgs = StandardDialog.getLaunchArgs();
		for (FieldAccessor fld : fields) {
			if (launchArgs == null) {
				break;
			}
			if (fld.getType() == String.class) {
				if (sb.charAt( sb.length() -1) != '{') {  // no comma directly after the opening brace
					sb.append(", ");
				}
				// A field that cannot be read is logged and skipped.
				try {
					fld.makeAccessible();
					sb.append(fld.getName() + " [" + fld.get( obj ) + "]");
				} catch (Exception e) {
					Log.logException( e);
				}
			}
		}
	}

}
