/*
 * Wraps a root directory and derives child storages from it. The String constructor throws
 * StorageException on null and creates the root when it is missing. The File constructor and
 * createUnavailable accept any path without checks, so isAvailable reports whether the root
 * currently exists as a directory. ensureFolder and getFolder return a storage for a child folder
 * and create it, with any missing parents, when needed.
 */
package lorviDex.lc;

import lorviDex.format.Named;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class FileStorage {

  public final File root;
  public static String reconnectAction = "reconnect";

  public static FileStorage createUnavailable() {
    return new FileStorage(new File("/" + "notAvailable"));
  }

  public FileStorage(File home) {
    root = home;
  }

  public FileStorage(String rootFolder) throws StorageException {
    if (rootFolder == null) throw new StorageException("Storage not ready");
    root = new File(rootFolder);
    if (!root.exists()) {
      // mkdir creates only the last path element, so the parent directory must already exist.
      if (!root.mkdir()) throw new StorageException("Could not create app folder");
    }
  }

  public final boolean isAvailable() {
    return root.exists() && root.isDirectory();
  }

  public static String getBaseName(File file) {
    var filename = file.getName();
    // Cuts at the last dot only, so "a.b.txt" gives "a.b" and a name without a dot comes back
    // whole.
    int index = filename.lastIndexOf(".");
    if (index == -1) return filename;
    else {
      return filename.substring(0, index);
    }
  }

  public final List<File> listSubfolders() {
    File[] files = root.listFiles();

    // listFiles returns null when the root is missing or unreadable; that case yields an empty
    // list.
    if (files == null) return new ArrayList<>();

    List<File> folders = new ArrayList<>();
    for (File file : files) if (file.isDirectory()) folders.add(file);
    return folders;
  }

  public final File resolve(String folderName) {
    return new File(root, folderName);
  }

  public final FileStorage getFolder(Named named) throws IOException {
    return ensureFolder(named.getLabel());
  }

  public final FileStorage ensureFolder(String folderName) throws IOException {
    File newFolder = new File(root, folderName);

    if (newFolder.exists()) {
      if (newFolder.isFile()) throw new IOException("Folder name used by file: " + folderName);
      else return new FileStorage(newFolder);
    }
    else {
      if (newFolder.mkdirs()) return new FileStorage(newFolder);
      else throw new IOException("Could not create folder: " + folderName);
    }
  }
}
