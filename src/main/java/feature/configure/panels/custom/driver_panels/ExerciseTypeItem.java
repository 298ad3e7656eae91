package feature.configure.panels.custom.driver_panels;

import belvalio.RevocableExerciseType;

import feature.configure.panels.generic.ConfigFieldPanel;

import jclient.ApplicationMode;

import trader.common.tag.TagDescription;

/** The exercise type row: its options are the types' texts; the settings keep the chosen type. */
class ExerciseTypeItem extends ConfigFieldPanel
{
    ExerciseTypeItem(String label, Class<?> cls, Object[] options, TagDescription tip, ApplicationMode applicableMode)
    {
        super(label, cls, options, tip, applicableMode);
    }

    @Override
    protected Object getValue()
    {
        String name = getClient().getSettings().getGeneralSettings().getRevocableExerciseType();
        RevocableExerciseType type = name == null ? RevocableExerciseType.IRREVOCABLE : RevocableExerciseType.valueOf(name);
        return type.getDescription().getText();
    }

    @Override
    protected void setValue(Object newValue)
    {
        for (RevocableExerciseType type : RevocableExerciseType.values())
        {
            if (type.getDescription().getText().equals(newValue))
            {
                getClient().getSettings().getGeneralSettings().setRevocableExerciseType(type.name());
            }
        }
    }
}
