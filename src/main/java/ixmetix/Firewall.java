/*
 * Holds one bridge's firewall rules in an ordered list that callers change only through add,
 * remove and clear, and read by index, by count or as an array copy. Equality compares the rules
 * pairwise in sequence, so order matters.
 */
package ixmetix;

import java.util.ArrayList;

/**
 * Class Firewall: the rules of a bridge, in order.
 */
public class Firewall implements java.io.Serializable {


      //--------------------------/
     //- Class/Member Variables -/
    //--------------------------/

    private final ArrayList<Rule> _ruleList = new ArrayList<Rule>();


      //-----------/
     //- Methods -/
    //-----------/

    /**
     * Appends at the end; Castor adds each rule it reads this way.
     */
    public void addRule(
            ixmetix.Rule vRule) {
        _ruleList.add(vRule);
    }

    public void addRule(
            int index,
            ixmetix.Rule vRule)
    throws java.lang.IndexOutOfBoundsException {
        // The index may equal the count to append; any larger index throws.
        _ruleList.add(index, vRule);
    }

    public void clearRule(
    ) {
        _ruleList.clear();
    }

    public boolean equals(java.lang.Object obj) {
        if ( this == obj )
            return true;
        return obj instanceof Firewall && this._ruleList.equals(((Firewall)obj)._ruleList);
    }

    public ixmetix.Rule getRule(
            int index)
    throws java.lang.IndexOutOfBoundsException {
        return _ruleList.get(index);
    }

    public ixmetix.Rule[] getRule(
    ) {
        return _ruleList.toArray(new ixmetix.Rule[0]);
    }

    public int getRuleCount(
    ) {
        return _ruleList.size();
    }

    public boolean removeRule(
            ixmetix.Rule vRule) {
        // Only the first rule equal to the argument is removed; returns false when none matched.
        return _ruleList.remove(vRule);
    }

}
