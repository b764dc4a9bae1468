/*
 * Maps the names SINGLE and BOTH to two shared instances carrying int codes 0 and 1; a static
 * table built from those constants serves both lookup by name and enumeration.
 */
package ixmetix.types;

import java.util.Hashtable;

public class DisconnectTypeType implements java.io.Serializable
{
public static final int SINGLE_TYPE = 0;
public static final DisconnectTypeType SINGLE = new DisconnectTypeType(SINGLE_TYPE, "SINGLE");

public static final int BOTH_TYPE = 1;
public static final DisconnectTypeType BOTH = new DisconnectTypeType(BOTH_TYPE, "BOTH");

private int type = -1;
private String stringValue = null;

private DisconnectTypeType(int type, String value)
{
	this.type = type;
	stringValue = value;
}

private static Hashtable _memberTable = init();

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
	members.put("SINGLE", 	SINGLE );
	members.put("BOTH",    	BOTH );
	return members;
}

public String toString()
{
	return stringValue;
}

/**
 * Lookup is exact and case-sensitive: "BOTH" yields BOTH with getType() 1, while "both" or null
 * reaches the throw instead of returning null.
 */
public static DisconnectTypeType valueOf(String s)
{
	Object obj = null;
	if (s != null)
		obj = _memberTable.get(s);
	if (obj == null) {
		String err = "'" + s + "' is not a valid DisconnectTypeType";
		throw new IllegalArgumentException(err);
	}
	return (DisconnectTypeType)obj;
}
}
