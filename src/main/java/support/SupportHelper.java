package support;

import android.app.Activity;

/**
 * Keeps the screen that MainActivityStart hands it.
 */
public class SupportHelper {

    private final Activity activity;

    public SupportHelper(Activity activity) {
        this.activity = activity;
    }
}
