/*
 * Holds one bridge's name with its listener, remote and firewall parts, set and read by plain
 * accessors with no checks, so any of the four may be null. Two bridges are equal when all four
 * fields are equal by their own equals methods, so a bridge's equality depends on the equality of
 * its listener, remote and firewall.
 */
package ixmetix;

/**
 * Class Bridge: a named bridge from a listener to a remote server, with its firewall.
 */
public class Bridge implements java.io.Serializable {


      //--------------------------/
     //- Class/Member Variables -/
    //--------------------------/

    private java.lang.String _name;

    private ixmetix.Listener _listener;

    private ixmetix.Remote _remote;

    private ixmetix.Firewall _firewall;


      //-----------/
     //- Methods -/
    //-----------/

    public boolean equals(java.lang.Object obj) {
        if ( this == obj )
            return true;
        if (obj instanceof Bridge) {
            Bridge temp = (Bridge)obj;
            // Objects.equals treats two nulls as equal, so a bridge with no firewall equals one
            // that also has none, and differs from one with an empty firewall.
            return java.util.Objects.equals(this._name, temp._name)
                && java.util.Objects.equals(this._listener, temp._listener)
                && java.util.Objects.equals(this._remote, temp._remote)
                && java.util.Objects.equals(this._firewall, temp._firewall);
        }
        return false;
    }

    public ixmetix.Firewall getFirewall(
    ) {
        return this._firewall;
    }

    public ixmetix.Listener getListener(
    ) {
        return this._listener;
    }

    public java.lang.String getName(
    ) {
        return this._name;
    }

    public ixmetix.Remote getRemote(
    ) {
        return this._remote;
    }

    public void setFirewall(
            ixmetix.Firewall firewall) {
        this._firewall = firewall;
    }

    public void setListener(
            ixmetix.Listener listener) {
        this._listener = listener;
    }

    public void setName(
            java.lang.String name) {
        this._name = name;
    }

    public void setRemote(
            ixmetix.Remote remote) {
        this._remote = remote;
    }

}
