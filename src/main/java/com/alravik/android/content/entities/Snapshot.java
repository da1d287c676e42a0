/*
 * Serializable snapshot poll: question id and text, snapshot id, chatter, image, section, a credit
 * that may be absent, answer options, and a flag for whether it has been answered.
 */
package com.alravik.android.content.entities;

import java.io.Serializable;
import java.util.List;

public interface Snapshot extends Serializable {

	public String getQuickQuestionId();
	public String getQuickQuestion();
	public String getSnapshotId();
	public String getSnapshotChatter();
	public String getSnapshotImage();
	public String getSection();
	public String getCredit();
	public boolean hasCredit();
	public List<? extends Answer> getAnswers();
	public boolean hasBeenAnswered();
	
}
