/*
 * Breaking news feed read by Jackson with unknown properties ignored; the "modules" object becomes
 * a BreakingNewsModule. transform pulls the breaking news articles out of the module's items and
 * drops items of any other content type. getBreakingNewsArticles returns null until transform has
 * run.
 */
package com.alravik.android.content.impl;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.alravik.android.content.Transformable;
import com.alravik.android.content.entities.BreakingNewsArticle;
import com.alravik.android.content.entities.BreakingNewsArticles;
import com.alravik.android.content.entities.Content;
import com.alravik.android.exceptions.InvalidEntityException;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@JsonIgnoreProperties(ignoreUnknown = true)
public class BreakingNewsFeedV4 implements BreakingNewsArticles, Transformable {

    private String layout;

    private List<BreakingNewsContentV4> textContent;

    private Map<String, String> attributes;

    private BreakingNewsModule module;

    public String getLayout() {
        return layout;
    }

    public void setLayout(String layout) {
    }

    public Map<String, String> getAttributes() {
        return attributes;
    }

    public void setAttributes(Map<String, String> attributes) {
        this.attributes = attributes;
    }

    public BreakingNewsModule getModule() {
        return this.module;
    }

    @JsonProperty("modules")
    public void setModule(BreakingNewsModule module) {
        this.module = module;
    }

    public List<? extends BreakingNewsArticle> getBreakingNewsArticles() {
        return textContent;
    }

    /**
     * Rebuilds textContent from the module's items each time it is called. An item is kept only if
     * it is a BreakingNewsContentV4, which includes BreakingNewsContent2V4. For example, items
     * [text, breakingnewsipad, promo] give a one-article list, while [text, promo] throws.
     */
    public void transform() throws InvalidEntityException {
        if (module == null) {
            throw new InvalidEntityException("no module");
        }
        List<Content> content = getModule().getItems();
        textContent = new ArrayList<BreakingNewsContentV4>();
        for (Content item : content) {
            if (item instanceof BreakingNewsContentV4) {
                textContent.add((BreakingNewsContentV4) item);
            }
        }
        if (textContent.isEmpty()) {
            throw new InvalidEntityException("no breaking news content");
        }
    }
}
