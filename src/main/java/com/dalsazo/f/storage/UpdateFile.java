/*
 * Names the file update.apk inside the app directory, resolved once when the class loads.
 */
package com.dalsazo.f.storage;

import com.dalsazo.AppPrefs;

import java.io.File;

public class UpdateFile {
    public static File apkFile = new File(AppPrefs.getAppDir(), "update.apk");
}
