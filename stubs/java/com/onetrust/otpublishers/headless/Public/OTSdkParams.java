// Stand-in for the OneTrust headless SDK (com.onetrust.otpublishers.headless): optional startSDK parameters.
package com.onetrust.otpublishers.headless.Public;

public class OTSdkParams {
}
