/*
 * Describes where content is filed, from section down to subtopic, with a display name and several
 * path strings; Jackson builds it as ClassificationImpl.
 */
package com.alravik.android.content.news.articles.entities;

import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.alravik.android.content.news.articles.impl.ClassificationImpl;

import java.io.Serializable;

/** Where content is filed: section, subsection, topic and its SSTS path. */
@JsonDeserialize(as = ClassificationImpl.class)
public interface Classification extends Serializable {

    String getSection();

    String getSubsection();

    String getTopic();

    String getSubtopic();

    String getDisplayName();

    String getAwsPath();

    String getAwsPathFront();

    String getSstsPath();
}
