/*
 * Holds the fields of one notification: a numeric id, and the case id, notification date, next
 * hearing date and comments as strings, each read and written through plain getters and setters.
 */
package com.evvarix.advocatedaybook;

public class NotificationList {
	
	int notificationID;
	String caseId,notificationDate,nextHearingDate,comments;
	

	public String getComments() {
		return comments;
	}

	public void setComments(String comments) {
		this.comments = comments;
	}

	public int getNotificationID() {
		return notificationID;
	}

	public void setNotificationID(int notificationID) {
		this.notificationID = notificationID;
	}

	public NotificationList(){
		
	}
	
	
	/**
	 * Fills only the case id and date; the id stays 0 and the next hearing date and comments stay
	 * null.
	 */
	public NotificationList(String id, String date){
		
		this.notificationDate = date;
		
		this.caseId = id;
	}
	
	
	
	public String getCaseId() {
		return caseId;
	}
	public void setCaseId(String caseId) {
		this.caseId = caseId;
	}
	
	public String getNotificationDate() {
		return notificationDate;
	}
	
	public void setNotificationDate(String notificationDate) {
		this.notificationDate = notificationDate;
	}

	public String getNextHearingDate() {
		return nextHearingDate;
	}

	public void setNextHearingDate(String nextHearingDate) {
		this.nextHearingDate = nextHearingDate;
	}


}
