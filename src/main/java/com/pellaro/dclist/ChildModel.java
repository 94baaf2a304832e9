// Replaces the missing com.pellaro.dclist.ChildModel (not in the first commit); written from its callers.
package com.pellaro.dclist;

/**
 * Empty type with no fields or behaviour, so instances differ only by identity.
 */
public class ChildModel {
}
