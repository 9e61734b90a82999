/*
 * Holds one quest group's ID, description, HR value and type ID as text; toString gives the
 * description and getGroupID the key behind it.
 */
package com.dravefen.development.MHP3Reference;

public class QuestGroup {
	String mGroupID;
	String mGroupDesc;
	String mHR;
	String mTypeID;
	
	public String getGroupID(){
		return mGroupID;
	}
	
	public QuestGroup(String _GroupID, String _GroupDesc, String _HR, String _TypeID){
		mGroupID = _GroupID;
		mGroupDesc = _GroupDesc;
		mHR = _HR;
		mTypeID = _TypeID;
	}
	
	/**
	 * Returns only the description, so an ArrayAdapter shows it and not the ID.
	 */
	@Override
	public String toString() {
		return mGroupDesc ;
	}

}
