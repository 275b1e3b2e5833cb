package appframe;

import com.valrevo.frame.App;

/**
 * Implemented by AppComponent; Hilt_App casts its component to this interface to inject App.
 */
public interface App_GeneratedInjector {
    void injectApp(App app);
}
