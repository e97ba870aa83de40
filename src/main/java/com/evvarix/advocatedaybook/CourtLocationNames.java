/*
 * Plain holder for one court name and location pair. The activity fills it through setters from a
 * database row, and the adapter reads it back for display.
 */
package com.evvarix.advocatedaybook;

public class CourtLocationNames {
	String courtName, locationName;
	
	public CourtLocationNames(String courtName, String locationName) {
		super();
		this.courtName = courtName;
		this.locationName = locationName;
	}
	

	public CourtLocationNames() {
		
	}

	public String getCourtName() {
		return courtName;
	}
	public void setCourtName(String courtName) {
		this.courtName = courtName;
	}
	public String getLocationName() {
		return locationName;
	}
	public void setLocationName(String locationName) {
		this.locationName = locationName;
	}

	
}
