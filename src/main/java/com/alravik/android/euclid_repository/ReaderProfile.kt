package com.alravik.android.euclid_repository

/**
 * What the reader has read: stories read per section, and the sections whose channel has already
 * been suggested.
 */
data class ReaderProfile(val sectionConsumeCount: Map<String, Int>, val suggested: Set<String>)
