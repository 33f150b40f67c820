// Stand-in for the host: the outcome of a wizard validator or of one of its rows.
package com.cs.core.web.wizard.api;

public enum ValidatorStatusEnum { Failed, Succeeded }
