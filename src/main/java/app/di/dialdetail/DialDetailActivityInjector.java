/*
 * Declares one method through which a DialDetailActivity receives its injected dependencies.
 */
package app.di.dialdetail;

import com.valrevo.device.dial.detail.DialDetailActivity;

/**
 * dial detail activity injector
 */
public interface DialDetailActivityInjector {
    void injectDialDetailActivity(DialDetailActivity activity);
}
