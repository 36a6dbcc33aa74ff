/*
 * Plain mutable holder pairing an app's display name and icon with its package and class names,
 * filled field by field or at once.
 */
package com.lorvotec.folderchanger.model;

import android.graphics.drawable.Drawable;

public class SelectionAppObject {

    public String appname;

    public Drawable appicon;

    public String packname;

    public String classname;

    /**
     * Leaves every field null until assigned directly.
     */
    public SelectionAppObject() {
    }

    /**
     * The icon is the last parameter, though it is the second field declared.
     */
    public SelectionAppObject(String appname, String packname, String classname, Drawable appicon) {
        this.appicon = appicon;
        this.appname = appname;
        this.packname = packname;
        this.classname = classname;
    }
}
