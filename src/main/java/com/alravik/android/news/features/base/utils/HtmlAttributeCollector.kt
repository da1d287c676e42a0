package com.alravik.android.news.features.base.utils

import android.text.Editable
import org.xml.sax.Attributes
import org.xml.sax.ContentHandler
import org.xml.sax.XMLReader

/**
 * A tag handler that collects the values of [attributeName] from every tag of the parsed HTML (for
 * "href", the link targets), in document order. It sits between the parser and Android's HTML
 * converter, so the text is converted as usual.
 */
class HtmlAttributeCollector(private val attributeName: String) : Html.TagHandler {
    private val values = mutableListOf<String>()
    private var wrapped = false

    val attributeValues: List<String> get() = values

    override fun handleTag(opening: Boolean, tag: String, output: Editable, xmlReader: XMLReader) {
        if (wrapped) return
        wrapped = true
        val converter = xmlReader.contentHandler
        xmlReader.contentHandler = object : ContentHandler by converter {
            override fun startElement(uri: String?, localName: String?, qName: String?, atts: Attributes) {
                atts.getValue(attributeName)?.let { values.add(it) }
                converter.startElement(uri, localName, qName, atts)
            }
        }
    }
}
