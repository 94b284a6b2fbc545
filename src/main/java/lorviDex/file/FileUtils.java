/*
 * Static file-system helpers for listing, moving, copying and deleting. Copying goes through
 * copyFile, which streams one file into another with FileChannel.transferTo. moveFiles builds on
 * copyFile, and copyDirectory calls it for each file as it walks the tree. deleteRecursively
 * removes a folder's contents before the folder itself.
 */
package lorviDex.file;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;

@SuppressWarnings("unused")
public final class FileUtils {

  public static String[] listFileNames(File folder, String endsWith) {
    File[] files = folder.listFiles(new FileNameFilter(endsWith));
    // listFiles returns null when the folder is not a directory or cannot be read, so callers get
    // an empty array instead.
    if (files == null) {
      return new String[0];
    }
    String[] result = new String[files.length];
    for (int index = 0, N = endsWith.length(); index < files.length; index++) {
      result[index] = files[index].getName();
    }
    return result;
  }

  /**
   * Each entry is copied into target and then deleted. The target folder must already exist.
   * Processing stops at the first failure, and entries moved before it stay moved.
   */
  public static void moveFiles(File source, File target) throws IOException {
    File[] files = source.listFiles();
    if (files == null) {
      throw new IOException("Could not list files");
    }
    for (File file : files) {
      File targetFile = new File(target, file.getName());
      copyFile(file, targetFile);
      if (!file.delete()) {
        throw new IOException(
            "Could not move file\n" + file.getAbsolutePath() + " to " + targetFile.getAbsolutePath());
      }
    }
  }

  private static void copyFile(File source, File target) throws IOException {
    // Try-with-resources closes both channels and their streams, even if the transfer throws.
    try (FileChannel inputChannel = new FileInputStream(source).getChannel();
         FileChannel outputChannel = new FileOutputStream(target).getChannel()) {
      inputChannel.transferTo(0, inputChannel.size(), outputChannel);
    }
  }

  public static void copyDirectory(File sourceDir, File targetDir, boolean overwrite) throws IOException {
    File[] files = sourceDir.listFiles();
    if (files == null) {
      throw new IOException("Could not list files in " + sourceDir.getAbsolutePath());
    }
    for (File file : files) {
      if (file.isFile()) {
        File target = new File(targetDir, file.getName());
        // Existing target files are left alone unless overwrite is set.
        if (!target.exists() || overwrite) {
          copyFile(file, target);
        }
      } else if (file.isDirectory()) {
        File targetFolder = new File(targetDir, file.getName());
        // An existing folder is reused, so the recursive call merges into it instead of replacing
        // it.
        if (!targetFolder.exists()) {
          if (!targetFolder.mkdir()) {
            throw new IOException("Could not create folder: " + targetFolder.getAbsolutePath());
          }
        }
        copyDirectory(file, targetFolder, overwrite);
      }
    }
  }

  public static boolean deleteRecursively(File folder) {
    File[] files = folder.listFiles();
    // For a plain file, listFiles gives null and only the final delete runs. A failed file delete
    // returns false at once and leaves the remaining entries in place.
    if (files != null) {
      for (File file : files) {
        if (file.isDirectory()) {
          deleteRecursively(file);
        } else {
          if (!file.delete()) {
            return false;
          }
        }
      }
    }
    return folder.delete();
  }

}
