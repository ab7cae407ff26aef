package com.google.android.gms.ads;

/**
 * Stand-in for an ad request (ad services are not rebuilt here).
 */
public class AdRequest {
}
