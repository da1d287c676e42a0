/*
 * Gives the current GupUser once or as a Flow; null means none.
 */
package com.prideria.play.user.domain

import com.alravik.android.content.gup.entities.GupUser
import kotlinx.coroutines.flow.Flow

interface GupSessionSource {
    fun currentUser(): GupUser?
    val session: Flow<GupUser?>
}
