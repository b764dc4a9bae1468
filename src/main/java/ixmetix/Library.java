/*
 * Pairs the crypto library's kind with the path of its file. Either may be null, and two libraries
 * are equal when both fields match, nulls included.
 */
package ixmetix;

/**
 * Class Library: the kind and path of the gateway's crypto library.
 */
public class Library implements java.io.Serializable {


      //--------------------------/
     //- Class/Member Variables -/
    //--------------------------/

    private ixmetix.types.KindType _kind;

    private java.lang.String _path;


      //-----------/
     //- Methods -/
    //-----------/

    public boolean equals(java.lang.Object obj) {
        if ( this == obj )
            return true;
        if (obj instanceof Library) {
            Library temp = (Library)obj;
            return java.util.Objects.equals(this._kind, temp._kind)
                && java.util.Objects.equals(this._path, temp._path);
        }
        return false;
    }

    public ixmetix.types.KindType getKind(
    ) {
        return this._kind;
    }

    public java.lang.String getPath(
    ) {
        return this._path;
    }

    public void setKind(
            ixmetix.types.KindType kind) {
        this._kind = kind;
    }

    /**
     * The path is stored as given, with no check that the file exists.
     */
    public void setPath(
            java.lang.String path) {
        this._path = path;
    }

}
