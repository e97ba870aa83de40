/*
 * Holds one case type string, set either by the one-argument constructor or by the setter.
 */
package com.evvarix.advocatedaybook;

public class CaseTypeName {

	String caseType;
	
	public CaseTypeName(String caseType) {
		
		super();
		this.caseType = caseType;
	}


	public CaseTypeName() {

	}


	public String getCaseType() {
	
		return caseType;
	}

	
	public void setCaseType(String caseType) {
	
		this.caseType = caseType;
	}
	
}
