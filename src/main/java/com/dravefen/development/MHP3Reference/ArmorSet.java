/*
 * Holds the display values of one armor set: name, sex, defense range, five resistances, slot
 * count, two IDs, a skill text and five part flags. The constructor fills every value except the
 * skill text and the flags. The skill text is set afterwards through setSkillList, and each flag
 * is toggled one part number at a time through parserPart. The Has methods therefore give the
 * final parts only after every part number of the set has been passed in.
 */
package com.dravefen.development.MHP3Reference;

/**
 * One armor set of a type and rarity, its stats summed over its parts. Which parts it has is
 * worked out by armorListing through parserPart.
 */
public class ArmorSet {
	String armorSetName;
	String armorSex;
	/**
	 * minDef and maxDef are shown as a pair, e.g. 10 and 50 for a set listed as Def10/50.
	 */
	int minDef;
	int maxDef;
	int resistFire;
	int resistWater;
	int resistThunder;
	int resistIce;
	int resistDragon;
	int holes;
	int armorsetID;
	int armorTypeID;
	/**
	 * Starts empty rather than null, so reading it before setSkillList gives an empty text.
	 */
	String skillList = "";
	/**
	 * All five flags start false, and a part counts as present only after parserPart has flipped
	 * it an odd number of times.
	 */
	boolean bHead = false;
	boolean bBody = false;
	boolean bHand = false;
	boolean bWaist = false;
	boolean bLeg = false;
	
	public String getArmorSetName(){
		return armorSetName;
	}
	public String getArmorSex(){
		return armorSex;
	}
	public int getMinDef(){
		return minDef;
	}
	public int getMaxDef(){
		return maxDef;
	}
	public int getResistFire(){
		return resistFire;
	}
	public int getResistWater(){
		return resistWater;
	}
	public int getResistThunder(){
		return resistThunder;
	}
	public int getResistIce(){
		return resistIce;
	}
	public int getResistDragon(){
		return resistDragon;
	}
	public int getHoles(){
		return holes;
	}
	public int getArmorsetID(){
		return armorsetID;
	}
	public String getSkillList(){
		return skillList;
	}
	public void setSkillList(String _skillList){
		skillList = _skillList;
	}
	public boolean HasHead(){
		return bHead;
	}
	public boolean HasBody(){
		return bBody;
	}
	public boolean HasHand(){
		return bHand;
	}
	public boolean HasWaist(){
		return bWaist;
	}
	public boolean HasLeg(){
		return bLeg;
	}
	
	/**
	 * Flips the flag of one part: armorPartID 1 head, 2 body, 3 hand, 4 waist, 5 leg. Flipping
	 * twice takes the part away again, which armorListing uses for a set of four parts. Any other
	 * number changes nothing.
	 */
	public void parserPart(int _armorPartID){
		switch (_armorPartID){
		case 1:
			bHead = !bHead;
			break;
		case 2:
			bBody = !bBody;
			break;
		case 3:
			bHand = !bHand;
			break;
		case 4:
			bWaist = !bWaist;
			break;
		case 5:
			bLeg = !bLeg;
			break;
		}
	}
	
	public ArmorSet(String _armorSetName, String _armorSex, int _minDef, int _maxDef,
			int _resistFire, int _resistWater, int _resistThunder, int _resistIce, int _resistDragon,
			int _holes, int _armorsetID, int _armorTypeID){
		armorSetName = _armorSetName;
		armorSex = _armorSex;
		minDef = _minDef;
		maxDef = _maxDef;
		resistFire = _resistFire;
		resistWater = _resistWater;
		resistThunder = _resistThunder;
		resistIce = _resistIce;
		resistDragon = _resistDragon;
		holes = _holes;
		armorsetID = _armorsetID;
		armorTypeID = _armorTypeID;
	}

}
