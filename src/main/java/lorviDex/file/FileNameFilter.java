/*
 * File filter that accepts entries whose name ends with the given suffix. Matching is
 * case-sensitive.
 */
package lorviDex.file;

import java.io.File;
import java.io.FileFilter;

public final class FileNameFilter implements FileFilter {
  private String suffix;

  public FileNameFilter(String name) {
    suffix = name;
  }

  @Override
  public final boolean accept(File file) {
    return file.getName().endsWith(suffix);
  }

}
