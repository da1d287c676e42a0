/*
 * Wraps an ApplicationTracker behind one facade for logging app events, reading and setting device
 * identifiers, and fetching remote files and directory listings over HTTP. Every constructor
 * funnels into Setup, which stores the settings, reads the device user agent from a throwaway
 * WebView and builds a fresh tracker that shares this object's cookie store; start must then be
 * called to run the tracker. The network methods build query strings from the app id, the order id
 * and an encoded path, and send them through a new HTTPUtility per call that carries the shared
 * cookie store and user agent. Caught failures are not rethrown: they set the error flag and
 * current exception, which callers read back through hasFailed and CurrentException.
 */
package com.BELRELIO;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.util.Log;
import android.webkit.WebSettings;
import android.webkit.WebView;

import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.URLEncoder;
import java.util.Locale;

import org.apache.http.client.CookieStore;
import org.apache.http.impl.client.BasicCookieStore;

public class WDAMain {
	
	/**
	 * Set by every catch block and by start; only Setup clears it, so once set it stays true
	 * across later successful calls.
	 */
	private Boolean _hasError = false;
	private Exception _currentException;
	/**
	 * Filled by Setup from the WebView user agent, then handed to the tracker and to each
	 * HTTPUtility.
	 */
	String _userAgent = "";
	
	/**
	 * logEvent turns each value into a numeric type code; a Custom event titled "Application
	 * Close" gets its own code.
	 */
	public enum EventType
	{
		Background,
		Custom,
		Foreground,
		InAppPurchase 
	}
	
	  	    
	    private String _id;
	    private String _storeFront;
	    private Boolean _openBrowser;
	    private Context _c;
	    /**
	     * One store per instance, shared by the tracker and every HTTPUtility so cookies carry
	     * across requests; RestartWDA keeps the same store.
	     */
	    CookieStore m_CookieStore = new BasicCookieStore();
	    
	    private Boolean _staging;
	    
	    /**
	     * Gates getFile, listFiles and logEvent; Setup resets it to false, and it is
	     * package-visible, so other code in this package can set it.
	     */
	    Boolean _isValid;
	    /**
	     * Refreshed from the tracker only in listFiles; getFile, getFileURL, getDirListingURL and
	     * the guard in logEvent read whatever value is stored here.
	     */
	    String orderID;
	    
	    
	    /**
	     * All twelve constructors call Setup: those without a staging argument pass false, those
	     * without OpenBrowser pass true, and Activity or WallpaperService callers supply
	     * getBaseContext().
	     */
	    public WDAMain(String ID, String StoreFront, Activity c) {
	    	Boolean staging = false;
	    	Setup(ID, StoreFront, true, c.getBaseContext(), staging);
	    }
	    
	    public WDAMain(String ID, String StoreFront, Activity c, Boolean staging) {
	    	Setup(ID, StoreFront, true, c.getBaseContext(), staging);
	    }
	    public WDAMain(String ID, String StoreFront, Context c ) {
	    	Boolean staging = false;
	    	Setup(ID, StoreFront, true, c, staging);
	    }
	    public WDAMain(String ID, String StoreFront, Context c, Boolean staging) {
	    	Setup(ID, StoreFront, true, c, staging);
	    }
	    public WDAMain(String ID, String StoreFront, android.service.wallpaper.WallpaperService a ) {
	    	Boolean staging = false;
	    	Setup(ID, StoreFront, true, a.getBaseContext(), staging);
	    }
	    public WDAMain(String ID, String StoreFront, android.service.wallpaper.WallpaperService a, Boolean staging) {
	    	Setup(ID, StoreFront, true, a.getBaseContext(), staging);
	    }
	    public WDAMain(String ID, String StoreFront, Boolean OpenBrowser, Activity c ) {
	    	Boolean staging = false;
	    	Setup(ID, StoreFront, OpenBrowser, c.getBaseContext(), staging);
	    }
	    public WDAMain(String ID, String StoreFront, Boolean OpenBrowser, Activity c, Boolean staging) {
	    	Setup(ID, StoreFront, OpenBrowser, c.getBaseContext(), staging);
	    }
	    public WDAMain(String ID, String StoreFront, Boolean OpenBrowser, Context c ) {
	    	Boolean staging = false;
	    	Setup(ID, StoreFront, OpenBrowser, c, staging);
	    }
	    public WDAMain(String ID, String StoreFront, Boolean OpenBrowser, Context c, Boolean staging) {
	    	Setup(ID, StoreFront, OpenBrowser, c, staging);
	    }
	    public WDAMain(String ID, String StoreFront, Boolean OpenBrowser, android.service.wallpaper.WallpaperService a ) {
	    	Boolean staging = false;
	    	Setup(ID, StoreFront, OpenBrowser, a.getBaseContext(), staging);
	    }
	    public WDAMain(String ID, String StoreFront, Boolean OpenBrowser, android.service.wallpaper.WallpaperService a, Boolean staging) {
	    	Setup(ID, StoreFront, OpenBrowser, a.getBaseContext(), staging);
	    }
	    
	    private ApplicationTracker appt;
	    
	    /**
	     * Example with tracker order id 7: "a?oid=5" becomes "a?old_oid=5&oid=7", "a?x=1" becomes
	     * "a?x=1&oid=7", and "a" becomes "a?oid=7".
	     */
	    public String appendOrderIDtoURL(String URL) {
	    	String appendString = "";
	    	
	    	if (URL.contains("oid=")) {
	    		appendString = URL.replace("oid=", "old_oid=");
	    		appendString += "&oid=" + appt.getOrderID();
	    	}
	    	else if (URL.contains("?")) {
	    		appendString = URL + "&oid=" + appt.getOrderID();
	    	}
	    	else {
	    		appendString = URL + "?oid=" + appt.getOrderID();
	    	}
	    	
	    	return appendString;
	    }
	    
	    public Context getContext() {
	    	return _c;
	    }
	    
	    
	    public void clearOpenBrowserURL() { appt.ClearOpenBrowserURL(); }
	    
	    public Exception CurrentException() { return _currentException; }
	    
	    /**
	     * Percent-encodes every character except letters, digits and - . _ ~, turning each other
	     * character into its UTF-8 bytes and writing each byte as %XY in upper case, so a space
	     * gives %20 and 'é' gives %C3%A9. A null input returns "", and if UTF-8 is unavailable the
	     * input is returned unchanged and the error is recorded.
	     */
	    public String encodeURLComponent(String s)
	    {
	        String result;
	        
	        if (s == null)
	        {
	            result = "";
	        }
	        else
	        {
	            StringBuilder sb = new StringBuilder();
	            boolean error = false;
	            try
	            {
	                for (int i = 0; i < s.length(); i++)
	                {
	                    char c = s.charAt(i);
	                    if (    (c >= 'A' && c <= 'Z') ||
	                            (c >= 'a' && c <= 'z') ||
	                            (c >= '0' && c <= '9') ||
	                            c == '-' || c == '.'|| c == '_' || c == '~')
	                    {
	                        sb.append(c);
	                    }
	                    else
	                    {
	                        byte[] bytes = (""+c).getBytes("UTF-8");
	                        for (byte b : bytes)
	                        {
	                            sb.append('%');
	                            // Masking after the shift keeps only the high four bits, so a
	                            // negative byte such as 0xC3 yields C rather than a sign-extended
	                            // value.
	                            int upper = (((int)b) >> 4) & 0xf;
	                            sb.append(Integer.toHexString(upper).toUpperCase(Locale.US));
	                            int lower = 0xf & (int) b;
	                            sb.append(Integer.toHexString(lower).toUpperCase(Locale.US));
	                        }
	                    }
	                }
	            }
	            catch (UnsupportedEncodingException e)
	            {
	            	_hasError = true;
	            	_currentException = e;
	                error = true;
	            }
	            if (!error)
	            {
	                result = sb.toString();
	            }
	            else
	            {
	                result = s;
	            }
	        }
	        return result;
	    }
	       
	    /**
	     * Looper.prepare throws when the thread already has a looper; the exception is logged and
	     * ignored so the WebView can be built on either kind of thread. The WebView exists only to
	     * read its default user agent and is destroyed at once.
	     */
	    private String getDeviceUserAgent()
	    {
	    	//Web kit stuff to get user agent
	    	try {
	    	Looper.prepare();
	    	}
	    	catch (Exception ex) { Log.w("WDAMain", "Exception ex=" + ex.getMessage()); }
	        final WebView buffer = new WebView(_c.getApplicationContext());
	        final WebSettings settings = buffer.getSettings();
	        final String userAgentString = settings.getUserAgentString();
	        buffer.destroy();
	        return userAgentString;
	        
	    }
	    
	    /**
	     * Builds the listing URL without sending it; the path is encoded but the stored orderID is
	     * used as is.
	     */
	    public String getDirListingURL(String Path)
	    {
	    	String URL = "http://api.tracker.example/public/apptracker/listdirectory.asmx/v6.0/GetDirectoryListing?app_id=" + _id + "&order_id=" + orderID + "&path=" + encodeURLComponent(Path) + "&stage=" + _staging.toString();            
	    	
	    	return URL;       	
	    }
	    
	    /**
	     * Returns null when the object is not valid, when Path is the empty literal, or when the
	     * request fails, recording the exception in that last case.
	     */
	    public InputStream getFile( String Path )
	    {
	    	if (_staging) Log.i("WDA", "Attempting to get file " + Path);
	    	InputStream temp = null;
	    	if (_isValid && Path != "") {
	    	
	        // "&amp;" must be replaced before "&": "a&amp;b" becomes "aamperseandb", whereas the
	        // reverse order would leave "aamperseandamp;b". Either way no ampersand reaches the
	        // query string.
	        Path = Path.replace("&amp;", "amperseand");
	        Path = Path.replace("&", "amperseand");
	        
	        Path = encodeURLComponent(Path);
	        
	        Path = Path.replace(" ", "%20");
	        
	        try {
	        HTTPUtility ht = new HTTPUtility(m_CookieStore, _staging, _userAgent);
            
	        String paramString = "app_id=" + _id + "&order_id=" + orderID + "&path=" + Path + "&stage=" + _staging.toString();
	        temp = ht.sendGetFileRequest(paramString, "http://api.tracker.example/public/apptracker/v6.0/getfile.ashx");
	        } catch (Exception ex) { 
            	_hasError = true;
            	_currentException = ex;
        	}
	    	}	    
	    	
	    	return temp;
	    }
	    
	    /**
	     * Applies the same ampersand and encoding steps as getFile but only returns the URL, with
	     * no validity check; a null Path throws NullPointerException at the first replace.
	     */
	    public String getFileURL (String Path)
	    {	    	
	    	Path = Path.replace("&amp;", "amperseand");
            Path = Path.replace("&", "amperseand");
            Path = encodeURLComponent(Path);          
            Path = Path.replace(" ", "%20");
	    		
            String URL = "http://api.tracker.example/public/apptracker/v6.0/getfile.ashx?app_id=" + _id + "&order_id=" + orderID + "&path=" + Path + "&stage=" + _staging.toString();            
	    	
	    	return URL;

	    }
	    
	    public String getIMEI() { return appt.getIMEI(); }
	    
	    public String getMacAddress() { return appt.getMacAddress(); }
	    
	    public String getOpenBrowserURL() { return appt.GetOpenBrowserURL();	    }
	    
	    public String getOpenUDID() { return appt.getOpenUDID(); }
	        
	    public String getSecureID() { return appt.getSecureID(); }
	    
	    public String getSerialID() { return appt.getSerialID(); }
	    
	    public String getUserID() { return appt.getUserID(); }
	    
	    public Boolean hasFailed() { return _hasError; }
	    
	    public Boolean isReady() { return _isValid; }
	    
	    /**
	     * Refreshes orderID from the tracker before building the query, so later calls to getFile
	     * and the URL builders see that order id too.
	     */
	    public DirectoryListing listFiles(String Path)
	    {
	    	
	    	if (_staging) Log.i("WDA", "Attempting to get file listing of  " + Path);
	    	
	    	    orderID = appt.getOrderID();
	    	    DirectoryListing temp = null;
	    	    if (_isValid && Path != "") {
	    	        try {
	    	        	
	    	        	

	    	        	HTTPUtility ht = new HTTPUtility(m_CookieStore, _staging, _userAgent);
	    	        	Path = encodeURLComponent(Path);
	    	                   	        
	    	        	
	    	        	String paramString = "app_id=" + _id + "&order_id=" + orderID + "&path=" + Path + "&stage=" + _staging.toString();            
	    	                        
	    	        	
	    	        	// The response object is cast to DirectoryListing; a cast failure is
	    	        	// caught below like any other exception and leaves null as the result.
	    	        	temp = (DirectoryListing) ht.sendGetRequest("http://api.tracker.example/public/apptracker/v6.0/listdirectory.asmx/GetDirectoryListing", paramString, "", true, 2);
	    	        } catch (Exception ex) { 
	                	_hasError = true;
	                	_currentException = ex;
	            	}
	    	    }
	    	    
	    	return temp;	
	    	
	    }
	    
	    
	    /**
	     * Does nothing unless the object is valid. Background maps to 11, Foreground to 12,
	     * InAppPurchase to 9, a Custom event titled "Application Close" to 10, and any other
	     * Custom event to 4.
	     */
	    public void logEvent(EventType e, String Title, String Message, Double price)
	    {	    
	    	if (_isValid) {
	    		String evttype = "Custom";
	    		
	    		int type = 0;
	            
	            switch (e) {
	            case Background:
	                evttype = "Background";
	                type = 11;
	                break;
	            case Foreground:
	                evttype = "Foreground";
	                type = 12;
	                break;
	            case InAppPurchase:
	                evttype = "In-App Purchase";
	                type = 9;
	                break;
	            default: 
	            	// Custom events titled "Application Close" are sent as a close event
	            	if ("Application Close".equals(Title)) {
	            		evttype = "Application Close";
	            		type = 10; 
	            	}
	                else {
	            	evttype = "Custom";
	                type = 4;
	                } 
	            }
	            
	            if (type > 0) {
	            
	            try
	            {   
	            	// Both the staging log line and the request sit inside the try, so a null
	            	// price or message is recorded as an error rather than thrown to the caller.
	            	if (_staging)
	                {
	                    Log.i("WDA", "Sending "+ evttype + " Event with Title " + Title + " with Message " + Message + " with Price " + price.toString());
	                }
	            	// The stored orderID only guards sending; the URL itself takes the tracker's
	            	// current order id and app id.
	            	if (orderID != "") {
	            		Title = encodeURLComponent(Title);
	                    Message=encodeURLComponent(Message);
	            		
	            		HTTPUtility ht = new HTTPUtility(m_CookieStore, _staging, _userAgent);
	            		// Title and message go through encodeURLComponent, while the price string
	            		// is encoded with URLEncoder.
	            		ht.sendGetRequest("http://api.tracker.example/public/apptracker/v6.0/applicationtracking.asmx/LogApplicationEvent?appid=" + appt.getAppID() + "&title="+ Title + "&orderid=" + appt.getOrderID() + "&type=" + type + "&message=" + Message + "&stage=" + _staging.toString() + "&price=" + URLEncoder.encode(price.toString(),"UTF-8"), "","",false, 1);
	            	}	
	            }        
	            
	            catch (MalformedURLException e1)
	            {
	            	_hasError = true;
	            	_currentException = e1;
	            }
	            catch (IOException e1)
	            {
	            	_hasError = true;
	            	_currentException = e1;
	            }
	            catch (Exception ex) { 
	            	_hasError = true;
	            	_currentException = ex;
	        	}  
	        }
	    		
	    	}
	    }
	    
	    /**
	     * Re-runs Setup with the stored settings, which clears the error flag, resets validity,
	     * rereads the user agent and replaces the tracker with a new one, then starts it.
	     */
	    public void RestartWDA()
	    {
	    	Setup(_id, _storeFront, _openBrowser, _c, _staging);
	    	start();
	    }
	    
	    public void setID( String ID, String value, Boolean HashOnly ) { appt.setID(ID, value, HashOnly); }
	    
	    public void setIMEI(String IMEI, Boolean HashOnly) { appt.setIMEI(IMEI, HashOnly); }
	    
	    public void setMacAddress(String macAddress, Boolean HashOnly) { appt.setMacAddress(macAddress, HashOnly);	    }
	    
	    public void setOpenUDID(String OpenUDID, Boolean HashOnly) { appt.setOpenUDID(OpenUDID, HashOnly); }

	    public void setSecureID(String SecureID, Boolean HashOnly) { appt.setSecureID(SecureID, HashOnly);	    }
	    
	    public void setSerialID(String SerialID, Boolean HashOnly) { appt.setSerialID(SerialID, HashOnly);	    }
	    
	    /**
	     * The user agent is read before the tracker is built because the tracker receives it right
	     * after construction.
	     */
	    protected void Setup(String ID, String StoreFront, Boolean OpenBrowser, Context c, Boolean staging)
	    {
	    	_id = ID;
	    	_storeFront = StoreFront;
	        _openBrowser = OpenBrowser;
	        _c = c;
	        
	        _staging = staging;
	        _isValid = false;
	        
	        _hasError = false;
	        _userAgent = getDeviceUserAgent();
	        appt = new ApplicationTracker(_id, _storeFront, _openBrowser, _c, this, _staging, m_CookieStore); 
	        appt._userAgent = _userAgent;
	    }
	    
	    public void setUserID(String UserID, Boolean HashOnly) { appt.setUserID(UserID, HashOnly); }

	    /**
	     * Copies any error the tracker reports after starting into this object's error state.
	     */
	    public void start()
	    {
	    	appt.start();
	    	
	    	if (appt.HasError()) {
	    		_hasError = true;
	    		_currentException = appt.CurrentException();
	    	}
	    }

	    /**
	     * Goes through the Custom branch with the "Application Close" title, so it is sent with
	     * type 10, the tracker's order id as message and a price of 0.0.
	     */
	    public void stop()
	    {
	    	logEvent(EventType.Custom, "Application Close", appt.getOrderID(), 0.0);
	    }
	    

}
