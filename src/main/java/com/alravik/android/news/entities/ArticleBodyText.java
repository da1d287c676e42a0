/*
 * Holds one article body as an optional by-line and date-line, an array of paragraphs and an
 * optional copyWrite line, and counts the display items they make up; a null field counts as
 * absent and adds nothing.
 */
package com.alravik.android.news.entities;

public class ArticleBodyText {
    private String byLine = null;
    private String dateLine = null;
    private String[] bodyText = null;

    private String copyWrite = null;

    public ArticleBodyText() {
    }

    public String getByLine() {
        return byLine;
    }

    public void setByLine(String byLine) {
        this.byLine = byLine;
    }

    public String getDateLine() {
        return dateLine;
    }

    public void setDateLine(String dateLine) {
        this.dateLine = dateLine;
    }

    public String[] getBodyText() {
        return bodyText;
    }

    public void setBodyText(String[] bodyText) {
        this.bodyText = bodyText;
    }

    public String getCopyWrite() {
        return copyWrite;
    }

    public void setCopyWrite(String copyWrite) {
        this.copyWrite = copyWrite;
    }

    /**
     * Adds the three counts: a by-line without a date-line, three paragraphs and a copyWrite line
     * give 1 + 1 + 3 = 5.
     */
    public int getTotalItemCount() {
        int itemCount = 0;

        itemCount += getLeadItemCount();

        itemCount += getFollowItemCount();

        itemCount += getParagraphCount();

        return itemCount;
    }

    public int getLeadItemCount() {
        int itemCount = 0;

        if (byLine != null)
            itemCount++;

        if (dateLine != null)
            itemCount++;

        return itemCount;
    }

    public int getFollowItemCount() {
        return copyWrite != null ? 1 : 0;
    }

    public int getParagraphCount() {
        // A null array gives 0, as does an empty one; null entries inside the array are still
        // counted.
        return (bodyText != null) ? bodyText.length : 0;
    }
}
