/*
 * Fills an AppSetActivity's userModel field from a UserModel provider. The static setter does the
 * assignment and can also be called with a model obtained elsewhere.
 */
package app.appset;

import com.valrevo.appset.AppSetActivity;
import com.valrevo.user.UserModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AppSetMembersInjector implements MembersInjector<AppSetActivity> {
    private final Provider<UserModel> userModelProvider;

    public AppSetMembersInjector(Provider<UserModel> userModelProvider) {
        this.userModelProvider = userModelProvider;
    }

    @Override
    public void injectMembers(AppSetActivity instance) {
        // The provider's get runs on every injection, so whether activities share one UserModel
        // depends on that provider.
        injectUserModel(instance, userModelProvider.get());
    }

    public static void injectUserModel(AppSetActivity instance, UserModel userModel) {
        instance.userModel = userModel;
    }
}
