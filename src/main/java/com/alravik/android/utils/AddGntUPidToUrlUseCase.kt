/*
 * Appends a gnt-u-pid fragment parameter to the given URL, using IdentifierUtils' current or newly
 * generated identifier.
 */
package com.alravik.android.utils

import javax.inject.Inject

class AddGntUPidToUrlUseCase @Inject constructor(): UseCase<String, String> {
    override fun execute(data: String): String {
        return "$data#$GNT_U_PID=${IdentifierUtils.getOrGenerate()}"
    }

    private companion object {
        const val GNT_U_PID = "gnt-u-pid"
    }
}
