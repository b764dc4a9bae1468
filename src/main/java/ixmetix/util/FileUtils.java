package ixmetix.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Method;

public class FileUtils
{
    public static FileUtils newFileUtils()
    {
        return new FileUtils();
    }

    private static Object lockReflection = new Object();
    private static Method setLastModified = null;

    protected FileUtils()
    {
    }

    /**
     * Copies only when the destination is missing or older than the source, and keeps whatever
     * timestamp the new file receives.
     */
    public void copyFile(String sourceFile, String destFile)
            throws IOException
    {
        copyFile(new File(sourceFile), new File(destFile), false, false);
    }

    /**
     A routine to copy a file from src to dest. Unless overwrite is
     set, this method has no effect if the dest file is not older
     than the source.
     **/
    public void copyFile(File sourceFile, File destFile,
                         boolean overwrite, boolean preserveLastModified)
            throws IOException
    {
        // Skips the copy when the destination exists and is at least as new as the source, unless
        // overwrite is set.
        if (overwrite || !destFile.exists() ||
                (destFile.lastModified() < sourceFile.lastModified()))
        {
            // Only a regular file is removed first. A directory at destFile is left alone, and
            // opening the output stream then fails.
            if (destFile.exists() && destFile.isFile()) {
                destFile.delete();
            }

            // ensure that parent dir of dest file exists!
            String parentName = destFile.getParent();
            // A bare name such as "out.txt" has no parent, so the current directory is used.
            if (null == parentName) {
                parentName = ".";
            }
            File destinationDir = new File(parentName);
            if (!destinationDir.exists()) {
                destinationDir.mkdirs();
            }

            // Both streams are closed on the way out, an error in the copy included.
            try (FileInputStream in = new FileInputStream(sourceFile);
                 FileOutputStream out = new FileOutputStream(destFile)) {

                byte[] buffer = new byte[8 * 1024];
                int count = 0;
                // The first pass writes zero bytes and is harmless. The loop then writes each chunk
                // read, up to 8192 bytes, and stops at end of stream, when read returns -1.
                do {
                    out.write(buffer, 0, count);
                    count = in.read(buffer, 0, buffer.length);
                } while (count != -1);

            }
        }
    }
}
