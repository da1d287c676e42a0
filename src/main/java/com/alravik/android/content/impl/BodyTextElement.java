/*
 * Plain text body element whose JSON "type" property is the canonical name of TEXT.
 */
package com.alravik.android.content.impl;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.alravik.android.content.Transformable;
import com.alravik.android.content.entities.BodyElement;
import com.alravik.android.exceptions.InvalidEntityException;

public class BodyTextElement extends BodyElementImpl implements Transformable {
    
    private static final String ALL_TAGS = "<[^>]*>";
    
    /**
     * Matches any tag except an opening or closing anchor tag, because the negative lookahead
     * rejects "a" and "/a" when followed by ">" or whitespace.
     */
    private static final String ALL_EXCEPT_LINKS = "<(?!\\/?a(?=>|\\s.*>))\\/?.*?>";

    @Override
    public BodyElement.BodyElementType getType() {
        return BodyElement.BodyElementType.TEXT;
    }
    
    @JsonProperty("type")
    public String getElementType() {
        return getType().getCanonicalName();
    }
    
    @Override
    public void transform() throws InvalidEntityException {
        super.transform();
    }
}
