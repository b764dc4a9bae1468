/*
 * Holds the CORBA server's two log flags, a directory and two optional ports. Each port is an int
 * paired with a presence flag: its setter stores the number and raises the flag, its delete method
 * lowers only the flag, and hasPort or hasIORProviderPort reports it. A reader must check the flag
 * before trusting the getter, which after a delete still returns the last number set.
 */
package ixmetix;

/**
 * Class CORBA: the gateway's CORBA server.
 */
public class CORBA implements java.io.Serializable {


      //--------------------------/
     //- Class/Member Variables -/
    //--------------------------/

    private boolean _serverLog;

    private boolean _dumpIOR;

    private int _port;

    /**
     * Records whether port was set, since an int has no null to mark "absent".
     */
    private boolean _has_port;

    private int _IORProviderPort;

    /**
     * The presence flag of _IORProviderPort, kept in the same way as _has_port.
     */
    private boolean _has_IORProviderPort;

    private java.lang.String _dir;


      //-----------/
     //- Methods -/
    //-----------/

    /**
     * Clears only the presence flag, as in Gateway.
     */
    public void deleteIORProviderPort(
    ) {
        // The old number stays in _IORProviderPort and equals still compares it: a port set to 900
        // and then deleted differs from one that was never set and holds 0.
        this._has_IORProviderPort= false;
    }

    public void deletePort(
    ) {
        // As with the IOR provider port, getPort keeps returning the last number set until setPort
        // is called again.
        this._has_port= false;
    }

    public boolean equals(java.lang.Object obj) {
        if ( this == obj )
            return true;
        if (obj instanceof CORBA) {
            CORBA temp = (CORBA)obj;
            // Values and presence flags are always compared.
            return this._serverLog == temp._serverLog
                && this._dumpIOR == temp._dumpIOR
                && this._port == temp._port
                && this._has_port == temp._has_port
                && this._IORProviderPort == temp._IORProviderPort
                && this._has_IORProviderPort == temp._has_IORProviderPort
                && java.util.Objects.equals(this._dir, temp._dir);
        }
        return false;
    }

    public java.lang.String getDir(
    ) {
        return this._dir;
    }

    public boolean getDumpIOR(
    ) {
        return this._dumpIOR;
    }

    public int getIORProviderPort(
    ) {
        return this._IORProviderPort;
    }

    public int getPort(
    ) {
        return this._port;
    }

    public boolean getServerLog(
    ) {
        return this._serverLog;
    }

    public boolean hasIORProviderPort(
    ) {
        return this._has_IORProviderPort;
    }

    public boolean hasPort(
    ) {
        return this._has_port;
    }

    public void setDir(
            java.lang.String dir) {
        this._dir = dir;
    }

    public void setDumpIOR(
            boolean dumpIOR) {
        this._dumpIOR = dumpIOR;
    }

    public void setIORProviderPort(
            int IORProviderPort) {
        this._IORProviderPort = IORProviderPort;
        // Setting 0 still marks the port present, so only hasIORProviderPort tells an absent port
        // from port 0.
        this._has_IORProviderPort = true;
    }

    public void setPort(
            int port) {
        this._port = port;
        this._has_port = true;
    }

    public void setServerLog(
            boolean serverLog) {
        this._serverLog = serverLog;
    }

}
