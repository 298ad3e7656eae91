package feature.company.fundamentals.ui;

import javax.swing.JScrollPane;

import feature.description.DescriptionPane;

/**
 * The description panel of the ownership card: heading, main text and note on the card's colors.
 */
class OwnershipTextPanel extends DescriptionPanel {

    private final OwnershipPanel owner;

    OwnershipTextPanel(OwnershipPanel owner, jalrotor.models.Callback<String> fontSource) {
        super(fontSource);
        this.owner = owner;
    }

    @Override
    protected int getStyleIndex() {
        return 7;
    }

    @Override
    protected String getIdPrefix() {
        return "Ownership_";
    }

    @Override
    protected DescriptionPane createTopPane() {
        return new DescriptionPane();
    }

    @Override
    protected DescriptionPane createBottomPane() {
        return new DescriptionPane();
    }

    @Override
    protected DescriptionPane createMainPane() {
        return new DescriptionPane();
    }

    @Override
    protected JScrollPane createScrollPane(DescriptionPane mainPane) {
        return new JScrollPane(mainPane);
    }
}
