/*
 * Represents two roles, CLIENT and SERVER, as shared instances with codes 0 and 1; init() indexes
 * them by name, so valueOf hands back the very constant for a name and == works between looked-up
 * values and the constants.
 */
package ixmetix.types;

import java.util.Hashtable;

public class TypeType implements java.io.Serializable
{
public static final int CLIENT_TYPE = 0;
public static final TypeType CLIENT = new TypeType(CLIENT_TYPE, "CLIENT");

public static final int SERVER_TYPE = 1;
public static final TypeType SERVER = new TypeType(SERVER_TYPE, "SERVER");

private int type = -1;
private String stringValue = null;

private TypeType(int type, String value)
{
	this.type = type;
	stringValue = value;
}

private static Hashtable _memberTable = init();

public static java.util.Enumeration enumerate()
{
	return _memberTable.elements();
}

public int getType() { return type; }

private static Hashtable init()
{
	Hashtable members = new Hashtable();
	members.put("CLIENT",  	CLIENT );
	members.put("SERVER",   SERVER );
	return members;
}

public String toString()
{
	return stringValue;
}

/**
 * A miss, null input included, throws rather than returning null, so a returned value never needs
 * a null check.
 */
public static TypeType valueOf(String s)
{
	Object obj = null;
	if (s != null)
		obj = _memberTable.get(s);
	if (obj == null) {
		String err = "'" + s + "' is not a valid TypeType";
		throw new IllegalArgumentException(err);
	}
	return (TypeType)obj;
}
}
