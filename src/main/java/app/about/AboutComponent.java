/*
 * Declares the one entry point that injects an AboutActivity's members.
 */
package app.about;

import com.valrevo.device.about.AboutActivity;

public interface AboutComponent {

    void injectAboutActivity(AboutActivity aboutActivity);

}
