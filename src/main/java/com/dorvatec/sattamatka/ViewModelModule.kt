/*
 * Lists the view-model class names Hilt's factory will accept.
 */
package com.dorvatec.sattamatka

import androidx.lifecycle.SavedStateHandle
import app.funds.ui.FundsViewModelKey
import app.starline.ViewModelKeys

/** The view-model keys Hilt's factory accepts: the two key providers' names and every name ViewModelMapFactory maps. */
class ViewModelModule {
    fun viewModelKeys(component: SattaComponent): Set<String> =
        setOf(FundsViewModelKey.viewModelClassName(), ViewModelKeys.provide()) +
            ViewModelMapFactory(component, this, SavedStateHandle()).viewModelProviders().keys.map { it as String }
}
