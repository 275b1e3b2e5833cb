/*
 * Declares the method through which a component injects a BirthdayActivity.
 */
package app.persondata.di;

import com.valrevo.persondata.BirthdayActivity;

public interface BirthdayInjector {
    void injectBirthdayActivity(BirthdayActivity activity);
}
