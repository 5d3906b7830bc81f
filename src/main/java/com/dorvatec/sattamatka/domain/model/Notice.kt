/*
 * A notice banner; every field has a default, so missing keys still decode.
 */
package com.dorvatec.sattamatka.domain.model

import kotlinx.serialization.Serializable

@Serializable
data class Notice(val id: Long = 0, val title: String = "", val message: String = "")
