/*
 * Holds an ordered list of Bridge entries and exposes it through index-based add, get, set and
 * remove calls plus whole-array copies in and out. Every accessor works on the one list created in
 * the constructor, so insertion order is kept and duplicates are allowed. Reading and writing as
 * XML, and validation, are handed to the Castor marshaller, unmarshaller and validator.
 */
package ixmetix;

import java.util.ArrayList;

/**
 * Class Bridges.
 */
public class Bridges implements java.io.Serializable {


      //--------------------------/
     //- Class/Member Variables -/
    //--------------------------/

    private java.util.ArrayList _bridgeList;


      //----------------/
     //- Constructors -/
    //----------------/

    public Bridges() {
        super();
        // Created here so the methods can use the list without a null check.
        _bridgeList = new ArrayList();
    }


      //-----------/
     //- Methods -/
    //-----------/

    public void addBridge(
            ixmetix.Bridge vBridge)
    throws java.lang.IndexOutOfBoundsException {
        _bridgeList.add(vBridge);
    }

    public void addBridge(
            int index,
            ixmetix.Bridge vBridge)
    throws java.lang.IndexOutOfBoundsException {
        // ArrayList accepts an index from 0 up to the current size and shifts later entries one
        // place right; for a list of 3, index 3 appends.
        _bridgeList.add(index, vBridge);
    }

    /**
     * Method clearBridge
     */
    public void clearBridge(
    ) {
        _bridgeList.clear();
    }

    /**
     * Method enumerateBridge
     */
    public java.util.Enumeration enumerateBridge(
    ) {
        // Wraps a live iterator over the list, so adding or removing entries while enumerating
        // makes the iterator throw ConcurrentModificationException.
        return new org.exolab.castor.util.IteratorEnumeration(_bridgeList.iterator());
    }

    public boolean equals(java.lang.Object obj) {
        if ( this == obj ) 
            return true;
        
        if (obj instanceof Bridges) {
        
            Bridges temp = (Bridges)obj;
            // ArrayList equality needs the same size and equal Bridge entries at every position,
            // so the same bridges in a different order make the objects unequal.
            if (this._bridgeList != null) {
                if (temp._bridgeList == null) return false;
                else if (!(this._bridgeList.equals(temp._bridgeList))) 
                    return false;
            }
            else if (temp._bridgeList != null)
                return false;
            return true;
        }
        return false;
    }

    public ixmetix.Bridge getBridge(
            int index)
    throws java.lang.IndexOutOfBoundsException {
        //-- check bounds for index
        if (index < 0 || index > _bridgeList.size()) {
            throw new IndexOutOfBoundsException();
        }
        
        return (ixmetix.Bridge) _bridgeList.get(index);
    }

    /**
     * Method getBridge
     */
    public ixmetix.Bridge[] getBridge(
    ) {
        // Builds a new array sized to the list; changing its slots does not change the list,
        // though the Bridge objects are shared.
        ixmetix.Bridge[] mArray = new ixmetix.Bridge[_bridgeList.size()];
        for (int index = 0; index < mArray.length; index++) {
            mArray[index] = (ixmetix.Bridge) _bridgeList.get(index);
        }
        return mArray;
    }

    /**
     * Method getBridgeCount
     */
    public int getBridgeCount(
    ) {
        return _bridgeList.size();
    }

    /**
     * Method isValid
     */
    public boolean isValid(
    ) {
        try {
            validate();
        }
        catch (org.exolab.castor.xml.ValidationException vex) {
            // A validation failure becomes false and the exception detail is dropped.
            return false;
        }
        return true;
    }

    public void marshal(
            java.io.Writer out)
    throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException {
        
        org.exolab.castor.xml.Marshaller.marshal(this, out);
    }

    public void marshal(
            org.xml.sax.ContentHandler handler)
    throws java.io.IOException, org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException {
        
        org.exolab.castor.xml.Marshaller.marshal(this, handler);
    }

    public boolean removeBridge(
            ixmetix.Bridge vBridge) {
        // Removes only the first entry equal to the argument and returns false if none matches.
        return _bridgeList.remove(vBridge);
    }

    public void setBridge(
            int index,
            ixmetix.Bridge vBridge)
    throws java.lang.IndexOutOfBoundsException {
        //-- check bounds for index
        if (index < 0 || index > _bridgeList.size()) {
            throw new IndexOutOfBoundsException();
        }
        _bridgeList.set(index, vBridge);
    }

    public void setBridge(
            ixmetix.Bridge[] bridgeArray) {
        //-- copy array
        _bridgeList.clear();
        
        // Replaces the whole content with the array's entries, keeping array order.
        for (int i = 0; i < bridgeArray.length; i++) {
            _bridgeList.add(bridgeArray[i]);
        }
    }

    /**
     * Method unmarshal
     * 
     * @param reader
     */
    public static ixmetix.Bridges unmarshal(
            java.io.Reader reader)
    throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException {
        return (ixmetix.Bridges) org.exolab.castor.xml.Unmarshaller.unmarshal(ixmetix.Bridges.class, reader);
    }

    /**
     * Method validate
     */
    public void validate(
    )
    throws org.exolab.castor.xml.ValidationException {
        org.exolab.castor.xml.Validator validator = new org.exolab.castor.xml.Validator();
        validator.validate(this);
    }

}
