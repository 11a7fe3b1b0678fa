package com.priviro.mysticsayings;

/**
 * One drawer row: icon resource and label.
 */
public class DataModel {
    public DataModel(int icon, String name) {
        this.icon = icon;
        this.name = name;
    }

    public int icon;
    public String name;

}
