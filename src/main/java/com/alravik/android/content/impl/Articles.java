/*
 * Jackson wrapper whose JSON content array fills the list of content items, with unknown fields
 * ignored.
 */
package com.alravik.android.content.impl;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.alravik.android.content.entities.Content;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class Articles {
   /**
    * Package-private and set only through setContents from the JSON content property.
    */
   List<Content> contents;

   public List<Content> getContents() {
      return contents;
   }

   @JsonProperty("content")
   public void setContents(List<Content> contents) {
      this.contents = contents;
   };
}
