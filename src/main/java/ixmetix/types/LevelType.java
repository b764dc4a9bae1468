/*
 * Names eight levels, ALWAYS through DEBUG, each a shared instance whose int code follows
 * declaration order from 0 to 7. A configured name becomes an instance through valueOf, and its
 * code is read with getType(). toString gives the name back, so passing that name to valueOf
 * returns the same instance.
 */
package ixmetix.types;

import java.util.Hashtable;

public class LevelType implements java.io.Serializable
{
public static final int ALWAYS_TYPE = 0;
public static final LevelType ALWAYS = new LevelType(ALWAYS_TYPE, "ALWAYS");

public static final int ERROR_TYPE = 1;
public static final LevelType ERROR = new LevelType(ERROR_TYPE, "ERROR");

public static final int HIGHEST_TYPE = 2;
public static final LevelType HIGHEST = new LevelType(HIGHEST_TYPE, "HIGHEST");

public static final int HIGH_TYPE = 3;
public static final LevelType HIGH = new LevelType(HIGH_TYPE, "HIGH");

public static final int RECENT_TYPE = 4;
public static final LevelType RECENT = new LevelType(RECENT_TYPE, "RECENT");

public static final int COMMIT_TYPE = 5;
public static final LevelType COMMIT = new LevelType(COMMIT_TYPE, "COMMIT");

public static final int VERBOSE_TYPE = 6;
public static final LevelType VERBOSE = new LevelType(VERBOSE_TYPE, "VERBOSE");

public static final int DEBUG_TYPE = 7;
public static final LevelType DEBUG = new LevelType(DEBUG_TYPE, "DEBUG");

private int type = -1;
private String stringValue = null;

private LevelType(int type, String value)
{
	this.type = type;
	stringValue = value;
}

/**
 * Must stay below all eight constant declarations: static fields initialize in textual order, and
 * moving this line up would hand init() null references, which Hashtable.put rejects with a
 * NullPointerException.
 */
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
	members.put("ALWAYS", 	ALWAYS );
	members.put("ERROR",    ERROR );
	members.put("HIGHEST",	HIGHEST );
	members.put("HIGH", 	HIGH );
	members.put("RECENT",	RECENT );
	members.put("COMMIT",	COMMIT );
	members.put("VERBOSE" ,	VERBOSE );
	members.put("DEBUG",	DEBUG );
	return members;
}

public String toString()
{
	return stringValue;
}

/**
 * For example "RECENT" returns RECENT with code 4, but "recent" or null fails with an
 * IllegalArgumentException.
 */
public static LevelType valueOf(String s)
{
	Object obj = null;
	if (s != null)
		obj = _memberTable.get(s);
	if (obj == null) {
		String err = "'" + s + "' is not a valid LevelType";
		throw new IllegalArgumentException(err);
	}
	return (LevelType)obj;
}
}
