/*
 * Defines two shared action values, accept and reject, each with an int code and a lowercase name;
 * valueOf maps a name back to its instance through a static table, and enumerate lists that
 * table's members.
 */
package ixmetix.types;

import java.util.Hashtable;

public class ActionType implements java.io.Serializable
{
public static final int ACCEPT_TYPE = 0;
public static final ActionType ACCEPT = new ActionType(ACCEPT_TYPE, "accept");

public static final int REJECT_TYPE = 1;
public static final ActionType REJECT = new ActionType(REJECT_TYPE, "reject");

private int type = -1;
private String stringValue = null;

private ActionType(int type, String value)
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
	members.put("accept", 	ACCEPT );
	members.put("reject",    	REJECT );
	return members;
}

public String toString()
{
	return stringValue;
}

/**
 * Names are matched exactly as stored, so "Accept" or a null argument ends in an
 * IllegalArgumentException whose message quotes the input.
 */
public static ActionType valueOf(String s)
{
	Object obj = null;
	if (s != null)
		obj = _memberTable.get(s);
	if (obj == null) {
		String err = "'" + s + "' is not a valid ActionType";
		throw new IllegalArgumentException(err);
	}
	return (ActionType)obj;
}
}
