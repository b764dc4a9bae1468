package ixmetix;

import ixmetix.types.DisconnectTypeType;

/**
 * class Gateway.
 */
public class Gateway implements java.io.Serializable {


      //--------------------------/
     //- Class/Member Variables -/
    //--------------------------/

    private java.lang.String _title;

    private ixmetix.types.TypeType _type;

    private ixmetix.Library _library;

    private ixmetix.Logger _logger;

    /**
     * Default used when the element is absent; _has_waitTimeout stays false until a setter runs.
     */
    private int _waitTimeout = 2;

    /**
     * Records whether waitTimeout was set explicitly, since an int has no null to mark "absent".
     */
    private boolean _has_waitTimeout;

    /**
     * Default used when the element is absent; _has_securityTimeout stays false until a setter
     * runs.
     */
    private int _securityTimeout = 20;

    private boolean _has_securityTimeout;

    /**
     * A false default cannot be told apart from an explicit false without _has_keepAlive.
     */
    private boolean _keepAlive = false;

    private boolean _has_keepAlive;

    /**
     * SINGLE is the default disconnect type; the constructor assigns it again.
     */
    private ixmetix.types.DisconnectTypeType _disconnectType = DisconnectTypeType.valueOf("SINGLE");

    private ixmetix.CORBA _CORBA;

    private ixmetix.Bridges _bridges;


      //----------------/
     //- Constructors -/
    //----------------/

    public Gateway() {
        super();
        // Runs after the field initializer, so a new Gateway always starts with SINGLE rather than
        // null.
        setDisconnectType(DisconnectTypeType.valueOf("SINGLE"));
    }


      //-----------/
     //- Methods -/
    //-----------/

    /**
     * Method deleteKeepAlive
     */
    public void deleteKeepAlive(
    ) {
        // Clears only the presence flag; the stored value is kept and still returned by
        // getKeepAlive.
        this._has_keepAlive= false;
    }

    /**
     * Method deleteSecurityTimeout
     */
    public void deleteSecurityTimeout(
    ) {
        // Clears only the presence flag; getSecurityTimeout still returns the last value, 20 by
        // default.
        this._has_securityTimeout= false;
    }

    /**
     * Method deleteWaitTimeout
     */
    public void deleteWaitTimeout(
    ) {
        // Clears only the presence flag; getWaitTimeout still returns the last value, 2 by
        // default.
        this._has_waitTimeout= false;
    }

    public boolean equals(java.lang.Object obj) {
        if ( this == obj ) 
            return true;
        
        if (obj instanceof Gateway) {
        
            Gateway temp = (Gateway)obj;
            // An object field that is null on one side only makes the two unequal; primitives
            // and their flags are always compared.
            if (this._title != null) {
                if (temp._title == null) return false;
                else if (!(this._title.equals(temp._title))) 
                    return false;
            }
            else if (temp._title != null)
                return false;
            if (this._type != null) {
                if (temp._type == null) return false;
                else if (!(this._type.equals(temp._type))) 
                    return false;
            }
            else if (temp._type != null)
                return false;
            if (this._library != null) {
                if (temp._library == null) return false;
                else if (!(this._library.equals(temp._library))) 
                    return false;
            }
            else if (temp._library != null)
                return false;
            if (this._logger != null) {
                if (temp._logger == null) return false;
                else if (!(this._logger.equals(temp._logger))) 
                    return false;
            }
            else if (temp._logger != null)
                return false;
            // Value and presence flag are both compared, so an explicit 2 differs from the default
            // 2 whose flag is false.
            if (this._waitTimeout != temp._waitTimeout)
                return false;
            if (this._has_waitTimeout != temp._has_waitTimeout)
                return false;
            if (this._securityTimeout != temp._securityTimeout)
                return false;
            if (this._has_securityTimeout != temp._has_securityTimeout)
                return false;
            if (this._keepAlive != temp._keepAlive)
                return false;
            if (this._has_keepAlive != temp._has_keepAlive)
                return false;
            // Disconnect type is never null after construction unless a caller sets null.
            if (this._disconnectType != null) {
                if (temp._disconnectType == null) return false;
                else if (!(this._disconnectType.equals(temp._disconnectType))) 
                    return false;
            }
            else if (temp._disconnectType != null)
                return false;
            if (this._CORBA != null) {
                if (temp._CORBA == null) return false;
                else if (!(this._CORBA.equals(temp._CORBA))) 
                    return false;
            }
            else if (temp._CORBA != null)
                return false;
            if (this._bridges != null) {
                if (temp._bridges == null) return false;
                else if (!(this._bridges.equals(temp._bridges))) 
                    return false;
            }
            else if (temp._bridges != null)
                return false;
            return true;
        }
        return false;
    }

    /**
     * Returns the value of field 'bridges'.
     * 
     * @return Bridges
     * @return the value of field 'bridges'.
     */
    public ixmetix.Bridges getBridges(
    ) {
        return this._bridges;
    }

    /**
     * Returns the value of field 'CORBA'.
     * 
     * @return CORBA
     * @return the value of field 'CORBA'.
     */
    public ixmetix.CORBA getCORBA(
    ) {
        return this._CORBA;
    }

    /**
     * Returns the value of field 'disconnectType'.
     * 
     * @return DisconnectTypeType
     * @return the value of field 'disconnectType'.
     */
    public ixmetix.types.DisconnectTypeType getDisconnectType(
    ) {
        return this._disconnectType;
    }

    /**
     * Returns the value of field 'keepAlive'.
     * 
     * @return boolean
     * @return the value of field 'keepAlive'.
     */
    public boolean getKeepAlive(
    ) {
        return this._keepAlive;
    }

    /**
     * Returns the value of field 'library'.
     * 
     * @return Library
     * @return the value of field 'library'.
     */
    public ixmetix.Library getLibrary(
    ) {
        return this._library;
    }

    /**
     * Returns the value of field 'logger'.
     * 
     * @return Logger
     * @return the value of field 'logger'.
     */
    public ixmetix.Logger getLogger(
    ) {
        return this._logger;
    }

    /**
     * Returns the value of field 'securityTimeout'.
     * 
     * @return int
     * @return the value of field 'securityTimeout'.
     */
    public int getSecurityTimeout(
    ) {
        return this._securityTimeout;
    }

    /**
     * Returns the value of field 'title'.
     * 
     * @return String
     * @return the value of field 'title'.
     */
    public java.lang.String getTitle(
    ) {
        return this._title;
    }

    /**
     * Returns the value of field 'type'.
     * 
     * @return TypeType
     * @return the value of field 'type'.
     */
    public ixmetix.types.TypeType getType(
    ) {
        return this._type;
    }

    /**
     * Returns the value of field 'waitTimeout'.
     * 
     * @return int
     * @return the value of field 'waitTimeout'.
     */
    public int getWaitTimeout(
    ) {
        return this._waitTimeout;
    }

    /**
     * Method hasKeepAlive
     */
    public boolean hasKeepAlive(
    ) {
        // True only after setKeepAlive and until deleteKeepAlive.
        return this._has_keepAlive;
    }

    /**
     * Method hasSecurityTimeout
     */
    public boolean hasSecurityTimeout(
    ) {
        // True only after setSecurityTimeout and until deleteSecurityTimeout.
        return this._has_securityTimeout;
    }

    /**
     * Method hasWaitTimeout
     */
    public boolean hasWaitTimeout(
    ) {
        // True only after setWaitTimeout and until deleteWaitTimeout.
        return this._has_waitTimeout;
    }

    /**
     * Method isValid
     */
    public boolean isValid(
    ) {
        // Converts the validation outcome to a boolean; the exception detail is dropped.
        try {
            validate();
        }
        catch (org.exolab.castor.xml.ValidationException vex) {
            return false;
        }
        return true;
    }

    public void marshal(
            java.io.Writer out)
    throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException {
        
        try {
	  // An instance marshaller is used here, unlike the other classes, so a schema location can be
	  // set on the root element.
	  org.exolab.castor.xml.Marshaller ms = new org.exolab.castor.xml.Marshaller( out );
	  // Written as the noNamespaceSchemaLocation attribute, so the output names this schema file
	  // for later validation.
	  ms.setNoNamespaceSchemaLocation( "gateway.222.xsd" );
	  ms.marshal( this );
	} catch( java.io.IOException io ) {
	  // The trace is printed before wrapping, so the cause shows even if a caller discards the
	  // exception.
	  io.printStackTrace( System.err );
	  // Building the Marshaller over a Writer can throw IOException, which this signature does not
	  // declare, so it is rethrown as MarshalException.
	  throw new org.exolab.castor.xml.MarshalException( io );
	}
    }

    public void marshal(
            org.xml.sax.ContentHandler handler)
    throws java.io.IOException, org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException {
        
        // This overload uses the static path and writes no schema location.
        org.exolab.castor.xml.Marshaller.marshal(this, handler);
    }

    /**
     * Sets the value of field 'bridges'.
     * 
     * @param bridges the value of field 'bridges'.
     */
    public void setBridges(
            ixmetix.Bridges bridges) {
        this._bridges = bridges;
    }

    /**
     * Sets the value of field 'CORBA'.
     * 
     * @param CORBA the value of field 'CORBA'.
     */
    public void setCORBA(
            ixmetix.CORBA CORBA) {
        this._CORBA = CORBA;
    }

    /**
     * Sets the value of field 'disconnectType'.
     * 
     * @param disconnectType the value of field 'disconnectType'.
     */
    public void setDisconnectType(
            ixmetix.types.DisconnectTypeType disconnectType) {
        // Accepts null, which equals then matches only with another null.
        this._disconnectType = disconnectType;
    }

    /**
     * Sets the value of field 'keepAlive'.
     * 
     * @param keepAlive the value of field 'keepAlive'.
     */
    public void setKeepAlive(
            boolean keepAlive) {
        this._keepAlive = keepAlive;
        // Any call marks the field present, even with the default value.
        this._has_keepAlive = true;
    }

    /**
     * Sets the value of field 'library'.
     * 
     * @param library the value of field 'library'.
     */
    public void setLibrary(
            ixmetix.Library library) {
        this._library = library;
    }

    /**
     * Sets the value of field 'logger'.
     * 
     * @param logger the value of field 'logger'.
     */
    public void setLogger(
            ixmetix.Logger logger) {
        this._logger = logger;
    }

    /**
     * Sets the value of field 'securityTimeout'.
     * 
     * @param securityTimeout the value of field 'securityTimeout'.
     */
    public void setSecurityTimeout(
            int securityTimeout) {
        this._securityTimeout = securityTimeout;
        // Any call marks the field present, even when it passes 20.
        this._has_securityTimeout = true;
    }

    /**
     * Sets the value of field 'title'.
     * 
     * @param title the value of field 'title'.
     */
    public void setTitle(
            java.lang.String title) {
        this._title = title;
    }

    /**
     * Sets the value of field 'type'.
     * 
     * @param type the value of field 'type'.
     */
    public void setType(
            ixmetix.types.TypeType type) {
        this._type = type;
    }

    /**
     * Sets the value of field 'waitTimeout'.
     * 
     * @param waitTimeout the value of field 'waitTimeout'.
     */
    public void setWaitTimeout(
            int waitTimeout) {
        this._waitTimeout = waitTimeout;
        // Any call marks the field present, even when it passes 2.
        this._has_waitTimeout = true;
    }

    /**
     * Method unmarshal
     * 
     * @param reader
     */
    public static ixmetix.Gateway unmarshal(
            java.io.Reader reader)
    throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException {
        // The cast holds because Castor is asked for a Gateway by class.
        return (ixmetix.Gateway) org.exolab.castor.xml.Unmarshaller.unmarshal(ixmetix.Gateway.class, reader);
    }

    /**
     * Method validate
     */
    public void validate(
    )
    throws org.exolab.castor.xml.ValidationException {
        // A fresh Validator per call; it checks the object tree against the Castor descriptors.
        org.exolab.castor.xml.Validator validator = new org.exolab.castor.xml.Validator();
        validator.validate(this);
    }

}
