/*
 * Pairs a name string with a value string, both given to the constructor.
 */
package com.dravefen.development.MHP3Reference;

public class SettingObject {
	String mName;
	String mValue;

	public String getName() {
		return mName;
	}
	
	public String getValue() {
		return mValue;
	}
	
	public SettingObject(String _Name, String _Value)
	{
		this.mName = _Name;
		this.mValue = _Value;
	}
	
	/**
	 * Text form is the name alone; the value is left out.
	 */
	@Override
	public String toString()
	{
		return mName;
	}
}
