package toast;

import android.widget.Toast;

import com.gardatra.JavaMethod.JSToast;

/**
 * Shows the text the page passes as a Toast. Level PRIVATE: only pages allowed by the
 * config's host filter or URL pattern may call it.
 * context must be set (setContext) before run, as the instance listener does.
 */
public class PrivateToast extends JSToast {

    @Override
    public Level level() {
        return Level.PRIVATE;
    }

    @Override
    public void run(String argument) {
        Toast.makeText(context, argument, Toast.LENGTH_SHORT).show();
    }
}
