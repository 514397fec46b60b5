/*
 * Abstract, with one static startup step that is called as AppSetup.init.
 */
package setup;

import android.content.Context;

import com.galvolix.fmpegmediaconverter.log.Logger;

public abstract class AppSetup {

    /**
     * The app name becomes the tag that every Logger line is written under.
     */
    public static void init(Context context, String appName) {
        Logger.setTag(appName);
    }
}
