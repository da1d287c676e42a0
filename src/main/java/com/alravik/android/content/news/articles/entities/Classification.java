package com.alravik.android.content.news.articles.entities;

import java.io.Serializable;

/** Where content is filed: section, subsection, topic and its SSTS path. */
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
