// Replaces the missing com.pellaro.dclist.ExpandableListDataPump (not in the first commit); written from its
// callers: the terms-of-use and FAQ entries (title -> lines, in display order).
package com.pellaro.dclist;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * Static source of fixed help content for expandable lists: terms of use and FAQ entries, each an
 * ordered map from a heading to its lines. Every public getter passes alternating heading and text
 * strings to pairs. pairs builds a new LinkedHashMap on each call, so callers can change a
 * returned map without affecting later calls, and headings keep the order they are written in.
 * Each heading maps to a one-element list holding its text.
 */
public final class ExpandableListDataPump {

    /**
     * The private constructor stops the class being instantiated outside itself; only its static
     * methods are used.
     */
    private ExpandableListDataPump() {
    }

    /**
     * Reads the varargs two at a time: even indexes are headings and odd indexes the text that
     * follows each one.
     */
    private static LinkedHashMap<String, List<String>> pairs(String... titleAndText) {
        LinkedHashMap<String, List<String>> map = new LinkedHashMap<>();
        // The test i + 1 < length stops before an unpaired trailing item, so a lone last heading
        // is dropped instead of throwing. For example, five strings give i = 0 and i = 2, then
        // stop at i = 4, which yields two entries.
        for (int i = 0; i + 1 < titleAndText.length; i += 2) {
            // Arrays.asList returns a fixed-size list, so set works but add or remove throws
            // UnsupportedOperationException. A repeated heading would replace the earlier text but
            // keep its first position in the map.
            map.put(titleAndText[i], Arrays.asList(titleAndText[i + 1]));
        }
        return map;
    }

    /**
     * Five general terms-of-use entries, in display order.
     */
    public static LinkedHashMap<String, List<String>> getDataForTermsOfUse() {
        return pairs(
                "Use of the app", "The app shows the seller's catalogue and lets registered users place orders with the seller.",
                "Accounts", "You are responsible for keeping your login details safe and for all orders placed from your account.",
                "Prices and stock", "Prices, offers and stock shown in the app may change without notice and are confirmed when the seller accepts the order.",
                "Orders", "An order is accepted once the seller confirms it. The seller may cancel an order that cannot be supplied.",
                "Changes to these terms", "These terms may be updated from time to time. Continued use of the app means you accept the current terms.");
    }

    /**
     * Food-ordering variant of the terms with four entries: ordering, delivery, payment and food
     * safety.
     */
    public static LinkedHashMap<String, List<String>> getDataForTermsOfUseHeyFoods() {
        return pairs(
                "Use of the app", "The app lets you browse the menu and order food from the outlet.",
                "Orders and delivery", "Delivery times are estimates. An order cannot be changed once the outlet starts preparing it.",
                "Payments", "Pay online or on delivery as offered at checkout. Refunds for cancelled orders go back to the original payment method.",
                "Food safety", "Check the item descriptions for ingredients and allergens before you order.");
    }

    /**
     * Four general FAQ entries covering ordering, tracking, editing orders and price visibility.
     */
    public static LinkedHashMap<String, List<String>> getDataForFAQ() {
        return pairs(
                "How do I place an order?", "Open a category, add products to the cart, open the cart and submit the order.",
                "How do I track my order?", "Open the orders screen to see each order and its current status.",
                "Can I change an order after placing it?", "A pending order can be edited from the orders screen until the seller accepts it.",
                "Why can't I see prices?", "Prices are shown only to users the seller has allowed to see them. Contact the seller for access.");
    }

    /**
     * Food-ordering FAQ variant with four entries.
     */
    public static LinkedHashMap<String, List<String>> getDataForFAQHeyFoods() {
        return pairs(
                "How do I order food?", "Pick items from the menu, add them to the cart and place the order.",
                "How long does delivery take?", "Most orders are delivered within an hour, depending on distance and demand.",
                "Can I cancel my order?", "You can cancel until the outlet starts preparing it.",
                "How can I pay?", "Choose one of the payment options offered at checkout.");
    }

    /**
     * Catalogue FAQ variant with four entries, including one on minimum order quantities.
     */
    public static LinkedHashMap<String, List<String>> getDataForBlueMonkeyFAQ() {
        return pairs(
                "How do I place an order?", "Browse the catalogue, add items to the cart and submit the order from the cart.",
                "Is there a minimum order quantity?", "Some products have a minimum quantity, shown on the product before you add it.",
                "How do I know my order was received?", "The order appears on the orders screen with its status as soon as it is placed.",
                "Whom do I contact for help?", "Use the contact details the seller has given in the app.");
    }
}
