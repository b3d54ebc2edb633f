// Stand-in for MobSDK's MobSDK: hands out the running application's context (the app never
// initialises the SDK).
package com.mob;

import android.content.Context;

public class MobSDK {

    public static Context getContext() {
        try {
            // Reads the current application through reflection, while MobSDK returns the context
            // it was initialised with.
            return (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }
}
