/*
 * Holds one case entry as three strings: a case ID, a last appeared date and a comments text. The
 * list screen builds it with the empty constructor and setters, and it stores the next hearing
 * date in the comments field.
 */
package com.evvarix.advocatedaybook;

public class CaseDetails{
    String lastAppearedDate;
    String comments;
    String caseId;

    /**
     * Takes the case ID first, which differs from the order the fields are declared in.
     */
    public CaseDetails(String caseId,String lastAppearedDate, String comments) {
        this.lastAppearedDate = lastAppearedDate;
        this.comments = comments;
        this.caseId=caseId;
    }

    public CaseDetails(){

    }

    public String getCaseId() {
        return caseId;
    }

    public void setCaseId(String caseId) {
        this.caseId = caseId;
    }

    //getting the last appeared date
    public String getLastAppearedDate() {
        return lastAppearedDate;
    }

    //setting the last appeared date
    public void setLastAppearedDate(String lastAppearedDate) {
        this.lastAppearedDate = lastAppearedDate;
    }

    //getting the comment
    public String getComments() {
        return comments;
    }

    //setting the comment
    public void setComments(String comments) {
        this.comments = comments;
    }
}
