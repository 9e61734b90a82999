/*
 * Holds one map's ID, name and an int value from its row; getDesc and toString both return the
 * name.
 */
package com.dravefen.development.MHP3Reference;

public class Map {
	String mId;
	String mName;
	int mNormalMap;
	
	public String getID(){
		return mId;
	}
	
	public String getDesc(){
		return mName;
	}
	
	public Map(String _id, String _Name, int _NormalMap){
		mId = _id;
		mName = _Name;
		mNormalMap = _NormalMap;
	}
	
	/**
	 * Returns only the name, so an ArrayAdapter shows the name and not the ID.
	 */
	@Override
	public String toString() {
		return mName ;
	}

}
