package fenreria.sdk;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Stats events as JSON lines in files of one folder. Events go to the newest file until it is
 * full. A file taken for upload is renamed with ".lock", so new events go to a new file.
 */
public class FileEventStore implements StatsReporter.EventStore {
    /**
     * A new file starts only once the length exceeds 64 KiB, so a file ends up to one event past
     * it.
     */
    private static final long MAX_FILE_SIZE = 64 * 1024;
    /**
     * trim keeps at most 50 files that were not taken for upload.
     */
    private static final int MAX_FILES = 50;
    private static final String SUFFIX = ".log";
    private static final String LOCKED = ".lock";

    protected final File dir;
    protected final String prefix;
    /**
     * Null after lock, so the next insert starts a new file.
     */
    private File current;
    /**
     * Keeps names distinct when two files start in the same millisecond.
     */
    private int sequence;

    /**
     * Keeps its files in the process temp folder, which on Android is the app cache dir.
     */
    public FileEventStore() {
        this(new File(System.getProperty("java.io.tmpdir"), "Stats"), "events_");
    }

    protected FileEventStore(File dir, String prefix) {
        this.dir = dir;
        this.prefix = prefix;
    }

    /**
     * Appends one event of the given type; false when it can't be written.
     */
    public synchronized boolean insert(int type, String json) {
        // The folder is made on demand. A null folder stores nothing.
        if (dir == null || !(dir.isDirectory() || dir.mkdirs())) {
            return false;
        }
        String start = prefix + type + "_";
        // A new file also starts when the type changes or the file is gone, e.g. after it was
        // locked.
        if (current == null || !current.exists() || current.length() > MAX_FILE_SIZE
                || !current.getName().startsWith(start)) {
            current = new File(dir, start + System.currentTimeMillis() + "_" + (sequence++) + SUFFIX);
        }
        try (OutputStream out = new FileOutputStream(current, true)) {
            // One event per line, so an event's JSON must hold no newline.
            out.write((json + "\n").getBytes(StandardCharsets.UTF_8));
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Names of the files not taken for upload, oldest first.
     */
    public String[] getFileNames() {
        return list(prefix);
    }

    protected synchronized String[] list(String namePrefix) {
        // Locked files end in .lock, so they are left out.
        String[] names = dir != null ? dir.list((d, name) -> name.startsWith(namePrefix) && name.endsWith(SUFFIX)) : null;
        if (names == null) {
            return new String[0];
        }
        // Sorted as strings: by type first, then by start time.
        Arrays.sort(names);
        return names;
    }

    /**
     * Deletes the oldest files beyond the limit.
     */
    public synchronized void trim() {
        String[] names = getFileNames();
        // With 53 files the three first in order are deleted; with 50 or fewer none are.
        for (int i = 0; i < names.length - MAX_FILES; i++) {
            new File(dir, names[i]).delete();
        }
    }

    @Override
    public synchronized boolean lock(String fileName) {
        File file = new File(dir, fileName);
        if (file.equals(current)) {
            current = null;
        }
        // False when the file is gone or the rename fails.
        return file.renameTo(new File(dir, fileName + LOCKED));
    }

    @Override
    public synchronized boolean delete(String fileName) {
        // Takes the name as listed, without ".lock".
        return new File(dir, fileName + LOCKED).delete();
    }

    @Override
    public synchronized boolean resume(String fileName) {
        // The resumed file gets no new events, since current was cleared by lock.
        return new File(dir, fileName + LOCKED).renameTo(new File(dir, fileName));
    }

    @Override
    public synchronized String read(String fileName) {
        try {
            // Null when the locked file can't be read.
            return FileUtils.read(new File(dir, fileName + LOCKED), "UTF-8");
        } catch (IOException e) {
            return null;
        }
    }
}
