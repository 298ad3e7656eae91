package veldaren.filechooser;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertNull;

import org.junit.jupiter.api.Test;

class FileChooserSettingsTest {

    @Test
    void copyFromTakesItsOwnSortKey() {
        FileChooserSettings source = new FileChooserSettings();
        source.setDirectory("/tmp/a");
        source.setSortKey(new SortKey(2, true));
        FileChooserSettings copy = new FileChooserSettings();
        copy.copyFrom(source);

        assertEquals("/tmp/a", copy.getDirectory());
        assertEquals(ViewType.LIST, copy.getViewType());
        assertNotSame(source.getSortKey(), copy.getSortKey());
        source.getSortKey().setColumn(5);
        assertEquals(2, copy.getSortKey().getColumn());
        assertEquals(true, copy.getSortKey().isDescending());

        copy.copyFrom(new FileChooserSettings());
        assertNull(copy.getSortKey());
        assertNull(copy.getDirectory());
    }

    @Test
    void resetDirectoryClearsOnlyTheSameDirectory() {
        FileChooserSettings settings = new FileChooserSettings();
        settings.setDirectory("/tmp/a");
        settings.resetDirectory("/tmp/b");
        settings.resetDirectory(null);
        assertEquals("/tmp/a", settings.getDirectory());
        settings.resetDirectory("/tmp/a");
        assertNull(settings.getDirectory());
    }
}
