/*
 * Applied to a window configuration, this copies the instrument a window group currently holds
 * into the window's probability lab chart. Windows without such a chart are left alone, and the
 * instrument is passed on without an emptiness check.
 */
package feature.tabs;

import feature.group.GroupManager;
import feature.probabilitylab.ProbabilityLabChartContent;

import java.util.function.Consumer;

import jclient.Instrument2;

import belvalio.WindowConfiguration;
import belvalio.WindowGroup;

class ProbabilityLabGroupSetter implements Consumer<WindowConfiguration> {
	final WindowGroup group;
	
	ProbabilityLabGroupSetter(WindowGroup group) {
		this.group = group;
	}
	
	@Override
	public void accept(WindowConfiguration ac) {
		ProbabilityLabChartContent content = ac.findContent(ProbabilityLabChartContent.class);
		if (content != null) {
			Instrument2 contract = GroupManager.instance().getInstrument(group);
			content.setInstrument(contract);
		} // if
	}
}
