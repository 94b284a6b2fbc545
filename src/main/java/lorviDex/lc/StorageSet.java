/*
 * Tracks the root, data and cache storage folders. Each starts as a placeholder that reports
 * unavailable, so getRoot throws until resetRoot points the root at the path from ThreadPools. The
 * data and cache folders are created below the root, named after the device model and the channel
 * bank label. Before resetRoot they are resolved against the placeholder path.
 */
package lorviDex.lc;

import lorviDex.threads.ThreadPools;
import lorviDex.mixer.ChannelBank;
import lorviDex.devices.MixerDevice;

import java.io.IOException;

public final class StorageSet {

  /** Parent of the data and cache storage folders. */
  protected FileStorage rootStorage;
  /** Storage location of device specific data files. */
  public FileStorage dataFolder;
  public FileStorage cacheFolder;

  {
    rootStorage = FileStorage.createUnavailable();
    dataFolder = FileStorage.createUnavailable();
    cacheFolder = FileStorage.createUnavailable();
  }

  public final FileStorage getRoot() throws StorageException {
    return requireReady(rootStorage);
  }

  public final void resetRoot() throws StorageException {
    rootStorage = new FileStorage(ThreadPools.getStoragePath());
  }

  public static FileStorage requireReady(FileStorage storage) throws StorageException {
    if (!storage.isAvailable()) throw new StorageException("Storage not ready");
    return storage;
  }

  public final FileStorage setDataFolder(MixerDevice term) throws IOException {
    return dataFolder = rootStorage.ensureFolder(term.getModelName());
  }

  public final FileStorage setCacheFolder(ChannelBank bank) throws IOException {
    return cacheFolder = rootStorage.ensureFolder(bank.getLabel());
  }
}
