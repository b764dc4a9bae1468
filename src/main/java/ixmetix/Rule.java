/*
 * Describes one firewall rule by its action and two text patterns, a credential and a host. All
 * three are set without checks and may be null. Rules are equal only when all three match, and
 * that equality is what Firewall.removeRule uses to find the rule it removes.
 */
package ixmetix;

/**
 * Class Rule: one firewall rule, which accepts or rejects a credential (or mask) from a host (or
 * mask).
 */
public class Rule implements java.io.Serializable {


      //--------------------------/
     //- Class/Member Variables -/
    //--------------------------/

    private ixmetix.types.ActionType _action;

    private java.lang.String _credential;

    private java.lang.String _host;


      //-----------/
     //- Methods -/
    //-----------/

    public boolean equals(java.lang.Object obj) {
        if ( this == obj )
            return true;
        if (obj instanceof Rule) {
            Rule temp = (Rule)obj;
            // Because rules compare by value, two identical rules in one firewall cannot be told
            // apart by removeRule, which removes the first.
            return java.util.Objects.equals(this._action, temp._action)
                && java.util.Objects.equals(this._credential, temp._credential)
                && java.util.Objects.equals(this._host, temp._host);
        }
        return false;
    }

    public ixmetix.types.ActionType getAction(
    ) {
        return this._action;
    }

    public java.lang.String getCredential(
    ) {
        return this._credential;
    }

    public java.lang.String getHost(
    ) {
        return this._host;
    }

    public void setAction(
            ixmetix.types.ActionType action) {
        this._action = action;
    }

    public void setCredential(
            java.lang.String credential) {
        this._credential = credential;
    }

    public void setHost(
            java.lang.String host) {
        this._host = host;
    }

}
