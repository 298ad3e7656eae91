package belvalio.desktoptab;

import java.util.ArrayList;

import mivalia.DontObfuscate;
import mivalia.ListOfXmlables;

/**
 * The saved desktop tabs of the user, in tab order.
 */
public class DesktopTabConfigurationList extends ArrayList<DesktopTabConfiguration> implements ListOfXmlables<DesktopTabConfiguration>, DontObfuscate {
	@Override
	public Class<? extends DesktopTabConfiguration> getElementClass() {
		return DesktopTabConfiguration.class;
	}
}
