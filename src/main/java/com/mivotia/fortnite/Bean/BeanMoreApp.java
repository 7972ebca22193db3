/*
 * Immutable holder of one catalog entry's strings, all set once in the constructor. MoreAppAdapter
 * shows the name and loads the logo string as an image URI.
 */
package com.mivotia.fortnite.Bean;

/**
 * One app of the more-apps catalog.
 */
public class BeanMoreApp {
    private final String app_Name;
    private final String app_Logo;
    private final String app_Package;
    private final String app_Image;

    public BeanMoreApp(String app_Name, String app_Logo, String app_Package, String app_Image) {
        this.app_Name = app_Name;
        this.app_Logo = app_Logo;
        this.app_Package = app_Package;
        this.app_Image = app_Image;
    }

    public String getApp_Name() {
        return app_Name;
    }

    public String getApp_Logo() {
        return app_Logo;
    }

    public String getApp_Package() {
        return app_Package;
    }
}
