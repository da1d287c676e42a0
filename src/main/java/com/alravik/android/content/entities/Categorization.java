/*
 * Serializable set of section, subsection, topic, subtopic and story-subject strings, returned by
 * getSsts on articles and assets.
 */
package com.alravik.android.content.entities;

import java.io.Serializable;

public interface Categorization extends Serializable {
	
	String getSection();
	String getSubsection();
	String getDisplaySubsection();
	String getTopic();
	String getSubtopic();
	String getStorySubject();

}
