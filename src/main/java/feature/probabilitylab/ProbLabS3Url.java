/*
 * Describes the probability lab image as an S3 resource that skips the content check and builds
 * its own request path. With no signed string, the path is a fixed png name under the file type's
 * bucket. Otherwise it is the signed string cut so that it starts at the bucket name.
 */
package feature.probabilitylab;

import feature.configupload.S3FileType;
import feature.configupload.S3Resource;

import jutils.StringUtils;
import jutils.Log;

final class ProbLabS3Url extends S3Resource {

    ProbLabS3Url(S3FileType fileType, Object format, byte[] url) {
        super(fileType, format, url);
    }

    @Override
    public boolean skipContentCheck() {
        return true;
    }

    @Override
    protected String buildPath(String format, String path) {
        if (Log.isEmpty(getSignedUrl()))
            return buildPngPath();
        else
            return buildSignedPath();
    }

    private String buildPngPath() {
        return StringUtils.concat(new String[]{
                "/",
                getFileType().bucketName(),
                "/",
                S3FileType.PROBABILITY_LAB.fileName(),
                ".", "png"
        });
    }

    /** Build the path of the signed image, starting at the bucket name.
     *
     * @return the path, or an empty string if the signed string holds no bucket name
     */
    private String buildSignedPath() {
        // Stays empty when the signed string is empty or lacks the bucket name, and that empty
        // path is returned after a warning.
        String path = "";

        if (Log.isNotEmpty(getSignedUrl())) {
            if (getSignedUrl().indexOf(getFileType().bucketName()) > 0) {
                path = StringUtils.concat(new String[]{
                    "/",
                    getSignedUrl().substring(
                        getSignedUrl().indexOf(getFileType().bucketName())
                        )
                });
            }
            else {
                Log.warning("ProbLab: invalid signed string " + getSignedUrl());
            }
        }
        else {
            Log.warning("ProbLab: invalid signed string " + getSignedUrl());
        }

        return path;
    }
}
