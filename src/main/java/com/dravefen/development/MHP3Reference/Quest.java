/*
 * Holds the three quest values that are read back, the ID, the key flag and the name, each kept as
 * text. The constructor takes all fifteen columns of the row in table order, so a caller can pass
 * a whole row in one call.
 */
package com.dravefen.development.MHP3Reference;

/**
 * One TBL_QUEST row as questListing passes it: ID, group, key flag, name, then the detail columns.
 * The list reads only the ID, the key flag and the name.
 */
public class Quest {
	String mQuestID;
	String mKeyQuest;
	String mQuestName;
	
	public String getQuestID(){
		return mQuestID;
	}
	
	public String getKeyQuest(){
		return mKeyQuest;
	}
	
	public String getQuestName(){
		return mQuestName;
	}
	
	public Quest(String _QuestID, String _QuestGroupID, String _KeyQuest, String _QuestName,
			String _ActionTypeID, String _MapID, String _PastCond, String _RewardsFee,
			String _ApplyFee, String _Gp, String _DaySession, String _Timing,
			String _Remarks, String _HasExtra, String _GroupDesc){
		mQuestID = _QuestID;
		mKeyQuest = _KeyQuest;
		mQuestName = _QuestName;
	}

}
