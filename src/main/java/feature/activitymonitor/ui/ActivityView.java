package feature.activitymonitor.ui;

/**
 * A view of the activity monitor: it shows the rows of its model.
 */
public class ActivityView {

	private final ActivityModel model;

	public ActivityView(ActivityModel model) {
		this.model = model;
	}

	public ActivityModel getModel() {
		return model;
	}
}
