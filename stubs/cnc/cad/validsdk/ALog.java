// Stand-in for cnc.cad.validsdk.ALog of the CNC validation SDK (not served): error lines, written to
// the Android log.
package cnc.cad.validsdk;

import android.util.Log;

public class ALog {

    public static void e(String tag, String message) {
        Log.e(tag, message);
    }
}
