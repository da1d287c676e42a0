/*
 * Gathers Quadevia resources and a token on the injected IO dispatcher and combines them with the
 * caller's referrer and reload flag into build props.
 */
package com.alravik.android.news.features.e_edition

import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

class GetQuadeviaBuildPropsUseCase @Inject constructor(
    private val getQuadeviaResourcesUseCase: GetQuadeviaResourcesUseCase,
    private val getQuadeviaTokenUseCase: GetQuadeviaTokenUseCase,
    private val ioDispatcher: CoroutineDispatcher
) {
    data class Params(val referrer: String?, val reload: Boolean)

    /**
     * The whole block runs on the IO dispatcher, with resources fetched before the token, one
     * after the other.
     */
    suspend operator fun invoke(params: Params): QuadeviaBuildProps = withContext(ioDispatcher) {
        val resources = getQuadeviaResourcesUseCase()
        val token = getQuadeviaTokenUseCase()

        QuadeviaBuildProps.build(
            resources,
            token,
            params.referrer,
            params.reload,
        )
    }
}
