// Replaces the missing com.pellaro.dclist.LandingParent (not in the first commit); written from its callers.
package com.pellaro.dclist;

public class LandingParent {
}
