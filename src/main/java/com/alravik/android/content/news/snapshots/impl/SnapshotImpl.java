/*
 * Holds one snapshot bound from JSON, with most fields stored as plain strings under capitalized
 * keys. The answer choices arrive as a list of AnswersImpl wrappers. After checking that the
 * image, question, question id and section are present, transform() flattens them to the first
 * wrapper's list. transform() also derives hasCredit and passes credit and chatter through
 * nullToEmpty. The answered flag is not part of the JSON; SnapshotFeed sets it from stored votes.
 */
package com.alravik.android.content.news.snapshots.impl;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.alravik.android.content.Transformable;
import com.alravik.android.content.news.snapshots.entities.Answer;
import com.alravik.android.content.news.snapshots.entities.Snapshot;
import com.alravik.android.exceptions.InvalidEntityException;
import com.alravik.android.utils.GeneralUtilities;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class SnapshotImpl implements Transformable, Snapshot {
    private static final long serialVersionUID = -286321046699910982L;

    /**
     * Apart from snapshotImage, section, quickQuestion and quickQuestionId, these string fields
     * are stored as received and never checked.
     */
    private String snapshotId;
    private String section;
    private String createdDate;
    private String credit;
    private String editor;
    private String headline;
    private String iconChatter;
    private String keywords;
    private String quickQuestion;
    private String quickQuestionId;
    private String snapshotImage;
    private String snapshotImageHiRes;
    private String snapshotImageiPad;
    private String snapshotImageLarge;
    private String snapshotChatter;
    private String ThumbnailImage;
    private String WidgetSnapshotImage;
    private String source;
    
    /**
     * Raw JSON "Answers" value; transform() uses only its first element.
     */
    private List<AnswersImpl> rawAnswers;
    /**
     * Null until transform() runs; getAnswers returns this.
     */
    private List<AnswerImpl> answers;
    /**
     * Derived in transform() from whether Credit was present in the JSON.
     */
    private boolean hasCredit;
    /**
     * Not bound from JSON; SnapshotFeed sets it when it finds a stored vote for this question id.
     */
    private boolean answered;
    

    @Override
    public List<? extends Answer> getAnswers() {
        return answers;
    }
    
    @JsonProperty("Answers")
    public void setAnswers(List<AnswersImpl> answers) {
        this.rawAnswers = answers;
    }

    public String getCreatedDate() {
        return createdDate;
    }
    
    @JsonProperty("CreatedDate")
    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }

    @Override
    public boolean hasCredit() {
        return hasCredit;
    }

    @Override
    public String getCredit() {
        return credit;
    }
    
    @JsonProperty("Credit")
    public void setCredit(String credit) {
        this.credit = credit;
    }
    
    public String getEditor() {
        return editor;
    }
    
    @JsonProperty("Editor")
    public void setEditor(String editor) {
        this.editor = editor;
    }
    
    public String getHeadline() {
        return headline;
    }
    
    @JsonProperty("Headline")
    public void setHeadline(String headline) {
        this.headline = headline;
    }
    
    public String getIconChatter() {
        return iconChatter;
    }
    
    @JsonProperty("IconChatter")
    public void setIconChatter(String iconChatter) {
        this.iconChatter = iconChatter;
    }
    
    public String getKeywords() {
        return keywords;
    }
    
    @JsonProperty("Keywords")
    public void setKeywords(String keywords) {
        this.keywords = keywords;
    }

    @Override
    public String getQuickQuestion() {
        return quickQuestion;
    }
    
    @JsonProperty("QuickQuestion")
    public void setQuickQuestion(String quickQuestion) {
        this.quickQuestion = quickQuestion;
    }

    @Override
    public String getQuickQuestionId() {
        return quickQuestionId;
    }
    
    @JsonProperty("QuickQuestionID")
    public void setQuickQuestionId(String quickQuestionId) {
        this.quickQuestionId = quickQuestionId;
    }
    
    @Override
    public String getSection() {
        return section;
    }
    
    @JsonProperty("Section")
    public void setSection(String section) {
        this.section = section;
    }

    @Override
    public String getSnapshotChatter() {
        return snapshotChatter;
    }

    @JsonProperty("SnapshotChatter")
    public void setSnapshotChatter(String snapshotChatter) {
        this.snapshotChatter = snapshotChatter;
    }

    @Override
    public String getSnapshotId() {
        return snapshotId;
    }
    
    @JsonProperty("SnapshotId")
    public void setSnapshotId(String snapshotId) {
        this.snapshotId = snapshotId;
    }
    
    @Override
    public String getSnapshotImage() {
        return snapshotImage;
    }
    
    @JsonProperty("SnapshotImage")
    public void setSnapshotImage(String snapshotImage) {
        this.snapshotImage = snapshotImage;
    }
    
    public String getSnapshotImageHiRes() {
        return snapshotImageHiRes;
    }
    
    @JsonProperty("SnapshotImageHiRes")
    public void setSnapshotImageHiRes(String snapshotImageHiRes) {
        this.snapshotImageHiRes = snapshotImageHiRes;
    }
    
    public String getSnapshotImageiPad() {
        return snapshotImageiPad;
    }
    
    @JsonProperty("SnapshotImageiPad")
    public void setSnapshotImageiPad(String snapshotImageiPad) {
        this.snapshotImageiPad = snapshotImageiPad;
    }
    
    public String getSnapshotImageLarge() {
        return snapshotImageLarge;
    }
    
    @JsonProperty("SnapshotImageLarge")
    public void setSnapshotImageLarge(String snapshotImageLarge) {
        this.snapshotImageLarge = snapshotImageLarge;
    }
    
    public String getSource() {
        return source;
    }
    
    @JsonProperty("Source")
    public void setSource(String source) {
        this.source = source;
    }
    
    public String getThumbnailImage() {
        return ThumbnailImage;
    }

    @JsonProperty("ThumbnailImage")
    public void setThumbnailImage(String thumbNailImage) {
        this.ThumbnailImage = thumbNailImage;
    }
    
    public String getWidgetSnapshotImage() {
        return WidgetSnapshotImage;
    }

    @JsonProperty("WidgetSnapshotImage")
    public void setWidgetSnapshotImage(String widgetSnapshotImage) {
        this.WidgetSnapshotImage = widgetSnapshotImage;
    }

    @Override
    public boolean hasBeenAnswered() {
        return answered;
    }

    public void setAnswered(boolean answered) {
        // Called by SnapshotFeed.getSnapshots; nothing resets it, so once set the flag stays for
        // this object.
        this.answered = answered;
    }

    @Override
    public void transform() throws InvalidEntityException {
        // The sanitized result replaces the field before the null check, so a URL that the
        // sanitizer turns into null rejects the snapshot.
        snapshotImage = GeneralUtilities.sanitizeUrlString(snapshotImage);
        if (snapshotImage == null)
            throw new InvalidEntityException("no image");
        
        // The checks run in order and the first missing field names the exception; for example, a
        // missing question is reported even when section is also missing.
        if (quickQuestion == null)
            throw new InvalidEntityException("no question");
        
        if (quickQuestionId == null)
            throw new InvalidEntityException("no question id");
        
        if (section == null)
            throw new InvalidEntityException("no section");
        
        if (rawAnswers == null || rawAnswers.isEmpty())
            throw new InvalidEntityException("no answers");
        
        // Only the first wrapper's answers are kept and later wrappers are ignored; a wrapper with
        // a null list leaves answers null.
        this.answers = rawAnswers.get(0).getAnswers();

        // Computed from credit as it was bound, before the nullToEmpty call below reassigns it.
        hasCredit = (credit != null);
        credit = GeneralUtilities.nullToEmpty(credit);
        snapshotChatter = GeneralUtilities.nullToEmpty(snapshotChatter);
    }
}
