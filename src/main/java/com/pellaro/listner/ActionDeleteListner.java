// Missing from the first commit; written from its callers (TabFragment).
package com.pellaro.listner;

/**
 * Delete click callback with no arguments, so any target item must be known to the implementer.
 */
public interface ActionDeleteListner {
    void onClickDelete();
}
