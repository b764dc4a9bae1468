package ixmetix;

import java.io.File;

import javax.swing.filechooser.FileFilter;

/**
 * File filter of the configurator's choosers: shows folders and the files with one extension.
 */
public class XMLFileFilter extends FileFilter {

  private final String extension;
  private final String description;

  public XMLFileFilter(String extension, String description) {
    this.extension = extension;
    this.description = description;
  }

  public boolean accept(File f) {
    // The extension is compared without case, so "A.XML" matches "xml". Pass it without the dot,
    // which is added here.
    return f.isDirectory() || f.getName().toLowerCase().endsWith("." + extension.toLowerCase());
  }

  public String getDescription() {
    // "XML Config Files" with "xml" gives "XML Config Files (*.xml)".
    return description + " (*." + extension + ")";
  }
}
