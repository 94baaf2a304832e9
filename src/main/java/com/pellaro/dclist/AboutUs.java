// Replaces the missing com.pellaro.dclist.AboutUs (not in the first commit); written from its callers.
package com.pellaro.dclist;

/**
 * No fields are kept, so every instance is empty and both constructor arguments are discarded.
 */
public class AboutUs {

    // Only marks the about-us row in the list: the row itself reads ClientConfig.aboutTextClient.
    public AboutUs(String aboutText, String imageUrl) {
    }
}
