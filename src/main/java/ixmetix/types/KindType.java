/*
 * Models four kinds, GSS, CIPHER, SSL and WIN, as shared instances with int codes 0 to 3 and
 * matching uppercase names; a name-keyed table filled from those instances backs valueOf and
 * enumerate.
 */
package ixmetix.types;

import java.util.Hashtable;

public class KindType implements java.io.Serializable
{
public static final int GSS_TYPE = 0;
public static final KindType GSS = new KindType(GSS_TYPE, "GSS");

public static final int CIPHER_TYPE = 1;
public static final KindType CIPHER = new KindType(CIPHER_TYPE, "CIPHER");

public static final int SSL_TYPE = 2;
public static final KindType SSL = new KindType(SSL_TYPE, "SSL");

public static final int WIN_TYPE = 3;
public static final KindType WIN = new KindType(WIN_TYPE, "WIN");

private int type = -1;
private String stringValue = null;

/**
 * Private, so code outside the class cannot create members beyond the four constants with new.
 */
private KindType(int type, String value)
{
	this.type = type;
	stringValue = value;
}

private static Hashtable _memberTable = init();

/**
 * The Enumeration walks the Hashtable's values in hash order rather than declaration order, so
 * callers cannot rely on GSS coming first.
 */
public static java.util.Enumeration enumerate()
{
	return _memberTable.elements();
}

public int getType()
{
	return type;
}

private static Hashtable init()
{
	Hashtable members = new Hashtable();
	members.put("GSS",	GSS );
	members.put("CIPHER", 	CIPHER );
	members.put("SSL",    	SSL );
	members.put("WIN",	WIN );
	return members;
}

public String toString()
{
	return stringValue;
}

public static KindType valueOf(String s)
{
	Object obj = null;
	if (s != null)
		obj = _memberTable.get(s);
	if (obj == null) {
		String err = "'" + s + "' is not a valid KindType";
		throw new IllegalArgumentException(err);
	}
	return (KindType)obj;
}
}
