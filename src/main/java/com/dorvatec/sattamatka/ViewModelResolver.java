/*
 * Lets Java code obtain a view model the way hiltViewModel does in Kotlin.
 */
package com.dorvatec.sattamatka;

import androidx.compose.runtime.Composer;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.viewmodel.CreationExtras;
import androidx.lifecycle.viewmodel.compose.ViewModelKt;

/** hiltViewModel() for Java: the owner's view model of a class, made by Hilt's factory over ViewModelMapFactory. */
public final class ViewModelResolver {
    private ViewModelResolver() {
    }

    public static <T extends ViewModel> T hiltViewModel(Class<T> type, ViewModelStoreOwner owner,
            ViewModelProvider.Factory factory, CreationExtras extras, Composer composer) {
        // A null key means one instance per class per store owner, made by the given factory with
        // the given extras.
        return ViewModelKt.viewModel(type, owner, null, factory, extras, composer, 0, 0);
    }
}
