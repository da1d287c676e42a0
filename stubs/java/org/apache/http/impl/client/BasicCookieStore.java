// Stand-in for Apache HttpClient legacy (org.apache.http.impl.client, absent from android-all): the default cookie store.
package org.apache.http.impl.client;

import org.apache.http.client.CookieStore;

public class BasicCookieStore implements CookieStore {
}
