/*
 * Pairs an ID with a display name for one cat quest entry; getID gives the key behind the shown
 * name.
 */
package com.dravefen.development.MHP3Reference;

public class CatQuest {
	String mId;
	String mName;
	
	public String getID(){
		return mId;
	}
	
	public CatQuest(String _id,String _Name){
		mId = _id;
		mName = _Name;
	}
	
	/**
	 * Returns only the name, so an ArrayAdapter shows the name and not the ID.
	 */
	@Override
	public String toString() {
		return mName ;
	}

}
