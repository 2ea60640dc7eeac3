/*
 * Disk cache of text values, one file per key in a single directory, with one instance per
 * directory and process held in a static map. SizeLimitedFileCache keeps the total byte size and
 * file count in atomics and each file's last access time in a synchronized map, and evicts the
 * least recently touched file whenever a new file would push past the count or size limit.
 * getAsString treats content beginning with a "<13-digit millis>-<seconds> " header as expiring
 * and deletes it once expired; put2 writes the value as given, so any header must already be in
 * it. Existing files are counted on a background thread started by the constructor, so the totals
 * read as zero until it finishes.
 */
package com.brivivia.sdk.common.utils;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

public class ACache {

	public SizeLimitedFileCache diskStore;
	public static Map<String, ACache> instances = new HashMap<String, ACache>();



	/**
	 * Fails with a RuntimeException when the directory is missing and cannot be created.
	 */
	public ACache(File cacheDir, long maxSize, int maxCount) {
		if (!cacheDir.exists() && !cacheDir.mkdirs()) {
			throw new RuntimeException("can't make dirs in "
					+ cacheDir.getAbsolutePath());
		}
		diskStore = new SizeLimitedFileCache(cacheDir, maxSize, maxCount);
	}

	/**
	 * Returns a cache that stores files in the specified directory. 
	 */
	public static ACache get(File cacheDir) {
		// Limits: 50,000,000 bytes and no practical file-count limit.
		return getInstance(cacheDir, 50 * 1000 * 1000, Integer.MAX_VALUE);
	}

	public boolean remove(String key) {
		return diskStore.deleteByKey(key);
	}



	/**
	 * Synchronized so two threads asking for the same directory get one instance; the map key is
	 * the absolute path plus the process id suffix.
	 */
	public static synchronized ACache getInstance(File cacheDir, long maxSize, int maxCount) {
		ACache manager = instances.get(cacheDir.getAbsoluteFile() + getProcessSuffix());
		if (manager == null) {
			manager = new ACache(cacheDir, maxSize, maxCount);
			instances.put(cacheDir.getAbsolutePath() + getProcessSuffix(), manager);
		}
		return manager;
	}

	/**
	 * @return 拼接进程id
	 */
	public static String getProcessSuffix() {
		return "_" + android.os.Process.myPid();
	}

	/**
	 * 存储数据
	 */
	public void put2(String key, String value) {
		// The old value of the key gives back its size and count before the new one is tracked.
		remove(key);
		// trackFile runs in the finally block, so the file is counted and may trigger eviction
		// even when the write threw.
		File file = diskStore.keyToFile(key);
		BufferedWriter bufferedWriter = null;
		try {
			bufferedWriter = new BufferedWriter(new FileWriter(file), 1024);
			bufferedWriter.write(value);
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (bufferedWriter != null) {
				try {
					bufferedWriter.flush();
					bufferedWriter.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			diskStore.trackFile(file);
		}
	}

	/**
	 * 获取文本数据
	 */
	public String getAsString(String key) {
		File file = diskStore.keyToFile(key);
		if (!file.exists()) return null;
		// Refreshing the access time here keeps recently read entries away from eviction, and
		// happens before the expiry check.
		diskStore.touchFile(key);

		boolean removeFile = false;
		BufferedReader br = null;
		try {
			br = new BufferedReader(new FileReader(file));
			String readString = "";
			char[] buffer = new char[1024];
			int count;
			while ((count = br.read(buffer)) != -1) {
				// Reads the whole file in 1024-char chunks; content without a valid header is
				// never treated as expired and is returned whole.
				readString += new String(buffer, 0, count);
			}
			if (CacheDataFormat.isDataExpired(readString)) {
				removeFile = true;
				return null;
			}

			return CacheDataFormat.extractData(readString);
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		} finally {
			if (br != null) {
				try {
					br.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			// Expired entries are deleted once the reader is closed.
			if (removeFile) {
				remove(key);
			}
		}
	}




	public static class CacheDataFormat {

		public static boolean isDataExpired(String content) {
			return isStringExpired(content);
		}


		public static String extractData(String data) {
            return stripHeader(data);
		}

		/**
		 * Example: a header with save time S milliseconds and "60" seconds expires once the
		 * current time exceeds S + 60000; data without a valid header never expires.
		 */
		public static boolean isBytesExpired(byte[] data) {
			String[] strings = splitHeader(data);
			if (strings == null || strings.length != 2) {
				return false;
			} else {
				String str = strings[0];
				while (str.startsWith("0")) {
					str = str.substring(1);
				}
				long saveTimeMillis = Long.valueOf(str);
				long deleteAfter = Long.valueOf(strings[1]);
				long ttl = saveTimeMillis + deleteAfter * 1000L;
				return System.currentTimeMillis() > ttl;
			}
		}

		public static boolean isStringExpired(String data) {
			return isBytesExpired(data.getBytes());
		}


		/**
		 * Bytes 0 to 12 hold the save time and bytes 14 up to the first space hold the lifetime in
		 * seconds.
		 */
		public static String[] splitHeader(byte[] data) {
			if (hasValidHeader(data)) {
				String saveTimeStr = new String(copyRange(data, 0, 13));
				String deleteAfterStr = new String(copyRange(data, 14, indexOfByte(data, ' ')));
				return new String[]{saveTimeStr, deleteAfterStr};
			} else {
				return null;
			}
		}

		/**
		 * Requires '-' at index 13 and the first space after index 14, so the lifetime has at
		 * least one digit.
		 */
		public static boolean hasValidHeader(byte[] data) {
			return data != null && data.length > 15 && data[13] == '-'
					&& indexOfByte(data, ' ') > 14;
		}

		public static int indexOfByte(byte[] data, char target) {
			for (int i = 0; i < data.length; i++) {
				if (data[i] == target) {
					return i;
				}
			}
			return -1;
		}

		/**
		 * Copies from inclusive to exclusive; a range running past the array end is padded with
		 * zero bytes, and to < from throws.
		 */
		public static byte[] copyRange(byte[] original, int from, int to) {
			int newLength = to - from;
			if (newLength < 0)
				throw new IllegalArgumentException(from + " > " + to);
			byte[] copy = new byte[newLength];
			System.arraycopy(original, from, copy, 0,
					Math.min(original.length - from, newLength));
			return copy;
		}

		public static String stripHeader(String data) {
			if (data != null
					&& CacheDataFormat.hasValidHeader(data.getBytes())) {
				// Returns everything after the first space, which for a valid header is the stored
				// value.
				return data.substring(data.indexOf(' ') + 1);
			} else {
				return data;
			}
		}
	}

	public static class SizeLimitedFileCache {
		public File cacheDir;
		public final long maxSize;
		public final int maxCount;
		public final AtomicLong totalSize;
		public final AtomicInteger fileCount;
		/**
		 * Last access time per tracked file; evictOldest picks its victim from this map, so files
		 * missing from it are never evicted.
		 */
		public final Map<File, Long> fileTimes;

		public SizeLimitedFileCache(File dir, long maxSize, int maxCount) {
			this.fileTimes = Collections.synchronizedMap(new HashMap<File, Long>());
			cacheDir = dir;
			this.maxSize = maxSize;
			this.maxCount = maxCount;
			totalSize = new AtomicLong();
			fileCount = new AtomicInteger();
			scanExistingFiles();
		}

		/**
		 * Returns the result of File.delete, so false when no file exists for the key.
		 */
		public final boolean deleteByKey(String key) {
			File file = keyToFile(key);
			// A tracked file gives back its size and count and leaves the eviction map.
			if (fileTimes.remove(file) != null) {
				totalSize.addAndGet(-fileLength(file));
				fileCount.addAndGet(-1);
			}
			return file.delete();
		}

		public final void scanExistingFiles() {
			new Thread(new Runnable() {
				@Override
				public void run() {
					File[] files = cacheDir.listFiles();
					if (files != null) {
						int totalSize = 0;
						int fileCount = 0;
						for (File file : files) {
							totalSize += fileLength(file);
							fileCount++;
							fileTimes.put(file, file.lastModified());
						}
						SizeLimitedFileCache.this.totalSize.set(totalSize);
						SizeLimitedFileCache.this.fileCount.set(fileCount);
					}
				}
			}).start();
		}

		/**
		 * First evicts until one more file fits under maxCount, then evicts until the new file's
		 * length fits under maxSize, then adds it. Example: maxSize 100, total 90, new file 30:
		 * oldest files are removed until the total is at most 70. The new file is not yet in
		 * fileTimes, so it cannot evict itself.
		 */
		public final void trackFile(File file) {
			int curFileCount = fileCount.get();
			while (curFileCount + 1 > maxCount) {
				long freedSize = evictOldest();
				totalSize.addAndGet(-freedSize);
				curFileCount = fileCount.addAndGet(-1);
			}
			fileCount.addAndGet(1);

			long newSize = fileLength(file);
			long curTotalSize = totalSize.get();
			while (curTotalSize + newSize > maxSize) {
				long freedSize = evictOldest();
				curTotalSize = totalSize.addAndGet(-freedSize);
			}
			totalSize.addAndGet(newSize);


			Long now = System.currentTimeMillis();
			file.setLastModified(now);
			fileTimes.put(file, now);
		}

		/**
		 * Updates both the file's modification time and the map, so a later scanExistingFiles sees
		 * the same order.
		 */
		public final File touchFile(String key) {
			File file = keyToFile(key);
			Long now = System.currentTimeMillis();
			file.setLastModified(now);
			fileTimes.put(file, now);
			return file;
		}

		public final File keyToFile(String key) {
			// The file name is the key's hashCode, so keys with equal hash codes share one file.
			File file = new File(cacheDir, "" + key.hashCode());
			return file;
		}

		public final long fileLength(File file) {
			return file.length();
		}


		public final long evictOldest() {
			if (fileTimes.isEmpty()) {
				return 0;
			}
			File oldFile = null;
			Long oldTime = null;
			Set<Map.Entry<File, Long>> entries = fileTimes.entrySet();

			// Iterating a synchronizedMap view requires holding the map's own lock.
			synchronized (fileTimes) {
				for (Map.Entry<File, Long> entry : entries) {
					if (oldFile == null) {
						oldFile = entry.getKey();
						oldTime = entry.getValue();
					} else {
						Long t = entry.getValue();
						if (t < oldTime) {
							oldTime = t;
							oldFile = entry.getKey();
						}
					}
				}
			}

			// The size is read before deletion because a deleted file reports length 0; callers
			// subtract the returned value from totalSize.
			long fileSize = fileLength(oldFile);
			if (oldFile.delete()) {
				fileTimes.remove(oldFile);
			}
			return fileSize;
		}
	}
}
