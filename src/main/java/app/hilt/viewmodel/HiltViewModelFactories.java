/*
 * Builds ViewModelProvider.Factory instances for activities and fragments. createActivityFactory
 * and createFragmentFactory fetch a ViewModelFactoryBuilder from the owner's component through an
 * entry point. They then pass the owner's default arguments (activity intent extras or fragment
 * arguments) to create. create wraps a delegate factory, the injected class-name keys and the
 * component builder in a HiltViewModelFactory. viewModelKeyMap turns those keys into the
 * class-keyed map that the factory expects.
 */
package app.hilt.viewmodel;

import android.app.Application;
import android.os.Bundle;

import androidx.activity.ComponentActivity;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.SavedStateViewModelFactory;
import androidx.lifecycle.ViewModelProvider;
import androidx.savedstate.SavedStateRegistryOwner;

import dagger.Module;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;

import dagger.hilt.EntryPoints;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.internal.LazyClassKeyMap;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import javax.inject.Inject;

public final class HiltViewModelFactories {

    /**
     * Declares no bindings; HiltViewModelModule includes it.
     */
    @Module
    public interface ViewModelModule { }

    public interface ActivityEntryPoint {
        ViewModelFactoryBuilder getFactoryBuilder();
    }

    public static ViewModelProvider.Factory createActivityFactory(
            ComponentActivity activity, ViewModelProvider.Factory delegate) {

        // EntryPoints.get reads the builder from the component attached to this activity, so the
        // activity must already have one.
        ActivityEntryPoint entryPoint = EntryPoints.get(activity, ActivityEntryPoint.class);
        return entryPoint.getFactoryBuilder().createForActivity(activity, delegate);
    }

    public interface FragmentEntryPoint {
        ViewModelFactoryBuilder getFactoryBuilder();
    }

    public static ViewModelProvider.Factory createFragmentFactory(
            Fragment fragment, ViewModelProvider.Factory delegate) {
        FragmentEntryPoint entryPoint = EntryPoints.get(fragment, FragmentEntryPoint.class);
        return entryPoint.getFactoryBuilder().createForFragment(fragment, delegate);
    }

    public static final class ViewModelFactoryBuilder {

        public final Application application;
        public final Set<String> defaultKeys;
        public final ViewModelComponentBuilder componentBuilder;

        @Inject
        public ViewModelFactoryBuilder(
                Application application, Set<String> defaultKeys, ViewModelComponentBuilder componentBuilder) {
            this.application = application;
            this.defaultKeys = defaultKeys;
            this.componentBuilder = componentBuilder;
        }

        public ViewModelProvider.Factory createForActivity(
                ComponentActivity activity, ViewModelProvider.Factory delegate) {
            // An activity without an intent yields null default arguments here rather than a
            // NullPointerException.
            return create(
                    activity, activity.getIntent() != null ? activity.getIntent().getExtras() : null, delegate);
        }

        public ViewModelProvider.Factory createForFragment(
                Fragment fragment, ViewModelProvider.Factory delegate) {
            // Fragment arguments may be null; create accepts null defaultArgs.
            return create(fragment, fragment.getArguments(), delegate);
        }

        public final ViewModelProvider.Factory create(
                SavedStateRegistryOwner owner,
                @Nullable Bundle defaultArgs,
                @Nullable ViewModelProvider.Factory delegateFactory) {

            // A null delegate is replaced here, so HiltViewModelFactory always receives a non-null
            // delegate built from application, owner and defaultArgs.
            if (delegateFactory == null) {
                delegateFactory = new SavedStateViewModelFactory(application, owner, defaultArgs);
            }

            // View models whose class name is in defaultKeys are built through componentBuilder.
            // All others go to delegateFactory.
            // The SavedStateHandle of each view model comes from the CreationExtras that the
            // owner's ViewModelProvider passes to create.
            return new HiltViewModelFactory(
                    viewModelKeyMap(defaultKeys),
                    delegateFactory,
                    componentBuilder);
        }

    }

    /**
     * HiltViewModelFactory looks view models up by class; the keys here are class names, resolved
     * only when looked up.
     */
    public static Map<Class<?>, Boolean> viewModelKeyMap(Set<String> keys) {
      // Sized to the key count, and every name maps to TRUE, so only a key's presence carries
      // meaning; an empty set gives an empty map.
      Map<String, Boolean> map = new HashMap<>(keys.size());
      for (String key : keys) {
        map.put(key, Boolean.TRUE);
      }
      return LazyClassKeyMap.of(map);
    }

    /**
     * The private constructor blocks instances; the class only holds static members and nested
     * types.
     */
    private HiltViewModelFactories() {}
}
