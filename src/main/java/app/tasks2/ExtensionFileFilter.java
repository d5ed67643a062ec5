/*
 * Accepts a file when its lower-cased name contains any listed extension anywhere, so ".jpg"
 * matches "a.JPG" and "a.jpg.bak".
 */
package app.tasks2;

import java.io.File;
import java.io.FileFilter;

public final class ExtensionFileFilter implements FileFilter {
    public final String[] extensions;

    public ExtensionFileFilter(String[] extensions) {
        this.extensions = extensions;
    }

    @Override
    public boolean accept(File file) {
        for (String ext : extensions) {
            if (file.getName().toLowerCase().contains(ext)) {
                return true;
            }
        }
        return false;
    }
}
