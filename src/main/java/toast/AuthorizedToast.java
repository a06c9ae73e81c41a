package toast;

import android.widget.Toast;

import com.gardatra.JavaMethod.JSToast;

/**
 * Shows the text the page passes as a Toast. Level AUTHORIZED: allowed pages, or pages
 * the authorization callback approves, may call it.
 * context must be set (setContext) before run, as the instance listener does.
 */
public class AuthorizedToast extends JSToast {

    @Override
    public Level level() {
        return Level.AUTHORIZED;
    }

    @Override
    public void run(String argument) {
        Toast.makeText(context, argument, Toast.LENGTH_SHORT).show();
    }
}
