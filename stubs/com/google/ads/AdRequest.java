package com.google.ads;

/** Stand-in for the ad service's request: an ad to load, with nothing to say about it. */
public class AdRequest {
}
