/*
 * Wraps the attributes of one template and delegates building a list item and post-processing to
 * them. transform reads "type" before "attributes" in the same pass, so the factory receives the
 * type from that map together with the id and context given at construction.
 */
package com.alravik.android.news.features.base.targeting.module_components

import android.content.Context

import com.alravik.android.configuration.targeted_config.Template
import com.alravik.android.exceptions.InvalidEntityException
import com.alravik.android.news.features.base.news.NewsListViewModel
import com.alravik.android.news.features.base.targeting.AttributesFactory
import com.alravik.android.news.features.base.targeting.TransformUtil

class TemplateImpl(val id: String, val context: Context) : Template {
    var type: String = ""
    var attributes: Template.Attributes? = null

    override fun build(): NewsListViewModel.NewsListItem? {
        // Null when no attributes were configured.
        return attributes?.build()
    }

    override fun transform(input: Map<String, Any>): TemplateImpl {
        TransformUtil.transform({ map ->
            map["type"]?.let { this.type = it as String }
            map["attributes"]?.let {
                this.attributes = AttributesFactory.create(this.type, id, context)
                    .transform(it as Map<String, Any>)
            }
        }, input, this.javaClass.simpleName)

        return this
    }

    /**
     * With no attributes there is nothing to check, so the result is true; otherwise the
     * attributes' result is returned and their InvalidEntityException passes through.
     */
    @Throws(InvalidEntityException::class)
    override fun postProcess(): Boolean {
        return attributes?.postProcess() ?: true
    }
}
