/*
 * Gives the app a per-installation identifier that lasts across launches. On first use it writes a
 * random UUID string to a file in the app's private files directory. Later calls, including those
 * after a restart, read the same value back, and the result is cached in a static field for the
 * life of the process.
 */
package com.bradenor.games.common.activity;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.UUID;

public class Installation {
    private static final String INSTALLATION = "INSTALLATION";
    /**
     * Null until the first successful uniqueId call; it is then reused for every later call in
     * this process.
     */
    private static String sID = null;

    private static String readInstallationFile(File installation) throws IOException {
        RandomAccessFile f = new RandomAccessFile(installation, "r");
        // Reads the whole file; the long length is cast to int, which is enough for the
        // 36-character UUID string written below.
        byte[] bytes = new byte[((int) f.length())];
        f.readFully(bytes);
        f.close();
        return new String(bytes);
    }

    /**
     * Synchronized so that two threads calling this first at the same time cannot both create the
     * file and get different ids.
     */
    public synchronized static String uniqueId(Context ctx) {
        if (sID == null) {
            File installation = new File(ctx.getFilesDir(), INSTALLATION);
            try {
                if (!installation.exists()) {
                    writeInstallationFile(installation);
                }
                sID = readInstallationFile(installation);
            } catch (Exception e) {
                // Any I/O failure becomes unchecked; sID stays null, so the next call tries again.
                throw new RuntimeException(e);
            }
        }
        return sID;
    }

    private static void writeInstallationFile(File installation) throws IOException {
        FileOutputStream out = new FileOutputStream(installation);
        out.write(UUID.randomUUID().toString().getBytes());
        out.close();
    }
}
