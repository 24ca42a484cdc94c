/*
 * Writes a ViewModelProvider.Factory into a ViewModelHost's viewModelFactory field, taking a fresh
 * value from the provider on each injectMembers call.
 */
package app.viewmodel;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ViewModelFactoryInjector implements MembersInjector<ViewModelHost> {
    private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

    public ViewModelFactoryInjector(Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
        this.viewModelFactoryProvider = viewModelFactoryProvider;
    }

    @Override
    public void injectMembers(ViewModelHost instance) {
        injectViewModelFactory(instance, viewModelFactoryProvider.get());
    }
    /**
     * Static so the field can be set without an injector; it is assigned directly, so it must be
     * visible in this package.
     */
    public static void injectViewModelFactory(ViewModelHost viewModelHost, ViewModelProvider.Factory factory) {
        viewModelHost.viewModelFactory = factory;
    }
}
