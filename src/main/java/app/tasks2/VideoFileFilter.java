/*
 * Accepts files whose lower-cased names contain ".mp4", wherever it appears in the name.
 */
package app.tasks2;

import java.io.File;
import java.io.FileFilter;

public final class VideoFileFilter implements FileFilter {
    @Override
    public boolean accept(File pathname) {
        return pathname.getName().toLowerCase().contains(".mp4");
    }
}
