package feature.pb.ui.sidecar;

import jutils.Log;

import scanner.AdvancedFilter;
import scanner.filter.AbstractFilter;
import scanner.sidecar.vehicle.TemplateChangeEvent;
import scanner.sidecar.vehicle.TemplateChangeEvent$Type;
import scanner.sidecar.vehicle.VehicleHost;

/**
 * Told by the template sidecar's sections of each filter applied: the sidecar follows the
 * template's new filter.
 */
class SectionFilterListener implements VehicleHost {
    private final TemplateSidecar sidecar;

    SectionFilterListener(TemplateSidecar sidecar) {
        this.sidecar = sidecar;
    }

    @Override
    public void filterApplied(AbstractFilter filter, AdvancedFilter advancedFilter) {
        Log.invokeLater(new FilterChangeTask(sidecar, new TemplateChangeEvent(TemplateChangeEvent$Type.FILTER, filter.getCode())));
    }
}
