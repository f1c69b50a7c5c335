// Stand-in for AppLovin's SDK configuration: handed to SdkInitializationListener, read by no caller.
package com.applovin.sdk;

public final class AppLovinSdkConfiguration {
}
