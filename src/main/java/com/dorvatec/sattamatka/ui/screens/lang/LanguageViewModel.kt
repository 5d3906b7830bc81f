/*
 * Keeps the language code in a state flow for the UI, reading the stored code once at creation and
 * saving each new choice before publishing it.
 */
package com.dorvatec.sattamatka.ui.screens.lang

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dorvatec.sattamatka.data.prefs.AppPreferences
import dagger.hilt.android.lifecycle.HiltViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import javax.inject.Inject

/**
 * Holds the selected language code; it starts as "en" until the saved code is read.
 */
@HiltViewModel
class LanguageViewModel @Inject constructor(
    private val prefs: AppPreferences,
) : ViewModel() {

    private val _language = MutableStateFlow("en")
    val language: StateFlow<String> = _language

    init {
        // Only the first stored value is taken, so the flow does not follow later changes made
        // elsewhere.
        viewModelScope.launch { _language.value = prefs.lang.first() }
    }

    fun setLanguage(code: String) {
        viewModelScope.launch {
            prefs.setLang(code)
            _language.value = code
        }
    }
}
