package com.lorvotec.folderchanger.utils;

import com.lorvotec.folderchanger.model.SelectionAppObject;

/**
 * The pick that an adapter hands to MainActivity: the page it came from (0 applications,
 * 1 shortcuts) and the picked entry.
 */
public class Utils {

    public static int identityPage;

    public static SelectionAppObject selobj;
}
