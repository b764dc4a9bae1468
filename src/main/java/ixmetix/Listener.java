package ixmetix;

/**
 * Class Listener: the side of a bridge that waits for connections. Remote holds the same settings
 * for the server that the bridge connects to.
 */
public class Listener implements java.io.Serializable {


      //--------------------------/
     //- Class/Member Variables -/
    //--------------------------/

    private java.lang.String _host;

    private int _port;

    /**
     * Records whether port was set, since an int has no null to mark "absent".
     */
    private boolean _has_port;

    /**
     * This is null unless set. equals treats two nulls as equal.
     */
    private java.lang.String _ID;

    private boolean _authentication;

    private boolean _encryption;


      //-----------/
     //- Methods -/
    //-----------/

    public boolean equals(java.lang.Object obj) {
        if ( this == obj )
            return true;
        // This is an exact class test rather than instanceof. A Remote therefore never equals a
        // Listener with the same settings, even though Remote extends this class.
        if (obj != null && obj.getClass() == getClass()) {
            Listener temp = (Listener)obj;
            // Every field is compared, the port together with its flag.
            return java.util.Objects.equals(this._host, temp._host)
                && this._port == temp._port
                && this._has_port == temp._has_port
                && java.util.Objects.equals(this._ID, temp._ID)
                && this._authentication == temp._authentication
                && this._encryption == temp._encryption;
        }
        return false;
    }

    public boolean getAuthentication(
    ) {
        return this._authentication;
    }

    public boolean getEncryption(
    ) {
        return this._encryption;
    }

    public java.lang.String getHost(
    ) {
        return this._host;
    }

    public java.lang.String getID(
    ) {
        return this._ID;
    }

    /**
     * An unset port reads 0. Use hasPort to tell it from a port set to 0.
     */
    public int getPort(
    ) {
        return this._port;
    }

    public boolean hasPort(
    ) {
        return this._has_port;
    }

    public void setAuthentication(
            boolean authentication) {
        this._authentication = authentication;
    }

    public void setEncryption(
            boolean encryption) {
        this._encryption = encryption;
    }

    public void setHost(
            java.lang.String host) {
        this._host = host;
    }

    public void setID(
            java.lang.String ID) {
        this._ID = ID;
    }

    public void setPort(
            int port) {
        // Any set, 0 included, marks the port present. Nothing in this class clears it again.
        this._port = port;
        this._has_port = true;
    }

}
