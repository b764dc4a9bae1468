/*
 * Collects the logger's settings: the file name, level, print and protect flags, an optional
 * Rolling size limit and an optional AppenderList. Both nested parts are held by reference, so a
 * caller that changes the list returned by getAppenderList changes this logger as well. Equality
 * reaches into both parts: loggers are equal only when their rolling limits and their appender
 * lists, in order, are equal too, and a null part matches only null.
 */
package ixmetix;

/**
 * Class Logger: the gateway's log file, its level and flags, its size limit and its appender
 * modules.
 */
public class Logger implements java.io.Serializable {


      //--------------------------/
     //- Class/Member Variables -/
    //--------------------------/

    private java.lang.String _file;

    private ixmetix.types.LevelType _level;

    private boolean _print;

    private boolean _protect;

    private ixmetix.Rolling _rolling;

    private ixmetix.AppenderList _appenderList;


      //-----------/
     //- Methods -/
    //-----------/

    public boolean equals(java.lang.Object obj) {
        if ( this == obj )
            return true;
        if (obj instanceof Logger) {
            Logger temp = (Logger)obj;
            // Objects.equals defers to Rolling.equals and AppenderList.equals, so a logger with an
            // empty appender list and one with no list at all are unequal.
            return java.util.Objects.equals(this._file, temp._file)
                && java.util.Objects.equals(this._level, temp._level)
                && this._print == temp._print
                && this._protect == temp._protect
                && java.util.Objects.equals(this._rolling, temp._rolling)
                && java.util.Objects.equals(this._appenderList, temp._appenderList);
        }
        return false;
    }

    public ixmetix.AppenderList getAppenderList(
    ) {
        return this._appenderList;
    }

    public java.lang.String getFile(
    ) {
        return this._file;
    }

    public ixmetix.types.LevelType getLevel(
    ) {
        return this._level;
    }

    public boolean getPrint(
    ) {
        return this._print;
    }

    public boolean getProtect(
    ) {
        return this._protect;
    }

    public ixmetix.Rolling getRolling(
    ) {
        return this._rolling;
    }

    /**
     * Stores the given list itself, so later adds to it show through this logger.
     */
    public void setAppenderList(
            ixmetix.AppenderList appenderList) {
        this._appenderList = appenderList;
    }

    public void setFile(
            java.lang.String file) {
        this._file = file;
    }

    public void setLevel(
            ixmetix.types.LevelType level) {
        this._level = level;
    }

    public void setPrint(
            boolean print) {
        this._print = print;
    }

    public void setProtect(
            boolean protect) {
        this._protect = protect;
    }

    public void setRolling(
            ixmetix.Rolling rolling) {
        this._rolling = rolling;
    }

}
