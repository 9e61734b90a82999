/*
 * Holds one gun record and renders its numeric columns as display text. The constructor copies 61
 * positional arguments into matching fields, and plain getters return each value as stored. The
 * thirty-five get...HTML methods turn the ints a1 through t into text. A non-negative value
 * becomes its plain decimal string, and a negative one becomes its absolute value wrapped in a
 * coloured HTML font tag. The sign of each of these ints therefore acts as a display flag that
 * only the HTML getters interpret.
 */
package com.dravefen.development.MHP3Reference;

public class WeaponGun {
	String weaponSeries;
	int weaponID;
	int weaponTypeID;
	int parentID;
	int rare;
	String weaponName;
	int price;
	int upgradeprice;
	int attack;
	int upgradedattack;
	/**
	 * The reload, feedback and serror values are free text kept exactly as passed, including null.
	 */
	String reload;
	String feedback;
	String serror;
	/**
	 * Five quickshot and gap string pairs, numbered 1 to 5, each returned unchanged by its own
	 * getter.
	 */
	String quickshot1;
	String gap1;
	String quickshot2;
	String gap2;
	String quickshot3;
	String gap3;	
	String quickshot4;
	String gap4;
	String quickshot5;
	String gap5;
	/**
	 * Letters a to e have three ints each, f to j two each, and k to t one each, 35 ints in all.
	 * Every one has both a plain getter and an HTML getter.
	 */
	int a1;
	int a2;
	int a3;
	int b1;
	int b2;
	int b3;
	int c1;
	int c2;
	int c3;
	int d1;
	int d2;
	int d3;
	int e1;
	int e2;
	int e3;
	int f1;
	int f2;
	int g1;
	int g2;
	int h1;
	int h2;
	int i1;
	int i2;
	int j1;
	int j2;
	int k;
	int l;
	int m;
	int n;
	int o;
	int p;
	int q;
	int r;
	int s;
	int t;
	/**
	 * The critical, slots and level ints have only plain getters, so a negative value here is
	 * returned as a bare negative number with no colouring.
	 */
	int critical;
	int slots;
	int level;
	
	public String getWeaponSeries(){
		return weaponSeries;
	}
	public int getWeaponID(){
		return weaponID;
	}
	public int getWeaponTypeID(){
		return weaponTypeID;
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
	/**
	 * Returns the stored string unchanged, so a null argument comes back null; there is no
	 * empty-string default like the one in Weapon's extra getters.
	 */
	public String getReload(){
		return reload;
	}
	public String getFeedback(){
		return feedback;
	}
	public String getSerror(){
		return serror;
	}
	public String getQuickshot1(){
		return quickshot1;
	}
	public String getGap1(){
		return gap1;
	}
	public String getQuickshot2(){
		return quickshot2;
	}
	public String getGap2(){
		return gap2;
	}
	public String getQuickshot3(){
		return quickshot3;
	}
	public String getGap3(){
		return gap3;
	}
	public String getQuickshot4(){
		return quickshot4;
	}
	public String getGap4(){
		return gap4;
	}
	public String getQuickshot5(){
		return quickshot5;
	}
	public String getGap5(){
		return gap5;
	}
	/**
	 * Plain getters return the raw value, sign included: for a1 = -4, getA1 gives -4 whereas
	 * getA1HTML gives 4 in the coloured tag.
	 */
	public int getA1(){
		return a1;
	}
	public int getA2(){
		return a2;
	}
	public int getA3(){
		return a3;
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
	public int getC1(){
		return c1;
	}
	public int getC2(){
		return c2;
	}
	public int getC3(){
		return c3;
	}
	public int getD1(){
		return d1;
	}
	public int getD2(){
		return d2;
	}
	public int getD3(){
		return d3;
	}
	public int getE1(){
		return e1;
	}
	public int getE2(){
		return e2;
	}
	public int getE3(){
		return e3;
	}
	public int getF1(){
		return f1;
	}
	public int getF2(){
		return f2;
	}
	public int getG1(){
		return g1;
	}
	public int getG2(){
		return g2;
	}
	public int getH1(){
		return h1;
	}
	public int getH2(){
		return h2;
	}
	public int getI1(){
		return i1;
	}
	public int getI2(){
		return i2;
	}
	public int getJ1(){
		return j1;
	}
	public int getJ2(){
		return j2;
	}
	public int getK(){
		return k;
	}
	public int getL(){
		return l;
	}
	public int getM(){
		return m;
	}
	public int getN(){
		return n;
	}
	public int getO(){
		return o;
	}
	public int getP(){
		return p;
	}
	public int getQ(){
		return q;
	}
	public int getR(){
		return r;
	}
	public int getS(){
		return s;
	}
	public int getT(){
		return t;
	}
	/**
	 * A negative value is the only case that gets markup. With a1 = -12 the result is the digits
	 * 12 inside a font tag with color #44CCFF. With a1 = 7 it is "7", and with a1 = 0 it is "0",
	 * because zero is not below zero. The tag is plain text, so it shows as colour only where the
	 * caller renders the string as HTML.
	 */
	public String getA1HTML(){
		if (a1 < 0)
			return "<font color=#44CCFF>" + Math.abs(a1) + "</font>";
		else
			return String.valueOf(a1);
	}
	public String getA2HTML(){
		if (a2 < 0)
			return "<font color=#44CCFF>" + Math.abs(a2) + "</font>";
		else
			return String.valueOf(a2);
	}
	public String getA3HTML(){
		if (a3 < 0)
			return "<font color=#44CCFF>" + Math.abs(a3) + "</font>";
		else
			return String.valueOf(a3);
	}
	/**
	 * Each HTML getter from b1 through e3 applies the same sign test to its own field only. None
	 * reads shared state, so they can be called in any order.
	 */
	public String getB1HTML(){
		if (b1 < 0)
			return "<font color=#44CCFF>" + Math.abs(b1) + "</font>";
		else
			return String.valueOf(b1);
	}
	public String getB2HTML(){
		if (b2 < 0)
			return "<font color=#44CCFF>" + Math.abs(b2) + "</font>";
		else
			return String.valueOf(b2);
	}
	public String getB3HTML(){
		if (b3 < 0)
			return "<font color=#44CCFF>" + Math.abs(b3) + "</font>";
		else
			return String.valueOf(b3);
	}
	public String getC1HTML(){
		if (c1 < 0)
			return "<font color=#44CCFF>" + Math.abs(c1) + "</font>";
		else
			return String.valueOf(c1);
	}
	public String getC2HTML(){
		if (c2 < 0)
			return "<font color=#44CCFF>" + Math.abs(c2) + "</font>";
		else
			return String.valueOf(c2);
	}
	public String getC3HTML(){
		if (c3 < 0)
			return "<font color=#44CCFF>" + Math.abs(c3) + "</font>";
		else
			return String.valueOf(c3);
	}
	public String getD1HTML(){
		if (d1 < 0)
			return "<font color=#44CCFF>" + Math.abs(d1) + "</font>";
		else
			return String.valueOf(d1);
	}
	public String getD2HTML(){
		if (d2 < 0)
			return "<font color=#44CCFF>" + Math.abs(d2) + "</font>";
		else
			return String.valueOf(d2);
	}
	public String getD3HTML(){
		if (d3 < 0)
			return "<font color=#44CCFF>" + Math.abs(d3) + "</font>";
		else
			return String.valueOf(d3);
	}
	public String getE1HTML(){
		if (e1 < 0)
			return "<font color=#44CCFF>" + Math.abs(e1) + "</font>";
		else
			return String.valueOf(e1);
	}
	public String getE2HTML(){
		if (e2 < 0)
			return "<font color=#44CCFF>" + Math.abs(e2) + "</font>";
		else
			return String.valueOf(e2);
	}
	public String getE3HTML(){
		if (e3 < 0)
			return "<font color=#44CCFF>" + Math.abs(e3) + "</font>";
		else
			return String.valueOf(e3);
	}
	/**
	 * From f to j only indices 1 and 2 exist, matching the two-int fields, so there is no
	 * getF3HTML.
	 */
	public String getF1HTML(){
		if (f1 < 0)
			return "<font color=#44CCFF>" + Math.abs(f1) + "</font>";
		else
			return String.valueOf(f1);
	}
	public String getF2HTML(){
		if (f2 < 0)
			return "<font color=#44CCFF>" + Math.abs(f2) + "</font>";
		else
			return String.valueOf(f2);
	}
	public String getG1HTML(){
		if (g1 < 0)
			return "<font color=#44CCFF>" + Math.abs(g1) + "</font>";
		else
			return String.valueOf(g1);
	}
	public String getG2HTML(){
		if (g2 < 0)
			return "<font color=#44CCFF>" + Math.abs(g2) + "</font>";
		else
			return String.valueOf(g2);
	}
	public String getH1HTML(){
		if (h1 < 0)
			return "<font color=#44CCFF>" + Math.abs(h1) + "</font>";
		else
			return String.valueOf(h1);
	}
	public String getH2HTML(){
		if (h2 < 0)
			return "<font color=#44CCFF>" + Math.abs(h2) + "</font>";
		else
			return String.valueOf(h2);
	}
	public String getI1HTML(){
		if (i1 < 0)
			return "<font color=#44CCFF>" + Math.abs(i1) + "</font>";
		else
			return String.valueOf(i1);
	}
	public String getI2HTML(){
		if (i2 < 0)
			return "<font color=#44CCFF>" + Math.abs(i2) + "</font>";
		else
			return String.valueOf(i2);
	}
	public String getJ1HTML(){
		if (j1 < 0)
			return "<font color=#44CCFF>" + Math.abs(j1) + "</font>";
		else
			return String.valueOf(j1);
	}
	public String getJ2HTML(){
		if (j2 < 0)
			return "<font color=#44CCFF>" + Math.abs(j2) + "</font>";
		else
			return String.valueOf(j2);
	}
	/**
	 * The k to t fields are single ints, so their HTML getters carry no index. For example,
	 * getKHTML with k = -1 returns 1 inside the coloured tag.
	 */
	public String getKHTML(){
		if (k < 0)
			return "<font color=#44CCFF>" + Math.abs(k) + "</font>";
		else
			return String.valueOf(k);
	}
	public String getLHTML(){
		if (l < 0)
			return "<font color=#44CCFF>" + Math.abs(l) + "</font>";
		else
			return String.valueOf(l);
	}
	public String getMHTML(){
		if (m < 0)
			return "<font color=#44CCFF>" + Math.abs(m) + "</font>";
		else
			return String.valueOf(m);
	}
	public String getNHTML(){
		if (n < 0)
			return "<font color=#44CCFF>" + Math.abs(n) + "</font>";
		else
			return String.valueOf(n);
	}
	public String getOHTML(){
		if (o < 0)
			return "<font color=#44CCFF>" + Math.abs(o) + "</font>";
		else
			return String.valueOf(o);
	}
	public String getPHTML(){
		if (p < 0)
			return "<font color=#44CCFF>" + Math.abs(p) + "</font>";
		else
			return String.valueOf(p);
	}
	public String getQHTML(){
		if (q < 0)
			return "<font color=#44CCFF>" + Math.abs(q) + "</font>";
		else
			return String.valueOf(q);
	}
	public String getRHTML(){
		if (r < 0)
			return "<font color=#44CCFF>" + Math.abs(r) + "</font>";
		else
			return String.valueOf(r);
	}
	public String getSHTML(){
		if (s < 0)
			return "<font color=#44CCFF>" + Math.abs(s) + "</font>";
		else
			return String.valueOf(s);
	}
	/**
	 * Nothing here loops over the fields. Any new lettered int therefore needs its own field,
	 * constructor parameter, assignment, plain getter and HTML getter.
	 */
	public String getTHTML(){
		if (t < 0)
			return "<font color=#44CCFF>" + Math.abs(t) + "</font>";
		else
			return String.valueOf(t);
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
	 * Arguments bind by position in field declaration order, with _weaponSeries first and
	 * _weaponTypeID third, an order that differs from both Weapon and WeaponBow. The 38
	 * consecutive int parameters from _a1 to _level let a shifted or swapped argument compile and
	 * land silently in the wrong field.
	 */
	public WeaponGun(String _weaponSeries
			, int _weaponID
			, int _weaponTypeID
			, int _parentID
			, int _rare
			, String _weaponName
			, int _price
			, int _upgradeprice
			, int _attack
			, int _upgradedattack
			,String _reload
			,String _feedback
			,String _serror
			,String _quickshot1
			,String _gap1
			,String _quickshot2
			,String _gap2
			,String _quickshot3
			,String _gap3
			,String _quickshot4
			,String _gap4
			,String _quickshot5
			,String _gap5
			,int _a1
			,int _a2
			,int _a3
			,int _b1
			,int _b2
			,int _b3
			,int _c1
			,int _c2
			,int _c3
			,int _d1
			,int _d2
			,int _d3
			,int _e1
			,int _e2
			,int _e3
			,int _f1
			,int _f2
			,int _g1
			,int _g2
			,int _h1
			,int _h2
			,int _i1
			,int _i2
			,int _j1
			,int _j2
			,int _k
			,int _l
			,int _m
			,int _n
			,int _o
			,int _p
			,int _q
			,int _r
			,int _s
			,int _t
			,int _critical
			,int _slots
			,int _level) {   
		// Assignments follow the parameter order one to one, and each field is written exactly
		// once.
		weaponSeries = _weaponSeries ;
		weaponID = _weaponID;
		weaponTypeID = _weaponTypeID ;
		parentID = _parentID ;
		rare = _rare ;
		weaponName = _weaponName ;
		price = _price ;
		upgradeprice = _upgradeprice ;
		attack = _attack ;
		upgradedattack = _upgradedattack ;
		reload = _reload;
		feedback = _feedback;
		serror = _serror;
		quickshot1 = _quickshot1;
		gap1 = _gap1;
		quickshot2 = _quickshot2;
		gap2 = _gap2;
		quickshot3 = _quickshot3;
		gap3 = _gap3;
		quickshot4 = _quickshot4;
		gap4 = _gap4;
		quickshot5 = _quickshot5;
		gap5 = _gap5;
		a1 = _a1;
		a2 = _a2;
		a3 = _a3;
		b1 = _b1;
		b2 = _b2;
		b3 = _b3;
		c1 = _c1;
		c2 = _c2;
		c3 = _c3;
		d1 = _d1;
		d2 = _d2;
		d3 = _d3;
		e1 = _e1;
		e2 = _e2;
		e3 = _e3;
		f1 = _f1;
		f2 = _f2;
		g1 = _g1;
		g2 = _g2;
		h1 = _h1;
		h2 = _h2;
		i1 = _i1;
		i2 = _i2;
		j1 = _j1;
		j2 = _j2;
		k = _k;
		l = _l;
		m = _m;
		n = _n;
		o = _o;
		p = _p;
		q = _q;
		r = _r;
		s = _s;
		t = _t;
		critical = _critical;
		slots = _slots ;
		level = _level ;

	}

}
