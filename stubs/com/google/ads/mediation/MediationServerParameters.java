// Stand-in for AdMob's legacy mediation server parameters (ads-api, not served); no ad network runs.
package com.google.ads.mediation;

public abstract class MediationServerParameters {
}
