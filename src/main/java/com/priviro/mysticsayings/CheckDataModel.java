/*
 * Holds one check-list row: an icon resource, a display name and a stored value.
 */
package com.priviro.mysticsayings;

public class CheckDataModel {
    public CheckDataModel(int icon, String name,String db) {
        this.icon = icon;
        this.name = name;
        this.dbvalue = db;
    }

    public String name;
    public String dbvalue;
    public int icon;

}
