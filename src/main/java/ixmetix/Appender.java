package ixmetix;

/**
 * Class Appender.
 */
public class Appender implements java.io.Serializable {


      //--------------------------/
     //- Class/Member Variables -/
    //--------------------------/

    private java.lang.String _name;

    private java.lang.String _path;

    private java.lang.String _config;


      //----------------/
     //- Constructors -/
    //----------------/

    public Appender() {
        super();
    }


      //-----------/
     //- Methods -/
    //-----------/

    public boolean equals(java.lang.Object obj) {
        // Identity short-circuit; any object equals itself, even with all fields null.
        if ( this == obj ) 
            return true;
        
        if (obj instanceof Appender) {
        
            Appender temp = (Appender)obj;
            // A field that is null on one side only makes the two unequal; set fields are
            // compared by their own equals.
            if (this._name != null) {
                if (temp._name == null) return false;
                else if (!(this._name.equals(temp._name))) 
                    return false;
            }
            else if (temp._name != null)
                return false;
            if (this._path != null) {
                if (temp._path == null) return false;
                else if (!(this._path.equals(temp._path))) 
                    return false;
            }
            else if (temp._path != null)
                return false;
            if (this._config != null) {
                if (temp._config == null) return false;
                else if (!(this._config.equals(temp._config))) 
                    return false;
            }
            else if (temp._config != null)
                return false;
            return true;
        }
        // Anything that is not an Appender, null included, is unequal.
        return false;
    }

    /**
     * Returns the value of field 'config'.
     * 
     * @return String
     * @return the value of field 'config'.
     */
    public java.lang.String getConfig(
    ) {
        return this._config;
    }

    /**
     * Returns the value of field 'name'.
     * 
     * @return String
     * @return the value of field 'name'.
     */
    public java.lang.String getName(
    ) {
        return this._name;
    }

    /**
     * Returns the value of field 'path'.
     * 
     * @return String
     * @return the value of field 'path'.
     */
    public java.lang.String getPath(
    ) {
        return this._path;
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
        
        // Castor writes this object as XML, using its descriptor for the field mapping.
        org.exolab.castor.xml.Marshaller.marshal(this, out);
    }

    public void marshal(
            org.xml.sax.ContentHandler handler)
    throws java.io.IOException, org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException {
        
        org.exolab.castor.xml.Marshaller.marshal(this, handler);
    }

    /**
     * Sets the value of field 'config'.
     * 
     * @param config the value of field 'config'.
     */
    public void setConfig(
            java.lang.String config) {
        this._config = config;
    }

    /**
     * Sets the value of field 'name'.
     * 
     * @param name the value of field 'name'.
     */
    public void setName(
            java.lang.String name) {
        this._name = name;
    }

    /**
     * Sets the value of field 'path'.
     * 
     * @param path the value of field 'path'.
     */
    public void setPath(
            java.lang.String path) {
        this._path = path;
    }

    /**
     * Method unmarshal
     * 
     * @param reader
     */
    public static ixmetix.Appender unmarshal(
            java.io.Reader reader)
    throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException {
        // The cast holds because Castor is asked for an Appender by class.
        return (ixmetix.Appender) org.exolab.castor.xml.Unmarshaller.unmarshal(ixmetix.Appender.class, reader);
    }

    /**
     * Method validate
     */
    public void validate(
    )
    throws org.exolab.castor.xml.ValidationException {
        // A fresh Validator per call, so validation keeps no state between calls.
        org.exolab.castor.xml.Validator validator = new org.exolab.castor.xml.Validator();
        validator.validate(this);
    }

}
