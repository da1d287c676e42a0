/*
 * Holds a pull quote asset: the JSON "quote" key fills the quote text and "author" fills the
 * attribution. transform applies the base asset rules first and then rejects the asset when
 * GeneralUtilities.isNull reports the quote as missing. The attribution is not checked and may
 * remain null.
 */
package com.alravik.android.content.impl;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.alravik.android.content.Transformable;
import com.alravik.android.content.entities.Content;
import com.alravik.android.content.entities.PullQuote;
import com.alravik.android.exceptions.InvalidEntityException;
import com.alravik.android.utils.GeneralUtilities;

@JsonIgnoreProperties(ignoreUnknown = true)
public class PullQuoteV4Impl extends AssetV4Impl implements PullQuote, Transformable
{
    private String quote;
    private String attribution;

    @JsonProperty(value = "quote")
    public void setPullQuote(final String quote)
    {
        this.quote = quote;
    }

    @JsonProperty(value = "author")
    public void setAttribution(final String attribution)
    {
        this.attribution = attribution;
    }

    @Override
    public String getPullQuote()
    {
        return quote;
    }

    /**
     * Marked as ignored, so Jackson does not use this getter when mapping the object.
     */
    @JsonIgnore
    @Override
    public String getAttribution()
    {
        return attribution;
    }

    @Override
    public Content.ContentType getContentType()
    {
        return Content.ContentType.PULLQUOTE;
    }

    @JsonProperty(value = "type")
    public String getType()
    {
        return getContentType().getCanonicalName();
    }

    @Override
    public void transform() throws InvalidEntityException
    {
        super.transform();

        // What counts as missing is decided by isNull; any quote it flags makes the whole asset
        // invalid.
        if (GeneralUtilities.isNull(quote))
        {
            throw new InvalidEntityException("No quote");
        }
    }
}
