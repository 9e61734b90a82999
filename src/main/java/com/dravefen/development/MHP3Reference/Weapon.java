/*
 * Holds one weapon record in plain fields that the constructor fills and getters read back.
 * Nothing in this class changes a field after construction or computes one value from another.
 * Most getters return the field exactly as stored, so a null string passed in comes back null.
 * Only getExtra1 and getExtra2 substitute an empty string for null. The fields have package
 * access, so other classes in this package can read or assign them directly, bypassing the
 * getters.
 */
package com.dravefen.development.MHP3Reference;

public class Weapon {
	/**
	 * The explicit 0 is the same default an int field gets anyway, and the constructor overwrites
	 * it in every case.
	 */
	int weaponID = 0;
	String weaponSeries;
	int weaponTypeID;
	int parentID;
	String weaponName;
	int attack;
	int upgradedattack;
	String specialEff1;
	int spoint1;
	String specialEff2;
	int spoint2;
	int red_1;
	int organe_1;
	int yellow_1;
	int green_1;
	int blue_1;
	int white_1;
	int red_2;
	int organe_2;
	int yellow_2;
	int green_2;
	int blue_2;
	int white_2;
	int critial;
	int slots;
	/**
	 * Stored as a String, not a boolean, and returned by getIsCreatable exactly as passed.
	 */
	String IsCreatable;
	int level;
	String extra1;
	String extra2;
	int rare;
	
	public int getWeaponID(){
		return weaponID;
	}
	public String getWeaponSeries(){
		return weaponSeries;
	}
	public int getWeaponTypeID(){
		return weaponTypeID;
	}
	public int getParentID(){
		return parentID;
	}
	public String getWeaponName(){
		return weaponName;
	}
	public int getAttack(){
		return attack;
	}
	public int getUpgradedattack(){
		return upgradedattack;
	}
	public String getSpecialEff1(){
		return specialEff1;
	}
	public int getSpoint1(){
		return spoint1;
	}
	public String getSpecialEff2(){
		return specialEff2;
	}
	public int getSpoint2(){
		return spoint2;
	}
	public int getRed_1(){
		return red_1;
	}
	public int getOrgane_1(){
		return organe_1;
	}
	public int getYellow_1(){
		return yellow_1;
	}
	public int getGreen_1(){
		return green_1;
	}
	public int getBlue_1(){
		return blue_1;
	}
	public int getWhite_1(){
		return white_1;
	}
	public int getRed_2(){
		return red_2;
	}
	public int getOrgane_2(){
		return organe_2;
	}
	public int getYellow_2(){
		return yellow_2;
	}
	public int getGreen_2(){
		return green_2;
	}
	public int getBlue_2(){
		return blue_2;
	}
	public int getWhite_2(){
		return white_2;
	}
	public int getCritial(){
		return critial;
	}
	public int getSlots(){
		return slots;
	}
	public String getIsCreatable(){
		return IsCreatable;
	}
	public int getLevel(){
		return level;
	}
	/**
	 * Returns an empty string instead of null, so callers can concatenate or display the value
	 * without a null check. A record built with _extra1 null yields an empty string here, while
	 * reading the field directly still gives null.
	 */
	public String getExtra1(){
		if (extra1 == null)
			return "";
		else
			return extra1;
	}
	public String getExtra2(){
		if (extra2== null)
			return "";
		else
			return extra2;
	}
	public int getRare(){
		return rare;
	}

	/**
	 * Binds arguments purely by position: the 30 parameters follow the field order. The run of
	 * fourteen ints from _red_1 to _slots can be reordered without any compile error, so callers
	 * must keep the order exactly.
	 */
	public Weapon(int _weaponID
			, String _weaponSeries
			, int _weaponTypeID
			, int _parentID
			, String _weaponName
			, int _attack
			, int _upgradedattack
			,String _specialEff1
			,int _spoint1
			,String _specialEff2
			,int _spoint2
			,int _red_1
			,int _organe_1
			,int _yellow_1
			,int _green_1
			,int _blue_1
			,int _white_1
			,int _red_2
			,int _organe_2
			,int _yellow_2
			,int _green_2
			,int _blue_2
			,int _white_2
			,int _critial
			,int _slots
			,String _isCreatable
			,int _level
			,String _extra1
			,String _extra2
			,int _rare) {   
		weaponID = _weaponID;
		weaponSeries = _weaponSeries ;
		weaponTypeID = _weaponTypeID ;
		parentID = _parentID ;
		weaponName = _weaponName ;
		attack = _attack ;
		upgradedattack = _upgradedattack ;
		specialEff1 = _specialEff1;
		spoint1 = _spoint1;
		specialEff2 = _specialEff2;
		spoint2 = _spoint2;
		red_1 = _red_1;
		organe_1 = _organe_1;
		yellow_1 = _yellow_1;
		green_1 = _green_1;
		blue_1 = _blue_1;
		white_1 = _white_1;
		red_2 = _red_2;
		organe_2 = _organe_2;
		yellow_2 = _yellow_2;
		green_2 = _green_2;
		blue_2 = _blue_2;
		white_2 = _white_2;
		critial = _critial;
		slots = _slots;
		// The parameter is _isCreatable but the field keeps the capitalised name IsCreatable.
		IsCreatable = _isCreatable;
		level = _level;
		extra1 = _extra1;
		extra2 = _extra2;
		rare = _rare;
	}

}
