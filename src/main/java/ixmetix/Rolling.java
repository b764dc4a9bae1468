/*
 * Holds the log file's size limit as unparsed text, such as 10MB, and the number of backup files
 * to keep; neither value is checked here.
 */
package ixmetix;

/**
 * Class Rolling: the size limit of the log file and how many old log files are kept.
 */
public class Rolling implements java.io.Serializable {


      //--------------------------/
     //- Class/Member Variables -/
    //--------------------------/

    private java.lang.String _fileSize;

    private int _backupIndex;


      //-----------/
     //- Methods -/
    //-----------/

    public boolean equals(java.lang.Object obj) {
        if ( this == obj )
            return true;
        if (obj instanceof Rolling) {
            Rolling temp = (Rolling)obj;
            // Both fields must match and the size text must match exactly, so 10MB and 10mb
            // differ.
            return java.util.Objects.equals(this._fileSize, temp._fileSize)
                && this._backupIndex == temp._backupIndex;
        }
        return false;
    }

    public int getBackupIndex(
    ) {
        return this._backupIndex;
    }

    public java.lang.String getFileSize(
    ) {
        return this._fileSize;
    }

    public void setBackupIndex(
            int backupIndex) {
        this._backupIndex = backupIndex;
    }

    public void setFileSize(
            java.lang.String fileSize) {
        this._fileSize = fileSize;
    }

}
