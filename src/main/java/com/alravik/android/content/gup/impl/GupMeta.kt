package com.alravik.android.content.gup.impl

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

/** The status part of a user platform reply (an HTTP-like code). */
@JsonIgnoreProperties(ignoreUnknown = true)
data class GupMeta(var status: Int? = null)
