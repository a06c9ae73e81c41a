// Stand-in for XWebViewAssistant (com.joey.xwebview), which no registry serves: the bridge
// configuration (registered Java methods, instance listener, allowed host or URL pattern).
package config;

import android.net.Uri;

import com.joey.xwebview.xwebview.jsbridge.method.XJavaMethod;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

public class ToastConfig {

    /** Receives each new method instance before it runs. */
    public interface InstanceListener {
        void onInstance(String name, XJavaMethod method);
    }

    private final Map<String, Class<? extends XJavaMethod>> methods = new HashMap<>();
    private InstanceListener instanceListener;
    private String filter;
    private Pattern filterPattern;

    public static ToastConfig create() {
        return new ToastConfig();
    }

    public ToastConfig register(String name, Class<? extends XJavaMethod> method) {
        methods.put(name, method);
        return this;
    }

    public ToastConfig setInstanceListener(InstanceListener listener) {
        this.instanceListener = listener;
        return this;
    }

    /** Pages whose URL host equals this host are allowed. */
    public ToastConfig setFilter(String host) {
        this.filter = host;
        return this;
    }

    /** Pages whose whole URL matches this pattern are allowed. */
    public ToastConfig setFilterPattern(Pattern pattern) {
        this.filterPattern = pattern;
        return this;
    }

    public Class<? extends XJavaMethod> get(String name) {
        return methods.get(name);
    }

    public InstanceListener getInstanceListener() {
        return instanceListener;
    }

    /** True when the page URL passes the host filter or the URL pattern. */
    public boolean allows(String url) {
        if (url == null) {
            return false;
        }
        if (filter != null && filter.equals(Uri.parse(url).getHost())) {
            return true;
        }
        return filterPattern != null && filterPattern.matcher(url).matches();
    }
}
