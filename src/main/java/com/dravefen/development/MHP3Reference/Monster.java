/*
 * Holds one monster's ID, two names and its type ID; toString joins the two names so that a list
 * shows both, e.g. Red Wyvern[Crimson Wyvern].
 */
package com.dravefen.development.MHP3Reference;

public class Monster {
	String mId;
	String mNameJ;
	String mNameC;
	String mMonsterTypeID;
	
	public String getID(){
		return mId;
	}
	
	public Monster(String _id, String _NameJ, String _NameC, String _MonsterTypeID){
		mId = _id;
		mNameJ = _NameJ;
		mNameC = _NameC;
		mMonsterTypeID = _MonsterTypeID;
	}
	
	/**
	 * Shown as the monster screen titles it, e.g. "NameJ[NameC]".
	 */
	@Override
	public String toString() {
		return mNameJ + "[" + mNameC + "]";
	}

}
