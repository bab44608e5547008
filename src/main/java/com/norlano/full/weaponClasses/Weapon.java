package com.norlano.full.weaponClasses;

/**
 * Plain holder of one weapon's stats; every field is set only by the full constructor and never
 * changed after.
 */
public class Weapon {

    // item name
    String name;

    // item description
    String description1;

    // second description line
    String description2;

    // weapon damage
    private float damage;

    // rate of fire
    private float rateOfFire;

    // accuracy
    private float accuracy;

    // heat
    private float heat;

    // weapon class
    private int weaponClass;

    /**
     * Fields keep Java defaults here: name and descriptions null, numbers zero, so getters return
     * null or 0 until the other constructor is used.
     */
    public Weapon () {}

    // create a weapon with properties
    public Weapon (String _name, String _description1, String _description2, float _damage, float _rateOfFire, float _accuracy, float _heat, int _weaponClass) {
        // Values are stored as given, with no range or null checks.
        name = _name;
        description1 = _description1;
        description2 = _description2;
        damage = _damage;
        rateOfFire = _rateOfFire;
        accuracy = _accuracy;
        heat = _heat;
        weaponClass = _weaponClass;
    }

    // get the damage of the weapon
    public float getDamage () {
        return this.damage;
    }

    // get the rate of fire for this weapon
    public float getRateOfFire () {
        return this.rateOfFire;
    }

    // get the accuracy of this weapon
    public float getAccuracy () {
        return this.accuracy;
    }

    // get the heat of this weapon
    public float getHeat () {
        return this.heat;
    }

    // get the class of this weapon
    public int getWeaponClass () {
        return this.weaponClass;
    }

    // get the weapon's name
    public String getName () {
        return this.name;
    }

    // get the weapon's description
    public String getDesc1 () {
        // Only the first description line is returned; description2 has no getter.
        return this.description1;
    }
}
