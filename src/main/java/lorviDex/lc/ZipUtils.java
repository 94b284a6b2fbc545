/*
 * Copies a folder tree into a zip stream and extracts a zip stream into a folder. zipTo gathers
 * every regular file below the folder through collectFiles as a path relative to that folder, then
 * writes one entry per file in 1 KB chunks. Directories get no entries of their own, so empty
 * folders are not stored. unzip recreates each entry under the target folder, creating parent
 * directories as needed and treating names that end in a slash as directories. Both methods close
 * the stream they are given.
 */
package lorviDex.lc;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

public final class ZipUtils {

  public static void zipTo(File folder, OutputStream stream) throws IOException {
    try (ZipOutputStream zipOut = new ZipOutputStream(stream)) {
      // The trailing separator lets collectFiles strip the folder prefix, so folder/sub/a.txt is
      // stored as sub/a.txt.
      String baseName = folder.getAbsolutePath() + File.separator;
      List<String> fileList = new ArrayList<>();
      collectFiles(baseName, folder, fileList);

      for (String fileName : fileList) {
        ZipEntry zipEntry = new ZipEntry(fileName);
        zipOut.putNextEntry(zipEntry);

        FileInputStream fis = new FileInputStream(folder + File.separator + fileName);
        byte[] buffer = new byte[1024];
        int len;
        while ((len = fis.read(buffer)) > 0) {
          zipOut.write(buffer, 0, len);
        }
        fis.close();
      }
    }
  }

  public static void unzip(InputStream stream, File baseFolder) throws IOException {
    try (ZipInputStream zipStream = new ZipInputStream(stream)) {
      // The canonical form plus a trailing separator ensures that a sibling folder whose name only
      // begins with the base name fails the prefix check below.
      String basePath = baseFolder.getCanonicalPath() + File.separator;
      ZipEntry entry = zipStream.getNextEntry();
      while (entry != null) {
        String fileName = entry.getName();
        File newFile = new File(baseFolder + File.separator + fileName);
        // reject entries that would end up outside the target folder
        if (!newFile.getCanonicalPath().startsWith(basePath)) throw new IOException("Zip entry outside target folder: " + fileName);
        File parentFile = newFile.getParentFile();
        if (!parentFile.exists()) if (!parentFile.mkdirs()) throw new IOException("Could not create dir structure: " + parentFile.getAbsolutePath());
        if (fileName.endsWith("/")) {
          if (!newFile.mkdirs()) throw new IOException("Could not create dir: " + newFile.getAbsolutePath());
        } else {
          try (FileOutputStream fos = new FileOutputStream(newFile)) {
            byte[] buffer = new byte[1024];
            int len;
            while ((len = zipStream.read(buffer)) > 0) {
              fos.write(buffer, 0, len);
            }
          }
        }
        entry = zipStream.getNextEntry();
      }
    }
  }

  private static void collectFiles(String baseName, File folder, List<String> Store) {
    if (folder.isFile()) Store.add(folder.getAbsolutePath().substring(baseName.length()));

    if (folder.isDirectory()) {
      String[] listFiles = folder.list();
      // list returns null on an I/O error, and such a folder is skipped.
      if (listFiles == null) return;
      for (String file : listFiles) {
        collectFiles(baseName, new File(folder, file), Store);
      }
    }
  }

}
