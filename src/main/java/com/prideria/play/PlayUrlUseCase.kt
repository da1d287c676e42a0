/*
 * Declares the UseCase specialisation with type arguments BottomNavDestination and String.
 */
package com.prideria.play

import com.alravik.android.utils.UseCase

interface PlayUrlUseCase : UseCase<BottomNavDestination, String>
