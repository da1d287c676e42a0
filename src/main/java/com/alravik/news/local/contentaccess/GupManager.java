package com.alravik.news.local.contentaccess;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.alravik.android.core_networking.ContentRetrievalListener;
import com.alravik.android.core_networking.ContentRetriever;
import com.alravik.android.content.RawRequest;

import java.lang.ref.WeakReference;
import java.util.Map;

public class GupManager {

  private static final String LOG_TAG = GupManager.class.getSimpleName();

  /**
   * Callbacks for whoever starts a flow. Errors from this class always carry a negative code, -1
   * when no more specific one exists, and the exception may be null.
   */
  public static interface GupEventListener {
    public void onGupPageLoaded();

    public void onGupError(int errorCode, Exception e);
  }

  public static final int GUP_AUTH_SUCCESS = 0;
  public static final int GUP_AUTH_CANCEL = 1;
  public static final int GUP_AUTH_METHOD_SELECT = 2;
  public static final int GUP_AUTH_AUTHENTICATED = 3;
  public static final int GUP_AUTH_LOGOUT = 4;

  /**
   * Placeholder that each URL builder replaces with a method path, e.g. base/[METHOD] with
   * GUP_USER_DATA_URL_SUFFIX becomes base/user/.
   */
  private static final String GUP_FIELD_METHOD = "[METHOD]";

  private static final String GUP_LOGIN_URL_SUFFIX =
      "authenticate/?authenticated-url=" + GupManager.GUP_AUTHENTICATED_CALLBACK + "&success-url="
          + GupManager.GUP_SUCCESS_CALLBACK + "&cancel-url=" + GupManager.GUP_CANCEL_CALLBACK;

  private static final String GUP_LOGOUT_URL_SUFFIX = "user/logout/";
  private static final String GUP_USER_DATA_URL_SUFFIX = "user/";

  private static final String GUP_SUCCESS_CALLBACK = "app://login-success/";
  private static final String GUP_CANCEL_CALLBACK = "app://login-cancel/";

  private static final String GUP_METHOD_SELECT_CALLBACK = "app://method-select";
  private static final String GUP_AUTHENTICATED_CALLBACK = "app://login-authenticated/";
  private static final String[] GUP_MESSAGES = new String[] {
      GUP_SUCCESS_CALLBACK, GUP_CANCEL_CALLBACK, GUP_METHOD_SELECT_CALLBACK,
      GUP_AUTHENTICATED_CALLBACK
  };

  /**
   * The same names serve as query parameters in outgoing URLs and as keys when handleGupLogin
   * reads login results.
   */
  private static final String PARAM_KEY_GUP_SESSION_KEY = "session-key";
  private static final String PARAM_KEY_GUP_AUTO_LOGIN = "auto-login-token";
  private static final String PARAM_KEY_GUP_CONTINUE_URL = "continue-url";

  private String gupLoginBaseUrl;
  private String gupUserBaseUrl;
  private GupUserStore userStore;
  private String gupAppId;

  /**
   * Creates its own GupUserStore using the default preferences file; the other constructor takes a
   * store from the caller instead.
   */
  public GupManager(final Context applicationContext, String gupLoginBaseUrl, String gupUserBaseUrl,
      String gupAppId) {
    this.gupLoginBaseUrl = gupLoginBaseUrl;
    this.gupUserBaseUrl = gupUserBaseUrl;
    this.gupAppId = gupAppId;
    this.userStore = new GupUserStore(applicationContext);
  }

  public GupManager(final String gupLoginBaseUrl, final String gupUserBaseUrl, String gupAppId,
      final GupUserStore gupStorage) {
    this.gupLoginBaseUrl = gupLoginBaseUrl;
    this.gupUserBaseUrl = gupUserBaseUrl;
    this.gupAppId = gupAppId;
    this.userStore = gupStorage;
  }

  /**
   * Returns null when neither a session key nor an auto-login key is stored, and requestUserData
   * relies on that null to report "Not logged in". Otherwise the first parameter opens with '?'
   * and later ones with '&', e.g. url?session-key=S&auto-login-token=A&anonymous-id=I. The
   * anonymous id is added only alongside a key, and url is assumed to have no query yet.
   */
  private static String appendGupParams(final String url, final GupUserStore prefs) {
    final String sessionKey = prefs.loadSessionKey();
    final String autoLoginKey = prefs.loadAutoLoginKey();
    final String anonymousId = prefs.loadAnonymousId();
    String ret = null;

    if (null != sessionKey || null != autoLoginKey) {
      final StringBuilder newUrl = new StringBuilder(url);
      boolean first = true;

      if (null != sessionKey) {
        newUrl.append(first ? '?' : '&').append(PARAM_KEY_GUP_SESSION_KEY).append('=')
            .append(sessionKey);
        first = false;
      }

      if (null != autoLoginKey) {
        newUrl.append(first ? '?' : '&').append(PARAM_KEY_GUP_AUTO_LOGIN).append('=')
            .append(autoLoginKey);
        first = false;
      }

      if (null != anonymousId) {
        newUrl.append(first ? '?' : '&').append("anonymous-id").append('=').append(anonymousId);
      }

      ret = newUrl.toString();
    }

    return ret;
  }

  private static String appendAnonymousId(final String url, final GupUserStore prefs) {
    final String anonymousId = prefs.loadAnonymousId();
    String ret = url;

    final StringBuilder newUrl = new StringBuilder(url);

    if (null != anonymousId) {
      newUrl.append('?').append("anonymous-id").append('=').append(anonymousId);
      ret = newUrl.toString();
    }

    return ret;
  }

  /**
   * Returns null when no login key is stored (see appendGupParams).
   */
  public static String getGupUserDataUrl(final String baseUrl, final GupUserStore prefs) {
    return appendGupParams(baseUrl.replace(GUP_FIELD_METHOD, GUP_USER_DATA_URL_SUFFIX), prefs);
  }

  public static String getGupAnonymousUserDataUrl(final String baseUrl, final GupUserStore prefs) {
    return appendAnonymousId(baseUrl.replace(GUP_FIELD_METHOD, GUP_USER_DATA_URL_SUFFIX), prefs);
  }

  public static String getGupLogoutUrl(final String baseUrl, final GupUserStore prefs) {
    return appendGupParams(baseUrl.replace(GUP_FIELD_METHOD, GUP_LOGOUT_URL_SUFFIX), prefs);
  }

  /**
   * Same as the five-argument overload called with no social values, so no social parameters and
   * no bypass-returning-user flag are added.
   */
  public void startGupLoginFlow(final WebView webView, final GupEventListener gupFlowEventListener) {
    startGupWebViewFlow(
        webView,
        gupLoginBaseUrl,
        GUP_LOGIN_URL_SUFFIX,
        null,
        null,
        null,
        new GupWebViewClientListenerImpl(this, webView, false,
            gupFlowEventListener));
  }

  /**
   * Requests user data by anonymous id only, uncached. A failure reaches GupUserListener, which
   * clears stored login and user data before calling listener.onGupError.
   */
  public void startGupGetAnonymousUser(final GupEventListener listener) {

    final ContentRetrievalListener<byte[]> gupUserListener =
        new GupUserListener(listener, this.userStore);
    final String url = getGupAnonymousUserDataUrl(gupUserBaseUrl, this.userStore);
    final RawRequest request
        = new RawRequest(url, ContentRetriever.CachePolicy.UNCACHED, 0, gupUserListener);
    request.submit();
  }

  /**
   * A social type or email sets bypassContinue on the listener and adds bypass-returning-user=true
   * to the URL; a token alone does neither.
   */
  public void startGupLoginFlow(final WebView webView, String socialType, String socialEmail,
      String socialAuthToken, final GupEventListener gupFlowEventListener) {
    startGupWebViewFlow(
        webView,
        gupLoginBaseUrl,
        GUP_LOGIN_URL_SUFFIX,
        socialType,
        socialEmail,
        socialAuthToken,
        new GupWebViewClientListenerImpl(this, webView, socialType != null
            || socialEmail != null, gupFlowEventListener));
  }

  @SuppressWarnings("unused")
  public void startGupNativeSocialLoginFlow(final Activity activity, final WebView webView,
      final String socialType, final GupEventListener gupFlowEventListener) {

  }

  /**
   * deleteUserLoginData clears both keys, the anonymous id, the access flag and the user data.
   */
  public void gupLogout(final Context applicationContext, final GupEventListener listener) {
    getGupLogoutUrl(gupUserBaseUrl, this.userStore);
    this.userStore.deleteUserLoginData();
  }

  /**
   * Stops loading, turns JavaScript off and removes the client so that listener stops getting
   * WebView events. It then forgets the view, so handleBack and further endFlows calls do nothing
   * until a new flow starts.
   */
  public void endFlows() {
    if (null != webView) {
      webView.stopLoading();
      webView.getSettings().setJavaScriptEnabled(false);
      webView.setWebViewClient(null);
      webView.clearView();

      webView = null;
    }
  }

  /**
   * Set by startGupWebViewFlow and cleared only by endFlows.
   */
  private WebView webView;

  /**
   * Returns true only when the remembered WebView had history and stepped back. false means no
   * flow is active or there is no history, so the back press was not consumed.
   */
  public boolean handleBack() {
    boolean wasHandled = false;

    if (null != webView) {
      if (webView.canGoBack()) {
        webView.goBack();
        wasHandled = true;
      }
    }

    return wasHandled;
  }

  @SuppressLint("SetJavaScriptEnabled")
  private void startGupWebViewFlow(final WebView webView, final String gupBaseUrl,
      String gupFlowUrl, String socialType, String socialEmail, String socialAuthToken,
      final AppWebViewClient.AppWebViewClientListener gupWebViewClientListener) {
    // Tracks whether the URL already has a query, so each parameter picks '?' or '&'. For
    // GUP_LOGIN_URL_SUFFIX it starts as true.
    boolean methodHasParams = gupFlowUrl.contains("?");

    this.webView = webView;

    final StringBuilder gupUrl = new StringBuilder(gupBaseUrl.replace(GUP_FIELD_METHOD, gupFlowUrl));

    // Both keys are required here, unlike appendGupParams where either one is enough; they are
    // appended together as a pair.
    if (null != this.userStore.loadSessionKey() && null != this.userStore.loadAutoLoginKey()) {
      gupUrl.append(methodHasParams ? '&' : '?').append(PARAM_KEY_GUP_SESSION_KEY).append('=')
          .append(this.userStore.loadSessionKey()).append('&').append(PARAM_KEY_GUP_AUTO_LOGIN)
          .append('=').append(this.userStore.loadAutoLoginKey());
      methodHasParams = true;
    }

    if (null != socialType) {
      gupUrl.append((methodHasParams ? '&' : '?'));
      gupUrl.append("social-login-type=");
      gupUrl.append(socialType);
      methodHasParams = true;
    }

    if (null != socialAuthToken) {
      gupUrl.append((methodHasParams ? '&' : '?'));
      gupUrl.append("token=");
      gupUrl.append(Uri.encode(socialAuthToken));
      methodHasParams = true;
    }

    if (null != socialEmail) {
      gupUrl.append((methodHasParams ? '&' : '?'));
      gupUrl.append("email=");
      gupUrl.append(Uri.encode(socialEmail));
      methodHasParams = true;
    }

    // Always joined with '&': a social type or email appended above has already started the query.
    if (null != socialType || null != socialEmail) {
      gupUrl.append("&bypass-returning-user=true");
    }

    if (this.userStore.loadAnonymousId() != null) {
      gupUrl.append(methodHasParams ? '&' : '?').append("anonymous-id").append('=')
          .append(this.userStore.loadAnonymousId());
    }

    // The URL always ends with an empty cookies= parameter, e.g.
    // base/authenticate/?authenticated-url=…&anonymous-id=I&cookies=.
    gupUrl.append(methodHasParams ? '&' : '?').append("cookies=");

    // The client and JavaScript are set before loadUrl, so the first page already loads with them.
    webView.setWebViewClient(new AppWebViewClient(gupWebViewClientListener, gupBaseUrl,
        LOG_TAG, GUP_MESSAGES));
    webView.getSettings().setJavaScriptEnabled(true);
    // setAcceptThirdPartyCookies exists only from Lollipop on, so older Android versions skip it.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
      CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true);
    }
    webView.loadUrl(gupUrl.toString());
  }

  /**
   * Receives WebView events for one login flow. It holds the WebView weakly, so it does not keep
   * the view alive, and it copies the user store and user base URL from the manager when
   * constructed.
   */
  private static class GupWebViewClientListenerImpl implements
      AppWebViewClient.AppWebViewClientListener {
    private GupUserStore userStore;
    private String baseUrl;

    private GupEventListener listener;

    private WeakReference<WebView> webViewReference;

    private boolean bypassContinue;

    public GupWebViewClientListenerImpl(GupManager manager, WebView webView,
        boolean bypassContinue, GupEventListener listener) {
      this.baseUrl = manager.gupUserBaseUrl;
      this.userStore = manager.userStore;
      this.bypassContinue = bypassContinue;
      this.webViewReference = new WeakReference<WebView>(webView);
      this.listener = listener;
    }

    public void onHandleAppUrl(int functionCode, Map<String,String> params) {

    }

    /**
     * ERROR_UNSUPPORTED_SCHEME is not reported. Any other error hides the WebView, if it still
     * exists, and passes the code to the listener when it is negative, else -1, with no exception.
     */
    public void onError(int errorCode, String description, final String failingUrl) {
      if (errorCode != WebViewClient.ERROR_UNSUPPORTED_SCHEME) {
        WebView webView = webViewReference.get();
        if (webView != null) {
          webView.setVisibility(View.INVISIBLE);
        }
        listener.onGupError(errorCode < 0 ? errorCode : -1, null);
      }
    }

    @Override
    public void onPageLoaded(WebView webView, String url) {
      if (listener != null) {
        listener.onGupPageLoaded();
      }

    }

    /**
     * Saves the keys when at least one is present, even if the other is null, which also marks
     * access as granted. With neither key it wipes all login state. Returns whether the user now
     * counts as logged in.
     */
    private boolean handleGupLogin(final Map<String, String> params) {
      final String autoLoginKey = params.get(PARAM_KEY_GUP_AUTO_LOGIN);
      final String sessionKey = params.get(PARAM_KEY_GUP_SESSION_KEY);
      boolean loggedIn = false;

      if (autoLoginKey != null || sessionKey != null) {
        userStore.saveUserLoginData(autoLoginKey, sessionKey);

        loggedIn = true;
      } else {
        userStore.deleteUserLoginData();
        loggedIn = false;
      }

      return loggedIn;
    }

    /**
     * With no stored key there is no URL, so the error path runs at once with a "Not logged in"
     * exception. That path also clears stored data.
     */
    private void requestUserData() {
      final ContentRetrievalListener<byte[]> gupUserListener =
          new GupUserListener(listener, this.userStore);
      final String url = getGupUserDataUrl(baseUrl, this.userStore);
      if (url == null) {
        final Exception e = new Exception("Not logged in");
        gupUserListener.onError(e);
      } else {
        final RawRequest request =
            new RawRequest(url, ContentRetriever.CachePolicy.UNCACHED, 0, gupUserListener);
        request.submit();
      }
    }
  }

  /**
   * Receives raw user-data responses. On error it clears login and user data, then reports code -1
   * if a listener was given.
   */
  private static class GupUserListener implements ContentRetrievalListener<byte[]> {
    private GupUserStore userStore;
    private GupEventListener listener;

    public GupUserListener(GupEventListener listener, GupUserStore userStore) {
      this.listener = listener;
      this.userStore = userStore;
    }

    @Override
    public void onResponse(final byte[] response) {
    }

    @Override
    public void onError(final Exception e) {
      userStore.deleteUserLoginData();
      userStore.deleteUserData();

      if (listener != null) {
        listener.onGupError(-1, e);
      }
    }
  }

  /**
   * Handles logout responses given as a header map. The listener is held weakly and may already be
   * gone.
   */
  static class GupLogoutListener implements ContentRetrievalListener<Map<String, String>> {
    private GupUserStore userStore;
    private String baseUrl;

    private WeakReference<GupEventListener> listenerReference;

    public GupLogoutListener(GupManager manager, GupEventListener listener) {
      this.baseUrl = manager.gupUserBaseUrl;
      this.userStore = manager.userStore;
      this.listenerReference = new WeakReference<GupEventListener>(listener);
    }

    /**
     * Removes all WebView cookies, then sets the "Set-Cookie" header followed by Set-Cookie0,
     * Set-Cookie1 … up to Set-Cookie9, stopping at the first one missing. Cookies are synced only
     * when the first header exists, while login data is cleared in every case.
     */
    @Override
    public void onResponse(Map<String, String> headers) {
      String cookie;

      // remove all cookies
      CookieManager.getInstance().removeAllCookie();

      cookie = headers.get("Set-Cookie");
      if (null != cookie) {
        CookieManager.getInstance().setCookie(baseUrl, cookie);

        for (int i = 0; i < 10; i++) {
          cookie = headers.get("Set-Cookie" + i);
          if (null == cookie) {
            break;
          }

          CookieManager.getInstance().setCookie(baseUrl, cookie);
        }

        CookieSyncManager.getInstance().sync();
      }

      userStore.deleteUserLoginData();

      GupEventListener listener = listenerReference.get();
    }

    /**
     * Reports code -1 only if the listener has not been collected.
     */
    @Override
    public void onError(Exception e) {
      GupEventListener listener = listenerReference.get();
      if (listener != null) {
        listener.onGupError(-1, e);
      }
    }
  }
}
