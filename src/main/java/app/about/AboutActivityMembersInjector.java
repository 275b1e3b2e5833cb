/*
 * Sets the DeviceStateModel field of an AboutActivity through the static method, because
 * injectMembers always throws.
 */
package app.about;

import com.valrevo.device.DeviceStateModel;
import com.valrevo.device.about.AboutActivity;

import dagger.MembersInjector;

public final class AboutActivityMembersInjector implements MembersInjector<AboutActivity> {

    @Override
    public void injectMembers(AboutActivity instance) {
        // This injector holds no providers.
        throw new UnsupportedOperationException();
    }

    public static void injectDeviceStateModel(
            AboutActivity instance,
            DeviceStateModel deviceStateModel
    ) {
        // This is a plain field assignment with no null check, so a null model is stored as it is.
        instance.deviceStateModel = deviceStateModel;
    }
}
