// Stand-in for IronSource's Placement (the real SDK can't be had here): the placement a rewarded video was shown in.
package com.ironsource.mediationsdk.model;

public class Placement {
}
