// Stand-in for Apache HttpClient legacy (org.apache.http.client, absent from android-all): a store of HTTP cookies.
package org.apache.http.client;

public interface CookieStore {
}
