/*
 * Sets the DeviceStateModel field of a UserFragment through the static method, because
 * injectMembers always throws.
 */
package app.user;

import com.valrevo.device.DeviceStateModel;
import com.valrevo.user.UserFragment;

import dagger.MembersInjector;

public final class UserMembersInjector implements MembersInjector<UserFragment> {

    @Override
    public void injectMembers(UserFragment instance) {
        // This injector holds no providers.
        throw new UnsupportedOperationException();
    }

    public static void injectDeviceStateModel(
            UserFragment instance,
            DeviceStateModel deviceStateModel
    ) {
        // This is a plain field assignment with no null check, so a null model is stored as it is.
        instance.deviceStateModel = deviceStateModel;
    }
}
