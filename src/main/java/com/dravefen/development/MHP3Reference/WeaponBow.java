/*
 * Holds one bow record in fields set by a single positional constructor and read through plain
 * getters. Nothing in this class changes a field afterwards. Unlike Weapon and WeaponGun it has no
 * weapon type ID field. It adds price, upgrade price, enhance, save and dropattack values plus
 * seven ints b1 to b7. No getter alters or defaults a value, so null strings are returned as null.
 */
package com.dravefen.development.MHP3Reference;

public class WeaponBow {
	String weaponSeries;
	int weaponID;
	int parentID;
	int rare;
	String weaponName;
	int price;
	int upgradeprice;
	int attack;
	int upgradedattack;
	String specialEff1;
	int spoint1;
	String specialEff2;
	int spoint2;
	/**
	 * The enhance, save and dropattack values are free text, each kept exactly as passed to the
	 * constructor.
	 */
	String enhance1;
	String enhance2;
	String save1;
	String save2;
	String save3;
	String save4;
	String dropattack;
	/**
	 * Seven ints stored and returned as given, with no range or sign check.
	 */
	int b1;
	int b2;
	int b3;
	int b4;
	int b5;
	int b6;
	int b7;
	int critical;
	int slots;
	int level;
	
	public String getWeaponSeries(){
		return weaponSeries;
	}
	public int getWeaponID(){
		return weaponID;
	}
	public int getParentID(){
		return parentID;
	}
	public int getRare(){
		return rare;
	}
	public String getWeaponName(){
		return weaponName;
	}
	public int getPrice(){
		return price;
	}
	public int getUpgradeprice(){
		return upgradeprice;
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
	public String getEnhance1(){
		return enhance1;
	}
	public String getEnhance2(){
		return enhance2;
	}
	public String getSave1(){
		return save1;
	}
	public String getSave2(){
		return save2;
	}
	public String getSave3(){
		return save3;
	}
	public String getSave4(){
		return save4;
	}
	public String getDropattack(){
		return dropattack;
	}
	public int getB1(){
		return b1;
	}
	public int getB2(){
		return b2;
	}
	public int getB3(){
		return b3;
	}
	public int getB4(){
		return b4;
	}
	public int getB5(){
		return b5;
	}
	public int getB6(){
		return b6;
	}
	public int getB7(){
		return b7;
	}
	public int getCritical(){
		return critical;
	}
	public int getSlots(){
		return slots;
	}
	public int getLevel(){
		return level;
	}
	
	/**
	 * The 30 parameters bind by position and start with _weaponSeries before _weaponID, which
	 * differs from the Weapon constructor, so one argument list cannot be reused for both. The
	 * seven b ints plus critical, slots and level form a run of ten ints that can be misordered
	 * without a compile error.
	 */
	public WeaponBow(String _weaponSeries
			, int _weaponID
			, int _parentID
			, int _rare
			, String _weaponName
			, int _price
			, int _upgradeprice
			, int _attack
			, int _upgradedattack
			,String _specialEff1
			,int _spoint1
			,String _specialEff2
			,int _spoint2
			,String _enhance1
			,String _enhance2
			,String _save1
			,String _save2
			,String _save3
			,String _save4
			,String _dropattack
			,int _b1
			,int _b2
			,int _b3
			,int _b4
			,int _b5
			,int _b6
			,int _b7
			,int _critical
			,int _slots
			,int _level) {   
		// Each field is assigned exactly once from its matching parameter, and no value is derived
		// from another.
		weaponSeries = _weaponSeries ;
		weaponID = _weaponID;
		parentID = _parentID ;
		rare = _rare ;
		weaponName = _weaponName ;
		price = _price ;
		upgradeprice = _upgradeprice ;
		attack = _attack ;
		upgradedattack = _upgradedattack ;
		specialEff1 = _specialEff1;
		spoint1 = _spoint1;
		specialEff2 = _specialEff2;
		spoint2 = _spoint2;
		enhance1 = _enhance1;
		enhance2 = _enhance2;
		save1 = _save1;
		save2 = _save2;
		save3 = _save3;
		save4 = _save4;
		dropattack = _dropattack;
		b1 = _b1;
		b2 = _b2;
		b3 = _b3;
		b4 = _b4;
		b5 = _b5;
		b6 = _b6;
		b7 = _b7;
		critical = _critical;
		slots = _slots ;
		level = _level ;

	}

}
