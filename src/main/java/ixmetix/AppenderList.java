/*
 * Keeps the logger's appenders in an ordered list that callers change only through add, replace
 * and remove, and read by index, by count or as an array copy. Equality compares the two lists
 * element by element, in order, so the same appenders in another order are unequal.
 */
package ixmetix;

import java.util.ArrayList;

/**
 * Class AppenderList: the logger's appender modules, in order.
 */
public class AppenderList implements java.io.Serializable {


      //--------------------------/
     //- Class/Member Variables -/
    //--------------------------/

    private final ArrayList<Appender> _appenderList = new ArrayList<Appender>();


      //-----------/
     //- Methods -/
    //-----------/

    /**
     * Appends at the end; Castor adds each appender it reads this way.
     */
    public void addAppender(
            ixmetix.Appender vAppender) {
        _appenderList.add(vAppender);
    }

    public void addAppender(
            int index,
            ixmetix.Appender vAppender)
    throws java.lang.IndexOutOfBoundsException {
        // The index may equal the count, which appends: with 3 appenders index 3 adds a fourth,
        // and index 4 throws.
        _appenderList.add(index, vAppender);
    }

    public boolean equals(java.lang.Object obj) {
        if ( this == obj )
            return true;
        return obj instanceof AppenderList && this._appenderList.equals(((AppenderList)obj)._appenderList);
    }

    public ixmetix.Appender getAppender(
            int index)
    throws java.lang.IndexOutOfBoundsException {
        return _appenderList.get(index);
    }

    public ixmetix.Appender[] getAppender(
    ) {
        return _appenderList.toArray(new ixmetix.Appender[0]);
    }

    public int getAppenderCount(
    ) {
        return _appenderList.size();
    }

    public boolean removeAppender(
            ixmetix.Appender vAppender) {
        // Removes only the first appender equal to the argument, and returns false when none
        // matched.
        return _appenderList.remove(vAppender);
    }

    public void setAppender(
            int index,
            ixmetix.Appender vAppender)
    throws java.lang.IndexOutOfBoundsException {
        _appenderList.set(index, vAppender);
    }

}
