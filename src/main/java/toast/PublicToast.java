package toast;

import android.widget.Toast;

import com.gardatra.JavaMethod.JSToast;

/**
 * Shows the text the page passes as a Toast. Level PUBLIC: any page may call it.
 * context must be set (setContext) before run, as the instance listener does.
 */
public class PublicToast extends JSToast {

    @Override
    public Level level() {
        return Level.PUBLIC;
    }

    @Override
    public void run(String argument) {
        Toast.makeText(context, argument, Toast.LENGTH_SHORT).show();
    }
}
