package feature.filestorage;

/**
 * Marks a file storage whose content can be exported.
 */
public interface ExportCapability
{
}
