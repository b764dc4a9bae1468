/*
 * Checks the four cases of the copy used for the backup: copying into folders that do not exist
 * yet, leaving a newer target alone, replacing an older one, and replacing even a newer one when
 * overwrite is set.
 */
package ixmetix;

import static org.junit.Assert.assertEquals;

import ixmetix.util.FileUtils;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** FileUtils.copyFile, which Save uses for the backup copy. */
public class FileUtilsTest {

  @Rule public TemporaryFolder dir = new TemporaryFolder();

  private static void write(File f, String text, long modified) throws Exception {
    Files.write(f.toPath(), text.getBytes(StandardCharsets.UTF_8));
    f.setLastModified(modified);
  }

  private static String read(File f) throws Exception {
    return new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8);
  }

  @Test
  public void copiesOnlyOverAMissingOrOlderTargetUnlessOverwriteIsSet() throws Exception {
    // Rounded down to whole seconds, so that file systems that store times by the second still
    // order the files as set.
    long now = System.currentTimeMillis() / 1000 * 1000;
    File source = dir.newFile("a.xml");
    write(source, "source", now);
    File target = new File(dir.getRoot(), "new/dir/a.xml.backup");
    FileUtils.newFileUtils().copyFile(source.getPath(), target.getPath());
    assertEquals("source", read(target));

    // A target stamped one minute after the source counts as newer, so the plain copy leaves it as
    // it is.
    write(target, "newer", now + 60000);
    FileUtils.newFileUtils().copyFile(source.getPath(), target.getPath());
    assertEquals("newer", read(target));

    write(target, "older", now - 60000);
    FileUtils.newFileUtils().copyFile(source.getPath(), target.getPath());
    assertEquals("source", read(target));

    write(target, "newer", now + 60000);
    // The third argument turns overwrite on; the fourth is left false.
    FileUtils.newFileUtils().copyFile(source, target, true, false);
    assertEquals("source", read(target));
  }
}
