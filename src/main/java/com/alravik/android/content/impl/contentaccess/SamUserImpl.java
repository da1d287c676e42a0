/*
 * Builds a SamUser from separately set MetaData and UserData. transform copies the status from
 * MetaData and, only when that status is 0, copies the user's identity fields from UserData and
 * collects markets from its licenses. The getters return null for the user fields and markets
 * until transform has run with status 0, so both setters must be called before transform. Unknown
 * JSON properties are ignored.
 */
package com.alravik.android.content.impl.contentaccess;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.alravik.android.content.Transformable;
import com.alravik.android.content.entities.contentaccess.SamUser;
import com.alravik.android.content.news.contentaccess.impl.License;
import com.alravik.android.content.news.contentaccess.impl.UserData;
import com.alravik.android.exceptions.InvalidEntityException;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

@JsonIgnoreProperties(ignoreUnknown=true)
public class SamUserImpl implements SamUser, Transformable
{
	private int status;
	private String email;
	private String firstName;
	private String lastName;
	private String userId;
	/**
	 * Holds the market IDs of licenses that are enabled and not expired; duplicates collapse
	 * because it is a set.
	 */
	private HashSet<String> markets;
	
	private MetaData metaData;
	private UserData userData;
	
	@Override
	public int getStatus()
	{		
		return status;
	}

	@Override
	public String getEmail()
	{
		return email;
	}

	@Override
	public String getFirstName()
	{
		return firstName;
	}

	@Override
	public String getLastName()
	{
		return lastName;
	}

	@Override
	public String getUserId()
	{
		return userId;
	}
	
	@Override
    public Set<String> getMarkets()
	{
	    return markets;
	}
	
	public void setMetaData(MetaData md)
	{
		metaData = md;
	}
	
	public void setUserData(UserData ud)
	{
		userData = ud;
	}

	@Override
	public void transform() throws InvalidEntityException
    {
		if (metaData == null)
		{
			throw new InvalidEntityException("Missing MetaData");
		}
		
		status = metaData.getStatus();
		
		// Any non-zero status skips the user fields and leaves them and markets as they were; only
		// a zero status requires UserData.
		if (status == 0)
		{
			if (userData == null)
			{
				throw new InvalidEntityException("Missing UserData");
			}
			
			email = userData.getEmail();
			firstName = userData.getFirstName();
			lastName = userData.getLastName();
			userId = userData.getUserId();
			
			// A fresh set on each transform, so running transform again does not keep markets from
			// an earlier call.
			markets = new HashSet<String>();
			
			List<License> licenses = userData.getLicenses();
			if (licenses != null)
			{
				for (License l : licenses)
				{
					// For example, licenses for market A (enabled, not expired), A again (enabled,
					// not expired) and B (disabled) yield the set {A}.
					if (l.isEnabled() && ! l.isExpired())
					{
						markets.add(l.getMarketId());
					}
				}
			}
		}
    } // transform
}
