/*
 * Holds the status code read from JSON, and transform throws InvalidEntityException when setStatus
 * was never called; unknown JSON properties are ignored.
 */
package com.alravik.android.content.impl.contentaccess;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.alravik.android.content.Transformable;
import com.alravik.android.exceptions.InvalidEntityException;

@JsonIgnoreProperties(ignoreUnknown=true)
public class MetaData implements Transformable
{
	private int status; // The integer status code.
	
	/**
	 * Tracks whether setStatus ran, so a real status of 0 can be told apart from a status that was
	 * never supplied.
	 */
	private boolean statusInitialized = false;
	
	public int getStatus()
	{
		return status;
	}
	
	public void setStatus(int s)
	{
		status = s;
		statusInitialized = true;
	}

	@Override
	public void transform() throws InvalidEntityException
    {
		if (! statusInitialized)
		{
			throw new InvalidEntityException("No status");
		}
    } // transform
	
}
