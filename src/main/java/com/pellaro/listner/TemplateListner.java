// Missing from the first commit; written from its callers (TemplateListAdapter, TemplateProductListAdapter).
package com.pellaro.listner;

/**
 * Reports which template position was clicked, with no view.
 */
public interface TemplateListner {
    void OnClickTemplate(int position);
}
